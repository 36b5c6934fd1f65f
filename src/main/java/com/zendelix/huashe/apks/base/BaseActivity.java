/*
 * Gives every screen a shared loading dialog, a no-op click handler and permission-result
 * forwarding. Subclasses call super.onCreate first so mDialog exists, then set their layout and
 * run initView, initData and setViewData.
 */
package com.zendelix.huashe.apks.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zendelix.huashe.apks.utils.XPermission;

/**
 * 所有页面的基类：子类设置布局后依次调用 initView、initData、setViewData
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 网络请求时的加载框
     */
    protected ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("加载中...");
    }

    protected void setStatusBar() {
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setViewData();

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is how a pending XPermission request hears its answer, so a subclass
        // that overrides this method must keep the super call.
        XPermission.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so one left showing does not
        // outlive its window.
        mDialog.dismiss();
        super.onDestroy();
    }
}
