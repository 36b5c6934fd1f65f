/*
 * Lets the user take or pick a photo, crop it to a square and preview it before submitting. The
 * photo button asks for camera permission through XPermission and, once it is granted, shows
 * RxDialogChooseImage. The gallery or camera result returns through onActivityResult and is handed
 * to UCrop, and UCrop's output URI is loaded into the preview. A loaded preview hides the photo
 * button and shows Submit. Submit shows a success toast and closes the screen.
 */
package com.zendelix.huashe.apks.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.utils.RxPhotoTool;
import com.zendelix.huashe.apks.utils.ToastUtils;
import com.zendelix.huashe.apks.utils.XPermission;
import com.zendelix.huashe.apks.view.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FZloadPhotoActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private String mImagePath;
    private ImageView mIv_image;
    private TextView mTv_photo;
    private Uri mResultUri;
    private TextView mTv_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fz_loadphoto);

        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mImagePath = getIntent().getStringExtra("imagepath");
        mTv_photo = (TextView) findViewById(R.id.tv_photo);
        mTv_submit = (TextView) findViewById(R.id.tv_submit);
        mIv_image = (ImageView) findViewById(R.id.iv_image);
        mTvTitleLeft.setOnClickListener(this);
        mTv_photo.setOnClickListener(this);
        mTv_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("发布图片");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_photo:
                doCamera();
                break;
            case R.id.tv_submit:
                ToastUtils.showMyToast(this, "图片发布成功，请静待审核");
                finish();
                break;
        }
    }

    private void doCamera() {
        // 101 is the request code for this permission request. On denial, a tips dialog replaces
        // the chooser.
        XPermission.requestPermissions(this, 101, new String[]{Manifest.permission.CAMERA}, new XPermission.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                initDialogChooseImage();
            }

            @Override
            public void onPermissionDenied() {
                XPermission.showTipsDialog(FZloadPhotoActivity.this, "相机", "无法上传照片");
            }
        });
    }

    private void initDialogChooseImage() {
        // A new chooser dialog is built on every tap of the photo button.
        RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(FZloadPhotoActivity.this, RxDialogChooseImage.LayoutType.TITLE);
        dialogChooseImage.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://选择相册之后的处理
                if (resultCode == RESULT_OK) {
                    // A gallery pick carries the image's URI in data.getData().
                    initUCrop(data.getData());
                }
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://选择照相机之后的处理
                if (resultCode == RESULT_OK) {
                    // The camera case does not read data. It uses the URI held in the static
                    // RxPhotoTool.imageUriFromCamera.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            case 5003://普通裁剪后的处理
                loadImageView(RxPhotoTool.cropImageUri);
                break;
            // On RESULT_OK, the cropped file's URI is kept in mResultUri and previewed. On
            // UCrop.RESULT_ERROR, the error message is shown. A cancel does nothing.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    mResultUri = UCrop.getOutput(data);
                    loadImageView(mResultUri);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    ToastUtils.showMyToast(this, "图片裁剪失败：" + UCrop.getError(data).getMessage());
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
        }
        // super runs after the switch for every request code, including codes not matched above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initUCrop(Uri uri) {
        // The crop's file name is the local time to the second, so two crops within the same
        // second write to the same cache file.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), imageName + ".jpeg"));
        //初始化UCrop配置
        UCrop.Options options = new UCrop.Options();
        //设置是否可以缩放图片
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //配置标题栏颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.title_text_color));
        //配置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.title_text_color));
        // Zoom is capped at 5x. 666 ms is how long the image takes to animate back inside the crop
        // bounds.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(666);

        // The crop is forced to 1:1 and limited to 1000x1000. For example, a 3000x2000 photo gives
        // at most a 2000x2000 square, which is scaled down to 1000x1000.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }

    private void loadImageView(Uri uri) {
        // Once an image is shown, the photo button is hidden, so no second image can be picked
        // without reopening the screen.
        mTv_submit.setVisibility(View.VISIBLE);
        mTv_photo.setVisibility(View.GONE);
        // The URI is converted to a path string, and Glide then loads it as a File, so the
        // conversion must return an existing path.
        String headPath = RxPhotoTool.getImageAbsolutePath(this, uri);
        File file = new File(headPath);
        Glide.with(this)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .into(mIv_image);
    }


}
