/*
 * Binds feed entries to item_fz_dongtai rows: Glide loads each avatar URL into iv_head, showing
 * icon_head until it arrives, and the user name and message fill the two text views.
 * FourthFragment also uses this adapter for the diary list, whose JSON has the same shape.
 */
package com.zendelix.huashe.apks.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.bean.FZDongTaiListBean;

import java.util.List;

public class FZDongTaiListAdapter extends MyBaseAdapter<FZDongTaiListBean.DataBean.ListBean> {

    public FZDongTaiListAdapter(Context context, List<FZDongTaiListBean.DataBean.ListBean> list) {
        super(context, list, R.layout.item_fz_dongtai);
    }

    @Override
    protected void bindView(View view, FZDongTaiListBean.DataBean.ListBean item) {
        Glide.with(mContext).load(item.avatar).placeholder(R.mipmap.icon_head).into((ImageView) view.findViewById(R.id.iv_head));
        setText(view, R.id.tv_name, item.username);
        setText(view, R.id.tv_msg, item.message);
    }
}
