/*
 * Untitled dialog offering camera, gallery and cancel. The camera and gallery choices call
 * RxPhotoTool with the Fragment if the dialog was built from one, and with the Activity otherwise,
 * so the result lands in that caller's onActivityResult. Every tap closes the dialog.
 */
package com.zendelix.huashe.apks.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.utils.RxPhotoTool;

/**
 * 选择图片来源：拍照或相册。由 Fragment 创建时，结果回到该 Fragment
 */
public class RxDialogChooseImage extends Dialog implements View.OnClickListener {

    public enum LayoutType {
        TITLE
    }

    private Activity mActivity;
    private Fragment mFragment;

    public RxDialogChooseImage(Activity activity, LayoutType layoutType) {
        super(activity);
        mActivity = activity;
        initView();
    }

    public RxDialogChooseImage(Fragment fragment, LayoutType layoutType) {
        super(fragment.getActivity());
        mFragment = fragment;
        // Only one of mActivity and mFragment is set, and onClick checks mFragment first.
        initView();
    }

    private void initView() {
        // This must come before setContentView, because the window's features are fixed once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_image);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_file).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                if (mFragment != null) {
                    RxPhotoTool.openCameraImage(mFragment);
                } else {
                    RxPhotoTool.openCameraImage(mActivity);
                }
                break;
            case R.id.tv_file:
                if (mFragment != null) {
                    RxPhotoTool.openLocalImage(mFragment);
                } else {
                    RxPhotoTool.openLocalImage(mActivity);
                }
                break;
            default:
                break;
        }
        // All three buttons reach this line, so cancel needs no branch of its own.
        cancel();
    }
}
