/*
 * Holds a Java string locally and renders as that raw string, including null if it was given null.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsStringValue extends JsPrimitive {
    public String value;
    public JsStringValue(String value){
        // Handle 0 keeps this value out of ReferenceRegistry and makes release a no-op for native
        // memory.
        super(null, 0);
        this.value = value;

    }

    @Override
    public String toJsString(JsRuntime runtime) {
        return this.value;
    }

    @Override
    public boolean isString() {
        return true;
    }

    public String getValue() {
        return this.value;
    }
}
