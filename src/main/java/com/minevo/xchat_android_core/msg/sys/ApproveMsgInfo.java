/*
 * Holds one int status behind a getter, with no setter or constructor to change it.
 */
package com.minevo.xchat_android_core.msg.sys;

public class ApproveMsgInfo {
    private int status;

    public int getStatus() {
        return status;
    }
}
