// Stand-in for the NetEase IM SDK's InvocationFuture (not served; in-process).
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
