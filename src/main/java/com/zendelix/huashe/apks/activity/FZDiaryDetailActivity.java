/*
 * Loads one blog entry, whose id is passed as the "value" extra, and renders its HTML in a
 * WebView. The request sends the "token" value saved in shared preferences as a header. Gson
 * parses the reply into FZDiaryDetailBean, and its message string becomes the page content.
 * initData configures the WebView before getInfo starts the request, so the settings are in place
 * when content arrives. onDestroy tears the WebView down.
 */
package com.zendelix.huashe.apks.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.bean.FZDiaryDetailBean;
import com.zendelix.huashe.apks.utils.RxSPTool;
import com.zendelix.huashe.apks.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class FZDiaryDetailActivity extends BaseActivity {
    private TextView mTvTitleLeft, mTvTitleDesc;
    /**
     * Package-visible rather than private; set to null in onDestroy once destroyed.
     */
    WebView mWebview;

    private String mValue, mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fz_diary_detail);
        mValue = getIntent().getStringExtra("value");
        // Read once at creation, so a token saved later is not used until the activity restarts.
        mToken = RxSPTool.getString(this, "token");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);

        mTvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebview = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        // Scripts inside the fetched HTML will not run.
        mWebview.getSettings().setJavaScriptEnabled(false);
        mWebview.getSettings().setBlockNetworkImage(false);

        mWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        // A plain WebChromeClient adds no custom handling of titles, dialogs or progress.
        mWebview.setWebChromeClient(new WebChromeClient());
        // 解决缓存问题
        mWebview.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
        // 设置此属性，可任意比例缩放。大视图模式
        mWebview.getSettings().setLoadWithOverviewMode(true);
        // 是否可以缩放，默认true
        mWebview.getSettings().setSupportZoom(true);
        // 是否显示缩放按钮，默认false
        mWebview.getSettings().setBuiltInZoomControls(true);
        // 不显示webview缩放按钮
        mWebview.getSettings().setDisplayZoomControls(false);
        // js 网页自己适配
        mWebview.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebview.setHorizontalScrollBarEnabled(false);// 水平不显示
        mWebview.setVerticalScrollBarEnabled(false); // 垂直不显示

        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) { // 网页加载完成
                super.onPageFinished(view, url);
            }
        });
        getInfo();
    }


    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("日志");
    }

    private void getInfo() {
        mDialog.show();
        // The blog id is appended unencoded, e.g. value "42" ends the query with blogId=42.
        OkGo.<String>get("https://api.feizan.com/api.php?m=user/blog&a=getBlog&type=android&blogId=" + mValue)
                .tag(this)
                .headers("token", mToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closed before parsing so a parse failure still dismisses the dialog.
                        mDialog.cancel();
                        Gson gson = new Gson();
                        // A bad body or missing data field throws a RuntimeException
                        // (JsonSyntaxException or NullPointerException), which is reported as a
                        // load failure.
                        try {
                            FZDiaryDetailBean bean = gson.fromJson(response.body(), FZDiaryDetailBean.class);
                            FZDiaryDetailBean.DataBean data = bean.data;
                            // With a null base URL the page's origin is about:blank, so relative
                            // links and image paths in the message do not resolve to the API host.
                            mWebview.loadDataWithBaseURL(null, data.message, "text/html", "utf-8", null);
                        } catch (RuntimeException e) {
                            ToastUtils.showMyToast(FZDiaryDetailActivity.this, "数据加载失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mDialog.cancel();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Blanks the content and history, detaches the view from its parent, then destroys it. The
        // WebView must be out of the view hierarchy before destroy(), and nulling the field
        // prevents later use.
        if (mWebview != null) {
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        // Called last so the base class finishes only after the WebView is released.
        super.onDestroy();
    }
}
