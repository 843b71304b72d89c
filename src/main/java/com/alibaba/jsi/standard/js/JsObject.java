/*
 * Wraps a native object handle, passing runtime and handle to JsObjectBase.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsObject extends JsObjectBase {
    public JsObject(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
