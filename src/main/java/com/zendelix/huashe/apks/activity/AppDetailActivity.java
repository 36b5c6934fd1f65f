/*
 * Shows one downloadable app's details, all passed in as Intent string extras, and lets the user
 * download and install its APK. onCreate reads the extras, then calls initView, initData and
 * setViewData in that order, so the views exist before any data is bound. Tapping the download
 * label first requests storage write permission through XPermission. Once granted, OkGo streams
 * the file while a progress bar tracks it, and the finished file goes to the system package
 * installer.
 */
package com.zendelix.huashe.apks.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.utils.XPermission;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.math.BigDecimal;

/*下载*/
public class AppDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft, mTvTitleDesc;
    private TextView mTvDown, mTvName, mTvDesc, mTvAll, mTvTip, mTvContent;
    private ImageView mIvLogo, mIvImage1, mIvImage2;

    /**
     * Raw extras; null if the launching Intent omitted them. initData parses size, install and
     * part as numbers.
     */
    private String mName, mLogo, mSize, mDesc, mInstall, mPart, mTips, mLeftImage, mRightImage;
    private String mContent, mAppUrl;

    private ProgressBar mBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);
        mName = getIntent().getStringExtra("name");
        mLogo = getIntent().getStringExtra("logo");
        mSize = getIntent().getStringExtra("size");
        mDesc = getIntent().getStringExtra("desc");
        mInstall = getIntent().getStringExtra("install");
        mPart = getIntent().getStringExtra("part");
        mTips = getIntent().getStringExtra("tips");
        mLeftImage = getIntent().getStringExtra("left_image");
        mRightImage = getIntent().getStringExtra("right_image");
        mContent = getIntent().getStringExtra("content");
        mAppUrl = getIntent().getStringExtra("url");
        // These two are looked up before initView because initView attaches the click listener to
        // mTvDown.
        mTvDown = (TextView) findViewById(R.id.tv_down);
        mBar = (ProgressBar) findViewById(R.id.progressbar);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mIvLogo = (ImageView) findViewById(R.id.iv_logo);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mIvImage1 = (ImageView) findViewById(R.id.image1);
        mIvImage2 = (ImageView) findViewById(R.id.image2);
        mTvContent = (TextView) findViewById(R.id.tv_content);

        mTvTitleLeft.setOnClickListener(this);
        mTvDown.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The logo extra is a path appended to a fixed host prefix, while the two screenshot
        // extras below are loaded as full URLs.
        Glide.with(this).load("http://www.appsdk-host.example/appsdk" + mLogo).into(mIvLogo);
        mTvName.setText(mName);
        // Size must be an integer string; null or non-numeric input throws NumberFormatException
        // and creation fails. Dividing by 1000.0 turns e.g. "25600" into 25.6.
        double sizeMb = Integer.valueOf(mSize) / 1000.0;//直接返回为M
        // Rounds half-up to two decimals, so 25.6 becomes 25.60, and the label later prints it as
        // 25.6.
        BigDecimal bigDecimal = new BigDecimal(sizeMb).setScale(2, BigDecimal.ROUND_HALF_UP);
        mTvDesc.setText(mDesc);
        // Both must parse as floats; Float.valueOf(null) throws NullPointerException.
        Float part = Float.valueOf(mPart);
        Float install = Float.valueOf(mInstall);
        // The shown price is the sum of the two, e.g. "3.5" and "2" give " ¥ 5.5".
        float total = install + part;
        mTvAll.setText(" ¥ " + total);
        mTvTip.setText(mTips);
        Glide.with(this).load(mLeftImage).into(mIvImage1);
        Glide.with(this).load(mRightImage).into(mIvImage2);
        mTvContent.setText(mContent);
        mTvDown.setText("下载（" + bigDecimal.doubleValue() + " MB ）");
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("应用详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_down:
                doWrite(mAppUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Request code 100 identifies this storage request; on denial nothing downloads and only an
     * explanatory dialog appears.
     */
    private void doWrite(final String app_path) {
        XPermission.requestPermissions(this, 100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new XPermission.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        downLoad(app_path);
                    }

                    @Override
                    public void onPermissionDenied() {
                        XPermission.showTipsDialog(AppDetailActivity.this, "读写存储", "无法下载更新APP及保存头像照片等功能");
                    }
                });
    }

    private void downLoad(String app_path) {
        // Tagging with the activity lets OkGo requests be looked up or cancelled by that tag.
        OkGo.<File>get(app_path)//
                .tag(this)//
                .execute(new FileCallback() {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {

                        mBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // Hands the downloaded file to the installer, then hides the progress bar.
                        installApk(response.body());
                        mBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Progress is an integer percent from long sizes, e.g. 512 of 2048 bytes
                        // gives 25. An unknown total (0 or less) reports 0 instead of dividing by
                        // zero.
                        int pro = progress.totalSize > 0 ? (int) (progress.currentSize * 100 / progress.totalSize) : 0;
                        mBar.setProgress(pro);
                    }
                });
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    this, "com.jiuzhou.guanwang.zero1113.installapk", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Older versions accept a plain file URI. setFlags here replaces any earlier flags
            // with NEW_TASK alone.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }
}
