package com.alibaba.jsi.standard.js;

/**
 * Something that holds a native JS handle and is tracked by ReferenceRegistry.
 */
public interface JsReference {
}
