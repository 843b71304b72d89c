/*
 * Wraps a native RegExp handle, passing runtime and handle to JsObjectBase.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsRegExp extends JsObjectBase {
    public JsRegExp(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
