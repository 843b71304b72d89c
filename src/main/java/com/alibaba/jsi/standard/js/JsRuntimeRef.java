package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;
import com.alibaba.jsi.standard.ReferenceRegistry;

/**
 * A native handle owned by a runtime, registered with the runtime on creation.
 */
public class JsRuntimeRef implements JsReference {
    public JsRuntime runtime;
    public long handle;
    public boolean released;

    /**
     * Registers unconditionally, even for a zero handle, unlike JsValue, which skips zero.
     */
    public JsRuntimeRef(JsRuntime jsi, long handle) {
        this.runtime = jsi;
        this.handle = handle;
        this.released = false;
        ReferenceRegistry.register(jsi, this);
    }
}
