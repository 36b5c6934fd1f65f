/*
 * Shows a grid of photos described by a JSON text and opens a detail screen for the tapped one.
 * initData reads 飞赞照片.json through LocalJsonUtils, parses it with LocalFastJsonUtils and hands the
 * list to FZPhotoListAdapter. The click listener set in initView looks up the same list by
 * position and passes the item's filepath to FZPhotoActivity as the imagepath extra.
 */
package com.zendelix.huashe.apks.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.activity.FZPhotoActivity;
import com.zendelix.huashe.apks.adapter.FZPhotoListAdapter;
import com.zendelix.huashe.apks.base.BaseFragment;
import com.zendelix.huashe.apks.bean.FZPhotoListBean;
import com.zendelix.huashe.apks.utils.LocalFastJsonUtils;
import com.zendelix.huashe.apks.utils.LocalJsonUtils;

import java.util.List;

public class SecondFragment extends BaseFragment
{

    private TextView mTvTitleDesc;
    private TextView mTvTitleLeft;
    /**
     * Filled in initData and shared with the adapter, so a grid position indexes the same item the
     * tapped cell shows.
     */
    private List<FZPhotoListBean.DataBean.ListBean> mItems;
    private GridView mListView;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_second;
    }

    @Override
    protected void initView()
    {
        mListView = (GridView) findView(R.id.grid_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                //跳转
                FZPhotoListBean.DataBean.ListBean listBean = mItems.get(position);
                Intent intent = new Intent(mActivity, FZPhotoActivity.class);
                intent.putExtra("imagepath",listBean.filepath);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData()
    {
        String jsonName = "飞赞照片.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        FZPhotoListBean bean = LocalFastJsonUtils.JsonToObject(json, FZPhotoListBean.class);
        mItems = bean.data.list;
        FZPhotoListAdapter adapter = new FZPhotoListAdapter(mActivity, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData()
    {

    }

}
