// Stand-in for the OkGo HTTP library (com.lzy.okgo): base request, run through one shared
// OkHttpClient; every callback reaches the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

public abstract class Request<T, R extends Request> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String mUrl;
    private final Headers.Builder mHeaders = new Headers.Builder();
    private Object mTag;

    public Request(String url) {
        mUrl = url;
    }

    protected abstract okhttp3.Request.Builder newBuilder();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        mHeaders.add(key, value);
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        final Runnable error = new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(null));
            }
        };
        okhttp3.Request request = newBuilder().url(mUrl).headers(mHeaders.build()).tag(mTag).build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(error);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        handler.post(error);
                        return;
                    }
                    final Response<T> result = new Response<>(callback.convertResponse(response));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (IOException e) {
                    handler.post(error);
                } finally {
                    response.close();
                }
            }
        });
    }
}
