/*
 * Holds one process-wide integer certification type in a lazily created singleton. Callers store
 * it with setCertificationType and read it back through get(), and the volatile instance field
 * lets other threads see the finished object.
 */
package com.minevo.xchat_android_core.certification;

/**
 * 实名认证开关, 由初始化信息写入: 0 不需要, 1/2 需要的认证方式
 */
public class BoradBindPhoneCertificationModel {

    private static volatile BoradBindPhoneCertificationModel instance;
    /**
     * Stays 0 until setCertificationType is called.
     */
    private int certificationType;

    public static BoradBindPhoneCertificationModel get() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (BoradBindPhoneCertificationModel.class) {
                if (instance == null) {
                    instance = new BoradBindPhoneCertificationModel();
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
