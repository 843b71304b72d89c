/*
 * Wraps a native Promise handle, passing runtime and handle to JsObjectBase.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsPromise extends JsObjectBase {
    public JsPromise(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
