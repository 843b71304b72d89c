/*
 * Local undefined-or-null value: true, the default, means undefined and false means null, rendered
 * as Void(undefined) or Void(null).
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsVoid extends JsScalar {
    public boolean value;

    public JsVoid(){
        this.value = true;
    }

    public JsVoid(boolean val){
        this.value = val;
    }

    @Override
    public String toJsString(JsRuntime runtime) {
        return String.format("Void(%s)", this.value ? "undefined" : "null");
    }

    @Override
    public boolean isVoid() {
        return true;
    }

    public boolean getValue(){
        return this.value;
    }
}
