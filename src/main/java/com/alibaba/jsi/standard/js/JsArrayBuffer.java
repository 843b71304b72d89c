/*
 * Wraps an array buffer handle; offset, length, type, kind and buffer start at -1 or null until a
 * caller sets them.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;

import java.nio.ByteBuffer;

public class JsArrayBuffer extends JsObjectBase {
    public int offset = -1;
    public int length = -1;
    public int type = -1;
    public int kind = -1;
    public ByteBuffer buffer = null;

    public JsArrayBuffer(JsRuntime jsi, long handle) {
        super(jsi, handle);
    }
}
