package com.alibaba.security.realidentity;

/**
 * Listener of one verification: its start, the face capture and the final result.
 */
public abstract class FinishCallback {
    public void onStart() {
    }

    public abstract void onFinish(RPResult result, String code, String message);

    public void onBiometricsStart() {
    }

    public void onBiometricsFinish(int code) {
    }
}
