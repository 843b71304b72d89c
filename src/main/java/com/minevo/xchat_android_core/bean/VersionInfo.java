/*
 * A bean that exposes one int status, with a getter only.
 */
package com.minevo.xchat_android_core.bean;

public class VersionInfo {
    private int status;

    public int getStatus() {
        return status;
    }
}
