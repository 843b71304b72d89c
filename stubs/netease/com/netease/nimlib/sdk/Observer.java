// Stand-in for the NetEase IM SDK's Observer (not served; in-process).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
