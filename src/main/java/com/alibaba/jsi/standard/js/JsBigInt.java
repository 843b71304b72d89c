/*
 * Wraps a native BigInt handle, passed unchanged to JsPrimitive.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsBigInt extends JsPrimitive {
    public JsBigInt(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
