/*
 * Shows the account stored under "name" in the shared preferences, beneath a "用户设置" title; the
 * back control closes the screen.
 */
package com.zendelix.huashe.apks.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.utils.RxSPTool;

/*
用户设置：显示登录时保存的账号
 */
public class SettingActivity extends BaseActivity {

    private TextView mTvTitleLeft, mTvTitleDesc;
    private TextView mTv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_name = (TextView) findViewById(R.id.tv_name);

        // Only the back control gets a listener, and onClick ignores every other id.
        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // RxSPTool returns "" for a missing key, so until a login stores "name" this reads "账号："
        // with nothing after it.
        mTv_name.setText("账号：" + RxSPTool.getString(this, "name"));
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("用户设置");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_left) {
            finish();
        }
    }
}
