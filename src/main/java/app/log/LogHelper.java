package app.log;

import com.uc.webview.export.cyclone.UCLogger;
import com.uc.webview.export.internal.SDKFactory;
import com.uc.webview.export.internal.utility.Log;

/**
 * 日志辅助工具类
 */
public class LogHelper {

    /**
     * 字符串拼接方法，用于日志格式化
     * @param a 前缀字符串
     * @param b 后缀字符串
     * @return 拼接后的字符串
     */
    public static String concat(String a, String b) {
        // A null argument becomes the text "null", so concat(null, "x") gives "nullx".
        return a + b;
    }

    /**
     * 日志缓存方法，用于记录日志到缓存
     * @param logger 日志记录器
     * @param tag 日志标签
     * @param throwables 附带的异常
     * @param message 日志消息
     * @return 字符串构建器，包含日志消息
     */
    public static StringBuilder cacheLog(UCLogger logger, String tag, Throwable[] throwables, String message) {
        logger.print2Cache(tag, throwables);
        // print2Cache runs before the builder is made, so a null message throws here only after
        // the cache write has happened.
        return new StringBuilder(message);
    }

    /**
     * 创建新的字符串构建器
     * @param format 初始内容
     * @return 初始化后的字符串构建器
     */
    public static StringBuilder newBuilder(String format) {
        // Unlike new StringBuilder(message) in cacheLog, append turns a null format into the text
        // "null" instead of throwing.
        return new StringBuilder().append(format);
    }

    /**
     * 记录长整型值的日志
     * @param prefix 消息前缀
     * @param value 长整型值
     * @param tag 日志标签
     */
    public static void logLong(String prefix, long value, String tag) {
        // A null prefix throws NullPointerException. The value is appended in decimal, so prefix
        // "n=" with 42 gives "n=42".
        Log.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * 通过 SDKFactory 检查标志值
     * @param hotspotFlag 标志值
     * @return 是否设置了该标志
     */
    public static boolean isFlagSet(long hotspotFlag) {
        return SDKFactory.c(Long.valueOf(hotspotFlag));
    }

    /**
     * 记录字符串值的日志
     * @param prefix 消息前缀
     * @param value 字符串值
     * @param tag 日志标签
     */
    public static void logString(String prefix, String value, String tag) {
        Log.d(tag, new StringBuilder(prefix).append(value).toString());
    }
}
