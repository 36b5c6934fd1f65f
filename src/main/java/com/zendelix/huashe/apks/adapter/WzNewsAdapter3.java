package com.zendelix.huashe.apks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.bean.WzNewsBean;

import java.util.List;

public class WzNewsAdapter3 extends BaseAdapter {
    private Context mContext;
    private List<WzNewsBean.DataBean> mList;

    public WzNewsAdapter3(Context context, List<WzNewsBean.DataBean> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wz_news, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WzNewsBean.DataBean item = mList.get(position);
        holder.tvTitle.setText(item.title);
        holder.tvName.setText(item.posterScreenName);
        holder.tvNum.setText(item.commentCount + "评论");
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvName;
        TextView tvNum;
    }
}
