package com.zendelix.huashe.apks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.bean.FZDongTaiListBean;

import java.util.List;

public class FZDongTaiListAdapter extends BaseAdapter {
    private Context mContext;
    private List<FZDongTaiListBean.DataBean.ListBean> mList;

    public FZDongTaiListAdapter(Context context, List<FZDongTaiListBean.DataBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fz_dongtai, parent, false);
            holder = new ViewHolder();
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvMsg = (TextView) convertView.findViewById(R.id.tv_msg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FZDongTaiListBean.DataBean.ListBean item = mList.get(position);
        Glide.with(mContext).load(item.avatar).placeholder(R.mipmap.icon_head).into(holder.ivHead);
        holder.tvName.setText(item.username);
        holder.tvMsg.setText(item.message);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvMsg;
    }
}
