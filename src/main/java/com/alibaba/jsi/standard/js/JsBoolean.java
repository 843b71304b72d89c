/*
 * Holds a Java boolean locally with no native handle, reports itself as a boolean and renders as
 * true or false.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsBoolean extends JsScalar{
    public boolean value;

    public JsBoolean(boolean val){
        this.value = val;
    }

    @Override
    public String toJsString(JsRuntime runtime) {
        return value ? "true" : "false";
    }

    @Override
    public boolean isBoolean() {
        return true;
    }

    public boolean getValue(){
        return this.value;
    }
}
