// Stand-in for the OkGo HTTP library (com.lzy.okgo): download progress in bytes
// (totalSize is -1 when the server sends no length).
package com.lzy.okgo.model;

public class Progress {

    public long currentSize;
    public long totalSize;
}
