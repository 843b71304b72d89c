/*
 * Holds a verification token and an extra string alongside BaseInfo.
 */
package com.alibaba.security.realidentity.bridge;

public final class VerifyInfo extends BaseInfo {

    public String token;
    public String extra;

}
