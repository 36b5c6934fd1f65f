/*
 * Binds the comment entries of a post into item_text rows, with author as the title, message as
 * the body and dateline in the time slot, the same three slots the other text adapters fill.
 */
package com.zendelix.huashe.apks.adapter;

import android.content.Context;
import android.view.View;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.bean.FZDongTaiDetailBean;

import java.util.List;

public class FZDongTaiDetailListAdapter extends MyBaseAdapter<FZDongTaiDetailBean.DataBean.ListBean> {

    public FZDongTaiDetailListAdapter(Context context, List<FZDongTaiDetailBean.DataBean.ListBean> list) {
        super(context, list, R.layout.item_text);
    }

    @Override
    protected void bindView(View view, FZDongTaiDetailBean.DataBean.ListBean item) {
        setText(view, R.id.tv_title, item.author);
        setText(view, R.id.tv_msg, item.message);
        setText(view, R.id.tv_time, item.dateline);
    }
}
