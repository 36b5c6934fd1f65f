/*
 * Collects an account and a password and checks that neither is empty. It stores both in the
 * shared "config" preferences under "phone" and "pwd", then opens LoginActivity and closes itself.
 * onCreate runs initView, initData and setViewData in that order, so the listeners and the title
 * are in place before the screen shows. onClick routes the back control and the register button by
 * view id.
 */
package com.zendelix.huashe.apks.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.utils.RxSPTool;
import com.zendelix.huashe.apks.utils.ToastUtils;

/**
 * 注册：账号密码存为 phone / pwd，供 LoginActivity 登录时比对
 */
public class RegisterActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private EditText mEtPhoneNum;
    private EditText mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        // The activity is the listener for both controls, so every tap arrives in onClick.
        mTvTitleLeft.setOnClickListener(this);
        findViewById(R.id.bt_register).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("注册");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.bt_register:
                String phone = mEtPhoneNum.getText().toString();
                String pwd = mEtPassword.getText().toString();
                // The account is checked first, so with both fields empty only "请输入账号" appears.
                // Text is not trimmed, so a field holding only spaces counts as filled.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showMyToast(this, "请输入账号");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showMyToast(this, "请输入密码");
                } else {
                    // Each registration overwrites the stored pair, so only the latest account is
                    // kept.
                    RxSPTool.putString(this, "phone", phone);
                    RxSPTool.putString(this, "pwd", pwd);
                    ToastUtils.showMyToast(this, "注册成功");
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
        }
    }
}
