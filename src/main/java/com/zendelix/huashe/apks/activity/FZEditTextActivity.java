/*
 * Reply form. Submit first checks that the text field is not empty. It then shows a cancelable
 * progress dialog and starts a worker thread. That thread waits one second, closes the dialog and
 * shows a success toast. The typed text is only tested for emptiness and is not passed anywhere.
 * The title-bar left button closes the screen.
 */
package com.zendelix.huashe.apks.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.utils.ToastUtils;

public class FZEditTextActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_submit;
    private EditText mEt_text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fz_edittext);

        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mEt_text = (EditText) findViewById(R.id.et_text);
        mTv_submit = (TextView) findViewById(R.id.tv_submit);
        mTvTitleLeft.setOnClickListener(this);
        mTv_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("回复");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_submit:
                // TextUtils.isEmpty only checks for null or zero length, so text that is only
                // spaces passes and counts as a reply.
                if (TextUtils.isEmpty(mEt_text.getText().toString())) {
                    ToastUtils.showMyToast(this, "请输入回复内容~");

                } else {
                    // The dialog has an empty title and is indeterminate and cancelable, so Back
                    // can close it before the thread finishes.
                    final ProgressDialog dialog = ProgressDialog.show(this, "", "提交回复中...", true, true);
                    Thread t = new Thread(new Runnable() {
                        public void run() {
                            try {
                                // An interrupt only logs the stack trace, and the thread goes on
                                // to report success anyway.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                            // A Toast needs a Looper on the thread that creates it, so this worker
                            // thread prepares one before showing the toast.
                            Looper.prepare();
                            ToastUtils.showMyToast(FZEditTextActivity.this, "提交成功，请等待审核回复内容");
                            // the toast lives on this thread's looper: end it once the toast is gone
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    Looper.myLooper().quit();
                                }
                            }, 3500);
                            // loop() blocks this thread, handling the toast and the delayed quit.
                            // After the quit, loop returns and the thread ends.
                            Looper.loop();
                        }
                    });
                    t.start();
                }
                break;
        }
    }
}
