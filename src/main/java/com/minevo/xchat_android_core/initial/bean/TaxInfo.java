/*
 * Declares an empty class with no fields or methods.
 */
package com.minevo.xchat_android_core.initial.bean;

public class TaxInfo {
}
