/*
 * Mutable bean for the temporary credentials that LogModel fetches from the server and turns into
 * the log client's STS credential provider; @Keep stops shrinking tools from removing or renaming
 * it.
 */
package com.minevo.xchat_android_core.statistic;

import androidx.annotation.Keep;

@Keep
class AliyunLogToken {

    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Kept as plain text and never checked; LogModel drops a cached token only after an upload
     * using it fails.
     */
    private String expiration;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
