/*
 * Lists news items parsed from WZ更多.json and opens WzNewsActivity for the tapped one. initData
 * reads the text through LocalJsonUtils, converts it to WzNewsBean and gives its data list to
 * WzNewsAdapter3. The item click listener from initView reads that same list by position and
 * passes the poster name, title, comment count and content as extras. setViewData hides the left
 * title view and sets the page title.
 */
package com.zendelix.huashe.apks.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.activity.WzNewsActivity;
import com.zendelix.huashe.apks.adapter.WzNewsAdapter3;
import com.zendelix.huashe.apks.base.BaseFragment;
import com.zendelix.huashe.apks.bean.WzNewsBean;
import com.zendelix.huashe.apks.utils.LocalJsonUtils;

import java.util.List;

public class ThirdFragment extends BaseFragment
{

    private TextView mTvTitleDesc;
    private TextView mTvTitleLeft;
    /**
     * Filled in initData and shared with the adapter, so a list position indexes the same item the
     * tapped row shows.
     */
    private List<WzNewsBean.DataBean> mItems;
    private ListView mListView;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView()
    {
        mTvTitleLeft = (TextView) findView(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findView(R.id.tv_title_desc);
        mListView = (ListView) findView(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                //跳转
                WzNewsBean.DataBean listBean = mItems.get(position);
                Intent intent = new Intent(mActivity, WzNewsActivity.class);
                intent.putExtra("name", listBean.posterScreenName);
                intent.putExtra("title", listBean.title);
                // The count is sent as a string, so 12 becomes "12", and the receiving screen must
                // read it with a string getter.
                intent.putExtra("num", "" + listBean.commentCount);
                intent.putExtra("content", listBean.content);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData()
    {
        String jsonName = "WZ更多.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        WzNewsBean bean = LocalJsonUtils.JsonToObject(json, WzNewsBean.class);
        mItems = bean.data;
        WzNewsAdapter3 adapter = new WzNewsAdapter3(mActivity, mItems);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData()
    {
        //先要清空界面基础控件的状态
        mTvTitleLeft.setVisibility(View.INVISIBLE);//左边返回箭头是否显示
        mTvTitleDesc.setText("更多资讯");

    }

    public void JSONStrToJSONObject(String jsonStr)
    {
        JSON.parseObject(jsonStr);
    }

}
