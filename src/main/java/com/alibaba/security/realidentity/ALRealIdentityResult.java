package com.alibaba.security.realidentity;

/**
 * Audit state of a real-identity verification, as the deprecated callbacks report it.
 */
public enum ALRealIdentityResult {
    AUDIT_NOT, AUDIT_IN_AUDIT, AUDIT_PASS, AUDIT_FAIL, AUDIT_EXCEPTION
}
