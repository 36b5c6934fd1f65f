/*
 * Shows a single image from the "imagepath" extra in full view. Glide loads it at low priority,
 * shows a half-size thumbnail first, and shows the head placeholder until the image arrives. The
 * title-bar right button opens FZEditTextActivity to write a comment, and the left button closes
 * the screen.
 */
package com.zendelix.huashe.apks.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;

public class FZPhotoActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private String mImagePath;
    private ImageView mIv_image;
    private TextView mTv_title_right;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fz_photo);

        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        // The path is read here rather than in initData, because the Glide call at the end of this
        // method needs it.
        mImagePath = getIntent().getStringExtra("imagepath");
        mIv_image = (ImageView) findViewById(R.id.iv_image);
        mTv_title_right = (TextView) findViewById(R.id.tv_title_right);
        mTv_title_right.setText("评论");
        mTv_title_right.setVisibility(View.VISIBLE);
        mTvTitleLeft.setOnClickListener(this);
        mTv_title_right.setOnClickListener(this);
        // DiskCacheStrategy.RESULT keeps only the resized, decoded image on disk, not the source
        // file. thumbnail(0.5f) first shows a copy at half the target size.
        Glide.with(this)
                .load(mImagePath)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .placeholder(R.mipmap.icon_head)
                .into(mIv_image);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("图片");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // No extras are passed, so the comment screen does not know which image it belongs
                // to.
                Intent intent = new Intent(this, FZEditTextActivity.class);
                startActivity(intent);
                break;
        }

    }
}
