/*
 * Shows a list of entries read from a local JSON file bundled with the app, and lets the user open
 * a detail screen or a photo screen. initView sets up the status bar, the click listeners on the
 * list and on an image view. initData reads the JSON, turns it into beans and gives the list of
 * items to an adapter. The item list is shared by both steps: initData fills it, and the list
 * click handler later reads from it by row position.
 */
package com.zendelix.huashe.apks.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.activity.FZDongTaiDetailActivity;
import com.zendelix.huashe.apks.activity.FZloadPhotoActivity;
import com.zendelix.huashe.apks.adapter.FZDongTaiListAdapter;
import com.zendelix.huashe.apks.base.BaseFragment;
import com.zendelix.huashe.apks.bean.FZDongTaiListBean;
import com.zendelix.huashe.apks.bean.WzNewsBean;
import com.zendelix.huashe.apks.utils.LocalJsonUtils;
import com.zendelix.huashe.apks.utils.StatusBarUtil;
import com.zendelix.huashe.apks.view.HorizontalListView;

import java.util.List;

/**
 * 飞赞动态
 */
public class HomeFragment extends BaseFragment {

    // 先声明一个 List 接收 javabean 对象
    private List<FZDongTaiListBean.DataBean.ListBean> mItems;

    private List<WzNewsBean.DataBean> mItems2;
    private TabLayout mTab;
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;
    private LinearLayout mLl_home_4;
    private ListView mListView;
    private ListView mListView2;
    private TextView mTvTitleDesc;
    private TextView mTvTitleLeft;
    private ImageView mIv_image;
    private HorizontalListView mHlist_view;
    private Uri mResultUri;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }



    @Override
    protected void initView() {
        // Sets the status bar before any views are looked up, passing the host activity.
        setStatusBar();

        mListView = (ListView) findView(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The row position is used directly as an index into mItems. This works because the
            // adapter is built from that same list and no header views are added, so row n is
            // element n.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                /**
                 * 点击条目打开详情页，并传递条目的 id
                 */


                FZDongTaiListBean.DataBean.ListBean listBean = mItems.get(position);
                Intent intent = new Intent(mActivity, FZDongTaiDetailActivity.class);
                // The item's id goes under the key "value", so the detail activity has to read
                // that same key.
                intent.putExtra("value", listBean.id);
                startActivity(intent);



            }
        });

        mIv_image = (ImageView) findView(R.id.iv_image);
        mIv_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Opens the photo screen without passing any extras.
                Intent intent =new Intent(mActivity, FZloadPhotoActivity.class);
                startActivity(intent);

            }
        });


    }

    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);

    }

    @Override
    protected void initData() {



        // The name goes to LocalJsonUtils.getJson together with the activity, and the JSON text it
        // returns is then parsed into FZDongTaiListBean.
        String fileName ="飞赞动态.json";
        //飞赞动态
        String json = LocalJsonUtils.getJson(mActivity, fileName);


        //解析json数据  实体类：FZDongTaiListBean
        FZDongTaiListBean bean = LocalJsonUtils.JsonToObject(json, FZDongTaiListBean.class);
        // The same list object goes to the adapter and to the click handler, which keeps the row
        // positions and list indexes in step.
        mItems = bean.data.list;
        //setAdapter做数据显示：
        FZDongTaiListAdapter fzDongTaiListAdapter = new FZDongTaiListAdapter(mActivity,mItems);
        mListView.setAdapter(fzDongTaiListAdapter);





    }

    @Override
    protected void setViewData() {

    }






}
