/*
 * Holds a list and a row layout id and answers count and item by index. A row is inflated only
 * when ListView offers no recycled view, and each concrete adapter supplies bindView to fill one
 * row from one item.
 */
package com.zendelix.huashe.apks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 列表适配器的公共部分：子类只负责把一条数据填到条目布局上
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so later changes to it show up once the
     * adapter is notified.
     */
    private List<T> mList;
    private int mLayoutId;

    public MyBaseAdapter(Context context, List<T> list, int layoutId) {
        mContext = context;
        mList = list;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        // bindView runs for new and recycled rows alike, so it must set every field, or a reused
        // row keeps the previous item's text.
        bindView(convertView, getItem(position));
        return convertView;
    }

    protected abstract void bindView(View view, T item);

    /**
     * The id must name a TextView in the row layout; any other view type fails the cast.
     */
    protected static void setText(View view, int id, CharSequence text) {
        ((TextView) view.findViewById(id)).setText(text);
    }
}
