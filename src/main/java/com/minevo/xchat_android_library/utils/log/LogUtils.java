package com.minevo.xchat_android_library.utils.log;

import com.orhanobut.logger.Logger;

/**
 * The library's logger, on top of orhanobut Logger. The tag is a String, a Class (its simple name)
 * or any object (the simple name of its class). A message is formatted with the arguments when
 * there are any; a Throwable as message or as last argument is logged with its stack trace.
 */
public class LogUtils {

    public static void d(Object tag, String format, Object... args) {
        print(Logger.DEBUG, tag, format, args);
    }

    public static void log(Object tag, String format, Object... args) {
        print(Logger.DEBUG, tag, format, args);
    }

    public static void logInfo(Object tag, String format, Object... args) {
        print(Logger.INFO, tag, format, args);
    }

    public static void w(Object tag, String format, Object... args) {
        print(Logger.WARN, tag, format, args);
    }

    public static void warn(Object tag, String format, Object... args) {
        print(Logger.WARN, tag, format, args);
    }

    public static void logWarn(Object tag, String format, Object... args) {
        print(Logger.WARN, tag, format, args);
    }

    public static void error(Object tag, Object message, Object... args) {
        print(Logger.ERROR, tag, message, args);
    }

    public static void logError(Object tag, Object message, Object... args) {
        print(Logger.ERROR, tag, message, args);
    }

    public static void logException(Object tag, Throwable throwable) {
        print(Logger.ERROR, tag, throwable);
    }

    private static void print(int priority, Object tag, Object message, Object... args) {
        Throwable throwable = null;
        String text;
        if (message instanceof Throwable) {
            throwable = (Throwable) message;
            text = String.valueOf(throwable.getMessage());
        } else {
            text = String.valueOf(message);
            if (args != null && args.length > 0) {
                if (args[args.length - 1] instanceof Throwable) {
                    throwable = (Throwable) args[args.length - 1];
                }
                try {
                    text = String.format(text, args);
                } catch (RuntimeException e) {
                    // keep the unformatted text when the arguments don't fit the format
                }
            }
        }
        Logger.log(priority, tagOf(tag), text, throwable);
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            return null;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        Class<?> cls = tag instanceof Class ? (Class<?>) tag : tag.getClass();
        return cls.getSimpleName();
    }
}
