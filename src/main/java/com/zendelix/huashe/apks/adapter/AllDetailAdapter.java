/*
 * Fills item_text rows from AllInfoBean entries: the title is the constructor's code plus the
 * issue number, followed by the open code and the open time.
 */
package com.zendelix.huashe.apks.adapter;

import android.content.Context;
import android.view.View;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.bean.AllInfoBean;

import java.util.List;

public class AllDetailAdapter extends MyBaseAdapter<AllInfoBean.DataBean> {
    private String mCode;

    public AllDetailAdapter(Context context, List<AllInfoBean.DataBean> list, String code) {
        super(context, list, R.layout.item_text);
        mCode = code;
    }

    @Override
    protected void bindView(View view, AllInfoBean.DataBean item) {
        // With code "A1" and expect "012" the title reads "A1 第012期".
        setText(view, R.id.tv_title, mCode + " 第" + item.expect + "期");
        setText(view, R.id.tv_msg, item.opencode);
        setText(view, R.id.tv_time, item.opentime);
    }
}
