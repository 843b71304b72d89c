/*
 * Plain record of a native handle with runtime, kind and name; kind starts at -1 and released
 * starts false.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsHandle {
    public long handle;
    public boolean released;
    public JsRuntime runtime = null;
    public int kind = -1;
    public String name = null;

    public JsHandle(long handle) {
        this.handle = handle;
        this.released = false;
    }
}
