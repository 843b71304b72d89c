/*
 * Supplies OSS upload credentials by copying key, secret, token and expiry from the upload
 * configuration into a FederationToken.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.upload.UploadFileConfigParams;

final class CredentialsFactory extends CredentialsSource {
    final OssConfigHolder owner;
    final UploadFileConfigParams params;

    CredentialsFactory(OssConfigHolder ossConfigHolder, UploadFileConfigParams uploadFileConfigParams) {
        this.owner = ossConfigHolder;
        this.params = uploadFileConfigParams;
    }

    /**
     * Builds a fresh token on each call from the current params getters, so params must be
     * non-null and later changes to it show up in the next token.
     */
    @Override
    public final FederationToken createCredentials() {
        return new FederationToken(this.params.getKey(), this.params.getSecret(), this.params.getToken(), this.params.getExpired());
    }
}
