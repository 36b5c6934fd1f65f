/*
 * Placeholder screen that shows a title and an empty-state message chosen by the "type" extra.
 * Codes "1" to "6" each map to one page: notices, photos, records, logs, fans and follows. Any
 * other value leaves both texts at their layout defaults. The back label closes the screen.
 */
package com.zendelix.huashe.apks.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;

/*
我的通知-系统通知-注册的用户提示
头像相册
 */
public class EmptyActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft, mTvTitleDesc;
    private TextView mTv_name;

    /**
     * Switching on a null String throws NullPointerException, so the launching Intent must supply
     * "type".
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        mType = getIntent().getStringExtra("type");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTv_name = (TextView) findViewById(R.id.tv_name);

        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Must use the same codes as setViewData so that each message matches its title.
        switch (mType) {
            case "1":
                mTv_name.setText("暂时没有通知哦");
                break;
            case "2":
                mTv_name.setText("暂时没有发布照片哦");
                break;
            case "3":
                mTv_name.setText("暂时没有记录信息哦");
                break;
            case "4":
                mTv_name.setText("暂时没有日志信息哦");
                break;
            case "5":
                mTv_name.setText("暂时没有任何粉丝哦");
                break;
            case "6":
                mTv_name.setText("暂时没有关注任何人哦");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setViewData() {
        switch (mType) {
            case "1":
                mTvTitleDesc.setText("系统通知");
                break;
            case "2":
                mTvTitleDesc.setText("我的相册");
                break;
            case "3":
                mTvTitleDesc.setText("我的记录");
                break;
            case "4":
                mTvTitleDesc.setText("我的日志");
                break;
            case "5":
                mTvTitleDesc.setText("我的粉丝");
                break;
            case "6":
                mTvTitleDesc.setText("我的关注");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            default:
                break;
        }
    }
}
