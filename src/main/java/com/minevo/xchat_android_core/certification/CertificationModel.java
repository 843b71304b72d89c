/*
 * Stores a single integer certification type in a singleton that is created on first use. A setter
 * writes the value and a getter reads it back, and both are reached through get().
 */
package com.minevo.xchat_android_core.certification;

/**
 * 实名认证开关, 由初始化信息写入: 0 不需要, 1/2 需要的认证方式
 */
public class CertificationModel {

    private static volatile CertificationModel instance;
    /**
     * Reads as 0 until setCertificationType runs.
     */
    private int certificationType;

    public static CertificationModel get() {
        // This is double-checked locking: it takes the lock only while the instance is still null.
        if (instance == null) {
            synchronized (CertificationModel.class) {
                if (instance == null) {
                    instance = new CertificationModel();
                }
            }
        }
        return instance;
    }

    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }
}
