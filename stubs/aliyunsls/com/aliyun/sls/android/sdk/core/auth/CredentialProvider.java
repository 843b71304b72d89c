// Stand-in for the old Aliyun SLS Android SDK's CredentialProvider (not served).
package com.aliyun.sls.android.sdk.core.auth;

public abstract class CredentialProvider {
}
