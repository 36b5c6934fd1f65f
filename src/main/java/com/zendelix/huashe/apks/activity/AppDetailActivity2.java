/*
 * Shows a task's details from Intent extras and lets the user pick a photo to upload for it.
 * onCreate reads the extras, then runs initView, initData and setViewData in order. Tapping the
 * bottom label requests camera permission, and only when it is granted opens an image-choosing
 * dialog. When a camera or gallery result comes back OK, onActivityResult shows a success toast.
 */
package com.zendelix.huashe.apks.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.utils.RxPhotoTool;
import com.zendelix.huashe.apks.utils.ToastUtils;
import com.zendelix.huashe.apks.utils.XPermission;
import com.zendelix.huashe.apks.view.RxDialogChooseImage;

public class AppDetailActivity2 extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitleLeft, mTvTitleDesc, mTvName, mTv_desc, mTv_money, mTv_content, mTvDown;
    private ImageView mIv_logo, mImage1, mImage2;

    /**
     * All come from extras; logo and the two image values are relative paths appended to a fixed
     * host prefix in initData.
     */
    private String mLogo, mName, mDesc, mMoney, mContent, mLeft_image, mRight_image;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail2);
        mLogo = getIntent().getStringExtra("logo");
        mName = getIntent().getStringExtra("name");
        mDesc = getIntent().getStringExtra("desc");
        mMoney = getIntent().getStringExtra("money");
        mContent = getIntent().getStringExtra("content");
        mLeft_image = getIntent().getStringExtra("left_image");
        mRight_image = getIntent().getStringExtra("right_image");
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
        mTv_desc = (TextView) findViewById(R.id.tv_desc);
        mTv_money = (TextView) findViewById(R.id.tv_money);
        mTv_content = (TextView) findViewById(R.id.tv_content);
        mImage1 = (ImageView) findViewById(R.id.image1);
        mImage2 = (ImageView) findViewById(R.id.image2);

        mTvTitleLeft.setOnClickListener(this);

        mTvDown = (TextView) findViewById(R.id.tv_down);
        mTvDown.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Glide.with(this).load("http://www.appsdk-host.example/appsdk" + mLogo).into(mIv_logo);
        mTvName.setText(mName);
        mTv_desc.setText(mDesc);
        // Reward text, e.g. money "5" shows " + 5元".
        mTv_money.setText(" + " + mMoney + "元");
        // The content extra is treated as HTML, so tags in it are rendered as styled text rather
        // than shown literally.
        mTv_content.setText(Html.fromHtml(mContent));
        Glide.with(this).load("http://www.appsdk-host.example/appsdk" + mLeft_image).into(mImage1);
        Glide.with(this).load("http://www.appsdk-host.example/appsdk" + mRight_image).into(mImage2);
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("任务详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_down:
                doCamera();
                break;
            default:
                break;
        }
    }

    //相机
    private void doCamera() {
        // Request code 101 tags the camera request. Denial shows only a tips dialog, so the
        // chooser never opens.
        XPermission.requestPermissions(this, 101, new String[]{Manifest.permission.CAMERA},
                new XPermission.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        initDialogChooseImage();
                    }

                    @Override
                    public void onPermissionDenied() {
                        XPermission.showTipsDialog(AppDetailActivity2.this, "相机", "无法上传身份证照片");
                    }
                });
    }

    /**
     * Builds a new chooser dialog with the TITLE layout on every tap; any result of the pick comes
     * back through onActivityResult.
     */
    private void initDialogChooseImage() {
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two RxPhotoTool request codes are handled, and both give the same toast on
        // RESULT_OK. The returned Intent is never read. Cancelled results and other codes show
        // nothing.
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtils.showMyToast(this, "上传成功！请静待审核~");
                }
                break;
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == Activity.RESULT_OK) {
                    ToastUtils.showMyToast(this, "上传成功！请静待审核~");
                }
                break;
        }
        // Called after the switch so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
