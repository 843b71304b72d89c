/*
 * Base wrapper for a native value handle: a non-zero handle is registered with ReferenceRegistry
 * on construction, then deleted through Bridge and unregistered on release, while handle 0 marks a
 * Java-only value.
 */
package com.alibaba.jsi.standard.js;

import com.alibaba.jsi.standard.JsRuntime;
import com.alibaba.jsi.standard.ReferenceRegistry;

public class JsValue implements JsReference {
    public JsRuntime runtime = null;
    public long handle = 0L;
    public boolean released = false;

    /**
     * Ignores jsi, so a value built this way never carries a runtime.
     */
    public JsValue(JsRuntime jsi) {
        this.runtime = null;
        this.handle = 0L;
    }

    public JsValue(JsRuntime jsi, long handle) {
        this.runtime = jsi;
        this.handle = handle;
        if (handle != 0L) {
            ReferenceRegistry.register(jsi, this);
        }
    }

    public boolean isVoid() {
        return false;
    }

    public boolean isNumber() {
        return false;
    }

    public boolean isBoolean() {
        return false;
    }

    public boolean isString() {
        return false;
    }

    public void release() {
        // Native deletion happens at most once; repeat calls or handle-0 values only set released.
        if (this.handle != 0L) {
            if (!this.released) {
                Bridge.nativeDelete(this.handle, 1);
                this.handle = 0L;
                // Unregistering runs before runtime is cleared, since it needs the owning runtime.
                ReferenceRegistry.unregister(this.runtime, this);
                this.runtime = null;
            }
        }
        this.released = true;
    }

    public String toJsString(JsRuntime runtime) {
        String result = null;
        if (this.handle != 0L) {
            // Sends command 50 with the handle; handle 0 or any reply that is not a String yields
            // null.
            Object obj = Bridge.cmd(runtime, 50, this.handle);
            if (obj instanceof String) {
                result = (String) obj;
            }
        }
        return result;
    }
}
