/*
 * Plain holder for the temporary key pair, security token and expiration of an STS credential;
 * toString prints every field.
 */
package com.alibaba.security.realidentity.bridge;

/**
 * OSS STS授权的token
 */
public final class FederationToken {
    public String tempAk;
    public String tempSk;
    public String securityToken;
    /**
     * Package-private, unlike the other fields, so only code in this package can read the
     * expiration directly.
     */
    long expiration;

    public FederationToken(String tempAk, String tempSk, String securityToken, long expiration) {
        this.tempAk = tempAk;
        this.tempSk = tempSk;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    @Override
    public final String toString() {
        return "OSSFederationToken [tempAk=" + this.tempAk + ", tempSk=" +
            this.tempSk + ", securityToken=" + this.securityToken + ", expiration=" +
            this.expiration + "]";
    }
}
