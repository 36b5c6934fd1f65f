// Stand-in for the OkGo HTTP library (com.lzy.okgo): the converted result of a request.
package com.lzy.okgo.model;

public class Response<T> {

    private final T mBody;

    public Response(T body) {
        mBody = body;
    }

    public T body() {
        return mBody;
    }
}
