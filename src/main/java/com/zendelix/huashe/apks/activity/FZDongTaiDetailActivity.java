/*
 * Shows one status post and its comments. onCreate reads the "value" extra as the post id and the
 * saved "token", and then getInfo requests the first page of comments, with a page size of 25,
 * sending the token as a header. On success, Gson parses the JSON into FZDongTaiDetailBean. The
 * author's avatar, name and message fill the header views, and the comments go to a
 * FZDongTaiDetailListAdapter. The title-bar right button opens FZEditTextActivity to write a
 * reply, and the left button closes the screen.
 */
package com.zendelix.huashe.apks.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.adapter.FZDongTaiDetailListAdapter;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.bean.FZDongTaiDetailBean;
import com.zendelix.huashe.apks.utils.RxSPTool;
import com.zendelix.huashe.apks.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class FZDongTaiDetailActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvTitleRight;
    private ListView mListView;
    private String mValue;
    private ImageView mIv_head;
    private TextView mTv_name;
    private TextView mTv_msg;
    private String mToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fz_dongtai_detail);
        // Both mValue and mToken must be set before initData runs, because getInfo builds the URL
        // and the header from them.
        mValue = getIntent().getStringExtra("value");
        mToken = RxSPTool.getString(this, "token");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        mTvTitleRight.setText("回复");
        mTvTitleRight.setVisibility(View.VISIBLE);
        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setFocusable(false);
        mIv_head = (ImageView) findViewById(R.id.iv_head);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mTv_msg = (TextView) findViewById(R.id.tv_msg);
        mTvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply screen is started without extras, so it receives neither the post id
                // nor the token.
                Intent intent = new Intent(FZDongTaiDetailActivity.this, FZEditTextActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        getInfo();
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("记录");
    }

    private void getInfo() {
        // mDialog is inherited from BaseActivity. Both onSuccess and onError cancel it, so it
        // closes whichever way the request ends.
        mDialog.show();
        // Uri.encode escapes mValue, so characters such as '&' or spaces in the id cannot break
        // the query string. Only page 1 is ever requested here.
        OkGo.<String>get("https://api.feizan.com/api.php?m=user/user&a=getStatusComment&pageSize=25&id=" + Uri.encode(mValue) + "&page=1")
                .tag(this)
                .headers("token", mToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mDialog.cancel();
                        Gson gson = new Gson();
                        // Any RuntimeException while parsing or reading fields ends in the failure
                        // toast. Examples are a JsonSyntaxException on malformed JSON, or a
                        // NullPointerException when data or list is missing. The header views may
                        // already be filled by then.
                        try {
                            FZDongTaiDetailBean bean = gson.fromJson(response.body(), FZDongTaiDetailBean.class);
                            FZDongTaiDetailBean.DataBean data = bean.data;
                            Glide.with(FZDongTaiDetailActivity.this).load(data.avatar).placeholder(R.mipmap.icon_head).into(mIv_head);
                            mTv_name.setText(data.username);
                            mTv_msg.setText(data.message);
                            List<FZDongTaiDetailBean.DataBean.ListBean> list = data.list;
                            // When the list is empty, no adapter is set, so the list view stays
                            // blank.
                            if (list.size() > 0) {
                                FZDongTaiDetailListAdapter adapter = new FZDongTaiDetailListAdapter(FZDongTaiDetailActivity.this, list);
                                mListView.setAdapter(adapter);
                            }
                        } catch (RuntimeException e) {
                            ToastUtils.showMyToast(FZDongTaiDetailActivity.this, "数据加载失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or HTTP error, only the dialog is closed and the user gets
                        // no message.
                        mDialog.cancel();
                    }
                });
    }
}
