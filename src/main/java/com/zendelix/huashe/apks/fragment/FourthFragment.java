/*
 * Diary tab: reads the bundled asset "飞赞日志.json", parses it with Gson into FZDongTaiListBean, and
 * shows the entries through FZDongTaiListAdapter in the fragment_third layout. initData fills
 * mItems, and the item click listener reads it to open FZDiaryDetailActivity with the tapped
 * entry's id in the "value" extra.
 */
package com.zendelix.huashe.apks.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.activity.FZDiaryDetailActivity;
import com.zendelix.huashe.apks.adapter.FZDongTaiListAdapter;
import com.zendelix.huashe.apks.base.BaseFragment;
import com.zendelix.huashe.apks.bean.FZDongTaiListBean;
import com.zendelix.huashe.apks.utils.LocalJsonUtils;

import java.util.List;

/**
 * 飞赞日志：列表与动态同格式，点击打开日志详情，传递日志 id
 */
public class FourthFragment extends BaseFragment {

    private TextView mTvTitleDesc;
    private TextView mTvTitleLeft;
    private List<FZDongTaiListBean.DataBean.ListBean> mItems;
    private ListView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findView(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findView(R.id.tv_title_desc);
        mListView = (ListView) findView(R.id.list_view);
        // The listener is attached before mItems exists, which works because a tap can only come
        // after initData has set both the list and the adapter.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, FZDiaryDetailActivity.class);
                // The list has no header rows, so position indexes mItems directly.
                intent.putExtra("value", mItems.get(position).id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        String json = LocalJsonUtils.getJson(mActivity, "飞赞日志.json");
        FZDongTaiListBean bean = LocalJsonUtils.JsonToObject(json, FZDongTaiListBean.class);
        // The asset must parse to an object with data.list, since both are dereferenced here
        // without a null check.
        mItems = bean.data.list;
        mListView.setAdapter(new FZDongTaiListAdapter(mActivity, mItems));
    }

    @Override
    protected void setViewData() {
        mTvTitleLeft.setVisibility(View.INVISIBLE);
        mTvTitleDesc.setText("日志");
    }
}
