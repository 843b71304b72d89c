package com.minevo.xchat_android_core.certification.event;

public class CertificationResultEvent {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
