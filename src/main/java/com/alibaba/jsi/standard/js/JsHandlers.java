/*
 * Default callbacks that do no real work: each method given a JsValue releases it, and the value
 * or data argument too for writes, then returns null, zero or true, while create and call only
 * return null.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

public class JsHandlers {
    public JsValue create(JsHandle undefined) {
        return null;
    }
    /**
     * Releases both the target and the value, so the caller must not use either JsValue
     * afterwards.
     */
    public JsValue defineProperty(JsRuntime runtime, JsValue object, String property, JsValue value) {
        object.release();
        value.release();
        return null;
    }
    public void setProperty(JsRuntime runtime, JsValue object, String property, JsValue value) {
        object.release();
        value.release();
    }
    public JsValue setIndex(JsRuntime runtime, JsValue object, int index, JsValue data) {
        object.release();
        data.release();
        return null;
    }
    public JsValue call(JsHandle prop) {
        return null;
    }
    public JsValue[] getOwnKeys(JsRuntime runtime, JsValue object) {
        object.release();
        return null;
    }
    public JsValue[] getValues(JsRuntime runtime, JsValue object) {
        object.release();
        return null;
    }
    public JsValue getIndex(JsRuntime runtime, JsValue object, int index) {
        object.release();
        return null;
    }
    /**
     * Returns 0 after releasing object; the index argument is never read.
     */
    public int getIndexCount(JsRuntime runtime, JsValue object, int index) {
        object.release();
        return 0;
    }
    public JsValue getNamed(JsRuntime runtime, JsValue object, String property) {
        object.release();
        return null;
    }
    public int getPropertyCount(JsRuntime runtime, JsValue object, String property) {
        object.release();
        return 0;
    }
    public JsValue getProperty(JsRuntime runtime, JsValue object, String property) {
        object.release();
        return null;
    }
    /**
     * Reports any property as present without checking it, after releasing object.
     */
    public boolean hasProperty(JsRuntime runtime, JsValue object, String property) {
        object.release();
        return true;
    }
    public boolean hasIndex(JsRuntime runtime, JsValue object, int index) {
        object.release();
        return true;
    }
}
