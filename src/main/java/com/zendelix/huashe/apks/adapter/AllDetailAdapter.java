package com.zendelix.huashe.apks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.bean.AllInfoBean;

import java.util.List;

public class AllDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<AllInfoBean.DataBean> mList;
    private String mCode;

    public AllDetailAdapter(Context context, List<AllInfoBean.DataBean> list, String code) {
        mContext = context;
        mList = list;
        mCode = code;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_all_detail, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AllInfoBean.DataBean item = mList.get(position);
        holder.tvTitle.setText(mCode + " 第" + item.expect + "期");
        holder.tvNum.setText(item.opencode);
        holder.tvTime.setText(item.opentime);
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvNum;
        TextView tvTime;
    }
}
