// Stand-in for the NIM UIKit's LogUtil (not served; in-process).
package com.netease.nim.uikit.common.util.log;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

public class LogUtil {
    public static void print(String msg) {
        AbsNimLog.i("NimUIKit", msg);
    }
}
