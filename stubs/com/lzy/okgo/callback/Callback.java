// Stand-in for the OkGo HTTP library (com.lzy.okgo): callback of a request; convertResponse
// runs on OkHttp's thread, the other methods on the main thread.
// onError follows a failed connection, an HTTP error status or a body that can't be read.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

public abstract class Callback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws IOException;
}
