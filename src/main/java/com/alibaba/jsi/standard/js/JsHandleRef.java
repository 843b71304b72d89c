package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.ReferenceRegistry;

/**
 * A native handle not bound to a runtime, registered on creation.
 */
public class JsHandleRef implements JsReference {
    public long handle;
    public boolean released;

    /**
     * Registers every handle, including zero, since nothing here checks it.
     */
    public JsHandleRef(long handle) {
        this.handle = handle;
        this.released = false;
        ReferenceRegistry.registerHandle(this);
    }
}
