/*
 * Shows one news item whose title, author, comment count and body arrive as String extras on the
 * starting Intent, under a "资讯详情" title. initView binds the six text views, initData copies the
 * four extras into them, and setViewData sets the title. The back control finishes the activity.
 */
package com.zendelix.huashe.apks.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;

/*
资讯详情：ThirdFragment 传入作者、标题、评论数和正文
 */
public class WzNewsActivity extends BaseActivity {

    private TextView mTvTitleLeft, mTvTitleDesc;
    private TextView mTvTitle, mTvName, mTvNum, mTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wz_news);
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvContent = (TextView) findViewById(R.id.tv_content);

        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTvName.setText(getIntent().getStringExtra("name"));
        // The count has to arrive as a String extra. A missing one reads as null, which string
        // concatenation prints as "null", giving "null评论".
        mTvNum.setText(getIntent().getStringExtra("num") + "评论");
        mTvContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("资讯详情");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_left) {
            finish();
        }
    }
}
