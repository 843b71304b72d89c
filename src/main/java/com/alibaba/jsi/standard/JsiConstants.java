/*
 * Declares an empty public class with no fields or methods.
 */
package com.alibaba.jsi.standard;

public class JsiConstants {
}
