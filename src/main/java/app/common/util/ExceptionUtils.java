/*
 * Renders a throwable's full stack trace into a string, returning an empty string for null.
 */
package app.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ExceptionUtils {
    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        try {
            throwable.printStackTrace(printWriter);
            String result = stringWriter.toString();
            return result;
       }
        finally {
            // Closing in finally releases the writer even if printing throws.
            printWriter.close();
        }
    }
}
