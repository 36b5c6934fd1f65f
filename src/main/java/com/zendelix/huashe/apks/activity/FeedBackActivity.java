/*
 * Feedback form with a category spinner, a description field and a contact field. onCreate runs
 * initData before setViewData, because initData fills the three category labels that setViewData
 * binds to the spinner through an ArrayAdapter. Submit checks the description first and then the
 * contact, and shows a toast for the first empty one. When both are filled, it shows a success
 * toast and closes the screen. The selected category and the text are not read beyond these
 * checks.
 */
package com.zendelix.huashe.apks.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTvTitleRight;
    private Spinner mSpinner;
    private EditText mEtDesc;
    private EditText mEtContact;
    /**
     * The list is created when the field is initialized, so initData can add to it, and the
     * spinner adapter wraps this same list.
     */
    private List<String> list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mTvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        mSpinner = (Spinner) findViewById(R.id.spinner);
        mEtDesc = (EditText) findViewById(R.id.et_desc);
        mEtContact = (EditText) findViewById(R.id.et_contact);
        // Passing this as the listener compiles only because a superclass implements
        // View.OnClickListener. The onClick below overrides that method.
        mTvTitleLeft.setOnClickListener(this);
        mTvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        list.add("功能异常");
        list.add("数据异常");
        list.add("其他建议");

    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("意见反馈");
        mTvTitleRight.setText("提交");
        mTvTitleRight.setVisibility(View.VISIBLE);
        // The built-in simple spinner layouts show the closed item and the drop-down rows as plain
        // text.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                // The description is checked first, so when both fields are empty only the
                // description prompt appears. TextUtils.isEmpty treats text made only of spaces as
                // filled.
                if (TextUtils.isEmpty(mEtDesc.getText().toString())){
                    Toast.makeText(this,"请输入反馈内容",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(mEtContact.getText().toString())){
                    Toast.makeText(this,"请输入联系方式",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }
}
