// Stand-in for the Qiniu Android SDK's UrlSafeBase64 (not served): URL-safe Base64 with padding.
package com.qiniu.android.utils;

import java.util.Base64;

public final class UrlSafeBase64 {
    public static String encodeToString(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
