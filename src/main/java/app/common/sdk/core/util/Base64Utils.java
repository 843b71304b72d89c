package app.common.sdk.core.util;

import android.util.Base64;

/**
 * Base64 decoding that answers null for text that isn't Base64.
 */
public class Base64Utils {

    public static byte[] decode(String text) {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
