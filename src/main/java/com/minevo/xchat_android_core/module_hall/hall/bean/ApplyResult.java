/*
 * Holds a single int code behind a getter, with no setter or constructor to change it.
 */
package com.minevo.xchat_android_core.module_hall.hall.bean;

public class ApplyResult {
    private int code;

    public int getCode() {
        return code;
    }
}
