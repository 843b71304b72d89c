/*
 * Wraps a native function handle, passing runtime and handle to JsObjectBase.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsFunction extends JsObjectBase {
    public JsFunction(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
