/*
 * Tests whether an entire string, not just part of it, matches Android's Patterns.WEB_URL
 * expression.
 */
package app.common.util;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    public static boolean isValidUrl(String url){
        Pattern pattern = Patterns.WEB_URL;
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }
}
