/*
 * Wraps a native Error handle, passing runtime and handle to JsObjectBase.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsError extends JsObjectBase {
    public JsError(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
