package com.alibaba.jsi.standard;

import com.alibaba.jsi.standard.js.JsReference;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the live native references per runtime, and those not bound to a runtime. Nothing
 * unregisters the latter, so they are held weakly and drop out once nothing else holds them.
 */
public final class ReferenceRegistry {
    private static final Map<JsRuntime, Set<JsReference>> byRuntime = new IdentityHashMap<>();
    private static final Set<JsReference> handles = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized void register(JsRuntime runtime, JsReference ref) {
        Set<JsReference> refs = byRuntime.get(runtime);
        if (refs == null) {
            refs = Collections.newSetFromMap(new IdentityHashMap<>());
            byRuntime.put(runtime, refs);
        }
        refs.add(ref);
    }

    public static synchronized void unregister(JsRuntime runtime, JsReference ref) {
        Set<JsReference> refs = byRuntime.get(runtime);
        if (refs != null) {
            refs.remove(ref);
            if (refs.isEmpty()) {
                byRuntime.remove(runtime);
            }
        }
    }

    public static synchronized void registerHandle(JsReference ref) {
        handles.add(ref);
    }
}
