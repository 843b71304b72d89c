package com.alibaba.security.biometrics.theme;

/**
 * Face-capture options of the biometrics screen.
 */
public class ALBiometricsConfig {
    private int transitionMode;
    private boolean needSound;
    private boolean needFailResultPage;

    public int getTransitionMode() {
        return transitionMode;
    }

    public boolean isNeedSound() {
        return needSound;
    }

    public boolean isNeedFailResultPage() {
        return needFailResultPage;
    }
}
