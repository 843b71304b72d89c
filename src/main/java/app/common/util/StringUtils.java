package app.common.util;

/**
 * Text clean-up for values sent in reports.
 */
public class StringUtils {

    /** The text trimmed, or "" for null. */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
