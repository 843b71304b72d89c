/*
 * Wraps a native Date handle, passing runtime and handle to JsObjectBase.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsDate extends JsObjectBase {
    public JsDate(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
