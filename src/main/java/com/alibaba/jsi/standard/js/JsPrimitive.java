/*
 * Scalar base for handle-backed primitives; forwards runtime and handle to JsScalar.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsPrimitive extends JsScalar {
    public JsPrimitive(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
