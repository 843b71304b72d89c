// Stand-in for the JSI engine's native bridge (libjsi, not available here): there is no engine, so commands answer null.
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public final class Bridge {
    public static void nativeDelete(long handle, int kind) {
    }

    public static Object cmd(JsRuntime runtime, int command, long handle) {
        return null;
    }
}
