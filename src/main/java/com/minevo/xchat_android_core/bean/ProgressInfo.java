/*
 * Holds a current and total count pair; both are 0 when built with no arguments.
 */
package com.minevo.xchat_android_core.bean;

public class ProgressInfo {
    private long current;
    private long total;

    public ProgressInfo() {
    }

    public ProgressInfo(long current, long total) {
        this.current = current;
        this.total = total;
    }

}
