package com.alibaba.security.realidentity;

/**
 * Result of a real-identity verification; code is the value reported in the track logs.
 */
public enum RPResult {
    AUDIT_NOT(-1), AUDIT_EXCEPTION(0), AUDIT_PASS(1), AUDIT_FAIL(2), AUDIT_IN_AUDIT(3);

    public final int code;

    RPResult(int code) {
        this.code = code;
    }
}
