package com.alibaba.security.realidentity;

/**
 * Deprecated result callback that also hears when the face capture starts and how it ended.
 */
public interface BiometricsResultCallback extends ResultCallback {
    /** Face capture started. */
    void onBiometricsStart();

    /** Face capture ended; true when it succeeded. */
    void onBiometricsFinish(boolean success);
}
