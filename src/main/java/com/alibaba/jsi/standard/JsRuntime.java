package com.alibaba.jsi.standard;

/**
 * A JS runtime instance; values and refs created in it are tracked by ReferenceRegistry.
 */
public class JsRuntime {
}
