/*
 * Binds photo entries to item_fz_photo rows, loading each filepath with Glide into iv_image and
 * writing the title below it.
 */
package com.zendelix.huashe.apks.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.bean.FZPhotoListBean;

import java.util.List;

public class FZPhotoListAdapter extends MyBaseAdapter<FZPhotoListBean.DataBean.ListBean> {

    public FZPhotoListAdapter(Context context, List<FZPhotoListBean.DataBean.ListBean> list) {
        super(context, list, R.layout.item_fz_photo);
    }

    @Override
    protected void bindView(View view, FZPhotoListBean.DataBean.ListBean item) {
        // Glide gets the row's own ImageView, so when a row is recycled the new load replaces the
        // request already bound to that view.
        Glide.with(mContext).load(item.filepath).into((ImageView) view.findViewById(R.id.iv_image));
        setText(view, R.id.tv_title, item.title);
    }
}
