/*
 * Holds a single integer status, written with setStatus and read with getStatus, and it defaults
 * to 0.
 */
package com.minevo.xchat_android_core.certification.event;

/**
 * 实名认证页返回的结果状态
 */
public class CertificationResultEvent {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
