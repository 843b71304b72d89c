/*
 * Wraps a native Symbol handle, passing runtime and handle to JsObjectBase.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsSymbol extends JsObjectBase {
    public JsSymbol(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
