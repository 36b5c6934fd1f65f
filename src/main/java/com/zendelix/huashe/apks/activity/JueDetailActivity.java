/*
 * Shows one task's details from a bundled JSON file and lets the user download and install the
 * task's APK. onCreate reads the "ID" and "url" extras. initData maps the ID to a local JSON file,
 * parses it into JuEDetailBean and fills the views. Tapping the download button first asks for
 * external storage write permission, then downloads the file with OkGo while a progress bar shows
 * the percentage, and finally starts the package installer on the downloaded file.
 */
package com.zendelix.huashe.apks.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.bean.JuEDetailBean;
import com.zendelix.huashe.apks.utils.LocalFastJsonUtils;
import com.zendelix.huashe.apks.utils.LocalJsonUtils;
import com.zendelix.huashe.apks.utils.XPermission;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

public class JueDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ImageView mIvLogo;
    private TextView mTvName;
    private TextView mTvMoney;
    private TextView mTvTime;
    private TextView mTvNum;
    private TextView mTvTip;
    private TextView mTvContent;
    private TextView mTvDesc;
    private TextView mTvDown;
    /**
     * Selects the JSON file in initData.
     */
    private String mID;
    /**
     * Download address passed to OkGo when the download button is tapped.
     */
    private String mAppUrl;
    private ProgressBar mBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jue_detail);
        mID = getIntent().getStringExtra("ID");
        mAppUrl = getIntent().getStringExtra("url");

        // These two views are found before initView, which sets a listener on mTvDown.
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
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);

        mTvTitleLeft.setOnClickListener(this);
        mTvDown.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String jsonName = "";
        // mID must not be null, because a switch on a null String throws NullPointerException. IDs
        // "1" to "8" each select one of eight bundled JSON files.
        switch (mID) {
            case "1":
                jsonName = "巨额A1.json";
                break;
            case "2":
                jsonName = "巨额B1.json";
                break;
            case "3":
                jsonName = "巨额C1.json";
                break;
            case "4":
                jsonName = "巨额D1.json";
                break;
            case "5":
                jsonName = "巨额E1.json";
                break;
            case "6":
                jsonName = "巨额F1.json";
                break;
            case "7":
                jsonName = "巨额G1.json";
                break;
            case "8":
                jsonName = "巨额H1.json";
                break;
        }
        String json = LocalJsonUtils.getJson(this, jsonName);
        JuEDetailBean bean = LocalFastJsonUtils.JsonToObject(json, JuEDetailBean.class);
        // Every obj field used below must be present: replaceAll on a null guidedesc, content or
        // description throws NullPointerException.
        JuEDetailBean.ObjBean obj = bean.obj;

        Glide.with(this).load("https://api.host.example/goldhome/" + obj.logoName).into(mIvLogo);
        mTvName.setText(obj.appname);
        mTvMoney.setText("￥" + obj.showMoney);
        mTvTime.setText(formatTime(obj.resttime));
        mTvNum.setText(obj.total + "人参加");
        // Literal "<br>" tags are removed from the plain-text fields; content is also passed
        // through Html.fromHtml so its other markup is rendered.
        mTvTip.setText(obj.guidedesc.replaceAll("<br>", ""));
        mTvContent.setText(Html.fromHtml(obj.content.replaceAll("<br>", "")));
        mTvDesc.setText(obj.description.replaceAll("<br>", ""));
        mTvDown.setText("下载 - " + obj.tasktotal);

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("任务");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_down:
                doWrite(mAppUrl);
                break;
            case R.id.tv_title_left:
                finish();
                break;
        }
    }

    private void doWrite(final String app_path) {
        // Request code 100 identifies this permission request to XPermission. The download starts
        // only from the granted callback; a denial shows a dialog explaining what storage access
        // is for.
        XPermission.requestPermissions(this, 100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new XPermission.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        downLoad(app_path);
                    }

                    @Override
                    public void onPermissionDenied() {
                        XPermission.showTipsDialog(JueDetailActivity.this, "读写存储", "无法下载更新APP及保存头像照片等功能");
                    }
                });
    }

    private void downLoad(String app_path) {

        OkGo.<File>get(app_path)
                .tag(this)
                .execute(new FileCallback() {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        mBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // Hands the saved file straight to the installer, then hides the progress
                        // bar.
                        installApk(response.body());
                        mBar.setVisibility(View.INVISIBLE);
                    }


                    @Override
                    public void downloadProgress(Progress progress) {
                        // Gives a whole-number percentage. Example: currentSize 2500000 of
                        // totalSize 10000000 gives 25. A totalSize of 0 or less gives 0, which
                        // also avoids dividing by zero.
                        int pro = progress.totalSize > 0 ? (int) (progress.currentSize * 100 / progress.totalSize) : 0;
                        mBar.setProgress(pro);
                    }
                });
    }

    /**
     * 安装应用的流程
     *
     * @param file 下载的文件
     */
    private void installApk(File file) {
        //安装跳转
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Both branches set the APK MIME type so the system package installer handles the intent.
        // setFlags replaces any earlier flags, so each branch ends with exactly one flag.
        Uri data;
        //判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // "com.jiuzhou.guanwang.zero1112.installapk" 即是在清单文件中配置的authorities
            // 参数3：共享的文件，即apk包的file类
            //        通过FileProvider创建一个content类型的Uri
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            data = FileProvider.getUriForFile(this, "com.jiuzhou.guanwang.zero1112.installapk", file);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
        } else {
            data = Uri.fromFile(file);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//7.0后报android.os.FileUriExposedException: file///*** exposed beyond app through Intent.getData()错误
        }
        startActivity(intent);
    }

    /**
     * Splits ms into days, hours, minutes and seconds, but returns only the day count padded to
     * two digits. Example: 3 days plus 5000 ms gives day = 3, so the result is " 剩余 03 天结束"; 12
     * days gives " 剩余 12 天结束".
     */
    public String formatTime(long ms) {

        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        String strDay = day < 10 ? "0" + day : "" + day; //天
        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : "" + milliSecond;//毫秒
        strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : "" + strMilliSecond;
        return " 剩余 " + strDay + " " + "天结束";
    }
}
