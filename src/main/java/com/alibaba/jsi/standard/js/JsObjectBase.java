/*
 * Common base for object kinds that passes runtime and handle straight to JsValue.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsObjectBase extends JsValue {
    public JsObjectBase(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
