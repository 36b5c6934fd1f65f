package com.zendelix.huashe.apks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.bean.FZDongTaiDetailBean;

import java.util.List;

public class FZDongTaiDetailListAdapter extends BaseAdapter {
    private Context mContext;
    private List<FZDongTaiDetailBean.DataBean.ListBean> mList;

    public FZDongTaiDetailListAdapter(Context context, List<FZDongTaiDetailBean.DataBean.ListBean> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fz_comment, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvMsg = (TextView) convertView.findViewById(R.id.tv_msg);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FZDongTaiDetailBean.DataBean.ListBean item = mList.get(position);
        holder.tvName.setText(item.author);
        holder.tvMsg.setText(item.message);
        holder.tvTime.setText(item.dateline);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvMsg;
        TextView tvTime;
    }
}
