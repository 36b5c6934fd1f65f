/*
 * Binds news entries to item_text rows with the title, the poster name as the message, and the
 * integer comment count followed by 评论, so 12 becomes "12评论".
 */
package com.zendelix.huashe.apks.adapter;

import android.content.Context;
import android.view.View;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.bean.WzNewsBean;

import java.util.List;

public class WzNewsAdapter3 extends MyBaseAdapter<WzNewsBean.DataBean> {

    public WzNewsAdapter3(Context context, List<WzNewsBean.DataBean> list) {
        super(context, list, R.layout.item_text);
    }

    @Override
    protected void bindView(View view, WzNewsBean.DataBean item) {
        setText(view, R.id.tv_title, item.title);
        setText(view, R.id.tv_msg, item.posterScreenName);
        setText(view, R.id.tv_time, item.commentCount + "评论");
    }
}
