/*
 * Shows one app task's details: a logo, name, reward amount and a web page, all taken from Intent
 * extras. onCreate reads the "logo", "html", "name" and "money" extras before initView sets up the
 * views and WebView. initData then loads the logo with Glide, opens the page in the WebView and
 * fills the text fields. The only click handled is the title's left button, which closes the
 * screen.
 */
package com.zendelix.huashe.apks.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;

public class MTAppDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvName;
    private ImageView mIv_logo;
    private String mLogo;
    private String mHtml;
    WebSettings mWebSettings;
    private WebView mWebview;
    private TextView mTv_money;
    private TextView mTv_Num;
    private String mMoney;
    private String mName;
    private TextView mTv_1;
    private TextView mTv_2;
    private TextView mTv_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mt_app_detail);
        // Each extra is read before initData uses it; a missing extra gives null, which is then
        // used as text or joined into a string.
        mLogo = getIntent().getStringExtra("logo");
        mHtml = getIntent().getStringExtra("html");
        mName = getIntent().getStringExtra("name");
        mMoney = getIntent().getStringExtra("money");

        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mIv_logo = (ImageView) findViewById(R.id.iv_logo);
        mTv_Num = (TextView) findViewById(R.id.tv_num);
        mTv_money = (TextView) findViewById(R.id.tv_money);
        mTv_1 = (TextView) findViewById(R.id.tv_1);
        mTv_2 = (TextView) findViewById(R.id.tv_2);
        mTv_3 = (TextView) findViewById(R.id.tv_3);
        mTvTitleLeft.setOnClickListener(this);
        mWebview = (WebView) findViewById(R.id.web);
        mWebSettings = mWebview.getSettings();
        // JavaScript, window opening and DOM storage are turned on so script-driven pages can run.
        // Zoom is allowed with built-in gestures, but the on-screen zoom buttons are hidden.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    protected void initData() {
        // The logo extra is added to the end of a fixed base address.
        Glide.with(this).load("https://api.host.example/goldhome/" + mLogo).into(mIv_logo);
        // The "html" extra is loaded as a URL, not as markup.
        mWebview.loadUrl(mHtml);
        mTv_money.setText(mMoney + "元");
        mTvName.setText(mName);
        // The remaining count is fixed text, not taken from the extras.
        mTv_Num.setText("剩余100份");
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("任务详情");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }
}
