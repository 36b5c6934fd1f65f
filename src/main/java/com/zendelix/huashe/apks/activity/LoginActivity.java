/*
 * Signs the user in against a fixed phone and password pair or against values stored with RxSPTool
 * under "phone" and "pwd". The stored login flag and credentials are read in initView and initData
 * before any click. A successful login stores "isLogin" as true and a "name", then closes the
 * screen. The login button ignores taps that come within 4000 ms of the last accepted one. This
 * activity sets itself as the click listener, so BaseActivity must provide the OnClickListener
 * type.
 */
package com.zendelix.huashe.apks.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.utils.RxSPTool;
import com.zendelix.huashe.apks.utils.StatusBarUtil;
import com.zendelix.huashe.apks.utils.ToastUtils;

public class LoginActivity extends BaseActivity {

    private ImageView mClose;
    private EditText mEtPhoneNum;
    private EditText mEtPassword;
    private TextView mTv_register;
    private Button mBtLogin;
    /**
     * Read once in initView, so a login made elsewhere while this screen is open is not seen until
     * it is recreated.
     */
    private boolean mIsLogin;
    private String mRxPhone;
    private String mRxPwd;
    private long lastClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusBar();
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this,null);
    }

    @Override
    protected void initView() {
        mIsLogin = RxSPTool.getBoolean(this,"isLogin");

        mClose = (ImageView) findViewById(R.id.iv_close);
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mTv_register = (TextView) findViewById(R.id.tv_register);
        mBtLogin = (Button) findViewById(R.id.bt_login);

        mBtLogin.setOnClickListener(this);
        mTv_register.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mRxPhone =RxSPTool.getString(this,"phone");
        mRxPwd =RxSPTool.getString(this,"pwd");
    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_login:
                final long currentTime = System.currentTimeMillis();
                // lastClickTime is updated only when a tap is accepted, so the 4000 ms window
                // counts from the last accepted tap. Example: taps at t and t+3000 are rejected
                // after the first; a tap at t+4001 is accepted. A failed attempt also starts the
                // window.
                if (currentTime - lastClickTime > 4000){
                    lastClickTime = currentTime;
                    // If already logged in, the screen shows a toast and stays open.
                    if (mIsLogin){
                        ToastUtils.showMyToast(LoginActivity.this,"已登录");
                        return;
                    }
                    String phone = mEtPhoneNum.getText().toString();
                    String pwd = mEtPassword.getText().toString();
                    if (TextUtils.isEmpty(phone)){
                        ToastUtils.showMyToast(LoginActivity.this,"请输入账号");
                    }
                    else if (TextUtils.isEmpty(pwd)){
                        ToastUtils.showMyToast(LoginActivity.this,"请输入密码");
                    }
                    else if (phone.equals("13800001111") && pwd.equals("111111")){
                        RxSPTool.putBoolean(this,"isLogin",true);
                        RxSPTool.putString(LoginActivity.this,"name","13900002222");
                        ToastUtils.showMyToast(LoginActivity.this,"登录成功");
                        finish();
                    }
                    else if (phone.equals(mRxPhone)&& pwd.equals(mRxPwd)){
                        RxSPTool.putBoolean(this,"isLogin",true);
                        RxSPTool.putString(LoginActivity.this,"name",mRxPhone);
                        ToastUtils.showMyToast(LoginActivity.this,"登录成功");
                        finish();
                    }
                    else{
                        ToastUtils.showMyToast(LoginActivity.this,"您输入的账号密码有误,请确认后重新输入");
                    }

                }else{
                    ToastUtils.showMyToast(LoginActivity.this,"请勿多次点击");
                }

                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_register:
                Intent intent = new Intent(this,RegisterActivity.class);
                startActivity(intent);
                // Finishes after starting registration, so this login screen is not left on the
                // back stack.
                finish();
                break;
        }
    }
}
