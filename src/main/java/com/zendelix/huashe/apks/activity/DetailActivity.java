/*
 * Lists entries for one data category named by the "value" extra, with the "name" extra as the
 * screen title. initData starts a GET request to a JSON file built from that value while the
 * BaseActivity progress dialog is shown. Gson parses the reply into AllInfoBean. A non-empty data
 * list goes to an AllDetailAdapter, which also gets the value; an empty list shows the no-data
 * panel instead.
 */
package com.zendelix.huashe.apks.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zendelix.huashe.apks.R;
import com.zendelix.huashe.apks.adapter.AllDetailAdapter;
import com.zendelix.huashe.apks.base.BaseActivity;
import com.zendelix.huashe.apks.bean.AllInfoBean;
import com.zendelix.huashe.apks.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DetailActivity extends BaseActivity {
    private TextView mTvTitleLeft, mTvTitleDesc;
    private RelativeLayout mRlNoInfo;
    private TextView mTvNoInfo;
    private ListView mListView;

    /**
     * Both come from extras; a null value would make the request URL contain "null".
     */
    private String mName, mValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        mName = getIntent().getStringExtra("name");
        mValue = getIntent().getStringExtra("value");
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = (TextView) findViewById(R.id.tv_title_left);
        mTvTitleDesc = (TextView) findViewById(R.id.tv_title_desc);
        mRlNoInfo = (RelativeLayout) findViewById(R.id.rl_no_info);
        mTvNoInfo = (TextView) findViewById(R.id.tv_no_info);
        mListView = (ListView) findViewById(R.id.list_view);

        mTvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getInfo();
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText(mName);
    }

    private void getInfo() {
        mDialog.show();
        OkGo.<String>get("http://f.apiplus.net/" + mValue + "-20.json")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before parsing, so it closes even if parsing
                        // fails.
                        mDialog.cancel();
                        Gson gson = new Gson();
                        // A malformed body makes Gson throw JsonSyntaxException, and a missing
                        // data field makes data.size() throw NullPointerException. Both are
                        // RuntimeExceptions and end in the same toast.
                        try {
                            AllInfoBean allInfoBean = gson.fromJson(response.body(), AllInfoBean.class);
                            List<AllInfoBean.DataBean> data = allInfoBean.data;
                            if (data.size() > 0) {
                                AllDetailAdapter adapter = new AllDetailAdapter(DetailActivity.this, data, mValue);
                                mListView.setAdapter(adapter);
                            } else {
                                mRlNoInfo.setVisibility(View.VISIBLE);
                                mTvNoInfo.setText("暂时没有数据哦~~");
                            }
                        } catch (RuntimeException e) {
                            ToastUtils.showMyToast(DetailActivity.this, "请求数据频率过快");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On network or HTTP failure the dialog closes and the list stays blank,
                        // with no message.
                        mDialog.cancel();
                    }
                });
    }

}
