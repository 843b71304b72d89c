/*
 * Object-side string wrapper over a handle; value stays null until assigned.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsString extends JsObjectBase {
    public String value = null;

    public JsString(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
