/*
 * The no-arg constructor gives a local value with handle 0, no runtime and no registration.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsScalar extends JsValue {
    public JsScalar() {
        super(null);
    }

    public JsScalar(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
