/*
 * Splits file names into extension and base name, and writes a string to a file, replacing what it
 * held.
 */
package com.minevo.xchat_android_library.utils;

import app.common.util.FileUtils;
import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

/**
 * 文件名称工具类
 */
public final class FileNameUtils {

    /**
     * 文件扩展名
     *
     * @param fileName 文件名称
     */
    public static String getExtension(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            int dot = fileName.lastIndexOf('.');
            // A trailing dot gives null rather than an empty extension: "a.txt" gives "txt", while
            // "a." and "a" give null.
            if ((dot > -1) && (dot < (fileName.length() - 1))) {
                return fileName.substring(dot + 1);
            }
        }
        return null;
    }

    /**
     * 文件基本名称
     *
     * @param fileName 文件名称
     */
    public static String getBaseName(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            // Remove directory
            int sepIndex = fileName.lastIndexOf(File.separator);
            // The name is only trimmed when it contains a separator, so "/a/b.txt" gives "b" but
            // "b.txt" comes back unchanged.
            if ((sepIndex > -1) && (sepIndex < fileName.length())) {
                fileName = fileName.substring(sepIndex + 1);

                // Remove extension
                int dot = fileName.lastIndexOf('.');
                if ((dot > -1) && (dot < (fileName.length()))) {
                    fileName = fileName.substring(0, dot);
                }
            }
        }
        return fileName;
    }

    public static void writeStringToFile(File file, String text) {
        BufferedSink bufferedSink = null;
        try {
            bufferedSink = Okio.buffer(Okio.sink(file));
            // Okio.sink opens the file without append, so old content is replaced, and two
            // newlines follow the text.
            bufferedSink.writeUtf8(text + "\n\n");
            bufferedSink.flush();
        } catch (IOException e) {
            // Write failures are printed and not rethrown, so the caller gets no result either
            // way.
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(bufferedSink);
        }
    }
}
