/*
 * Manages the daily log files in the configured log directory. writeLog writes text to a file
 * named by the current date and creates that file if needed. Pruning sorts the directory newest
 * first by modification time and deletes files beyond the newest seven, after which zipLogFiles
 * compresses the whole directory into one dated archive. Everything is static, and the only shared
 * state is the directory itself.
 */
package com.minevo.xchat_android_core.statistic;

import androidx.annotation.Keep;

import com.orhanobut.logger.Logger;
import com.minevo.xchat_android_library.utils.FileNameUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;
import app.common.util.FileUtils;
import com.minevo.xchat_android_library.utils.TimeUtils;
import com.minevo.xchat_android_library.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

@Keep
final class LogFile {

    /**
     * Number of newest files kept; after sorting, index 7 and beyond are candidates for deletion.
     */
    private static final int MAX_LOG_FILE = 7;
    private static final String ZIP_PREFIXION = "erban-android-log";
    private static final String PREFIXION = "erban-";
    private static final String SUFFIX_ZIP = ".zip";
    private static final String SUFFIX = ".log";

    /**
     * Deletes at most one file per call, the first one past the newest seven, and returns true
     * only if that delete succeeded. With 9 files, the first call deletes index 7 (9 to 8), the
     * second deletes index 7 again (8 to 7), and the third returns false because 7 is not more
     * than MAX_LOG_FILE.
     */
    static boolean deleteLogFiles() {
        File[] files = sortLogFileByLastModified();
        if (files != null && files.length > MAX_LOG_FILE) {
            for (int i = 0; i < files.length; i++) {
                if (i > MAX_LOG_FILE - 1 && files[i].exists()) {
                    File file = files[i];
                    boolean rtnVal = file.delete();
                    if (rtnVal) {
                        Logger.d("删除多余7个日志记录文件成功：" + file.getAbsolutePath());
                    }
                    return rtnVal;
                }
            }
        }
        return false;
    }

    /**
     * 获取Log File文件实例
     */
    private static File getLogFile() throws IOException {
        // The name depends only on the current date, so every write on the same day lands in the
        // same file.
        File file = new File(BasicConfig.INSTANCE.getAppLogDir(), getLogStrFile());
        if (!file.exists()) {
            boolean rtn = file.createNewFile();
            Logger.d("创建日志文件:" + file.getAbsolutePath() + (rtn ? "成功" : "失败"));
        }
        return file;
    }

    private static String getLogStrFile() {
        return PREFIXION + TimeUtils.getCurrentDate() + SUFFIX;
    }

    private static String getLogZipStrFile() {
        return ZIP_PREFIXION + TimeUtils.getCurrentDate() + SUFFIX_ZIP;
    }

    static File[] sortLogFileByLastModified() {
        BasicConfig config = BasicConfig.INSTANCE;
        File dir = config.getAppLogDir();
        // Returns null when no usable log directory exists; deleteLogFiles treats null as nothing
        // to delete.
        if (dir == null || !dir.isDirectory() || !dir.exists()) {
            return null;
        }
        File[] files = dir.listFiles();
        Arrays.sort(files, new LogFileComparator());

        return files;
    }

    static void writeLog(String data) throws IOException {
        FileNameUtils.writeStringToFile(getLogFile(), data);
    }

    /**
     * Prunes by calling deleteLogFiles until it returns false, which leaves the newest seven files
     * unless a delete fails first. It then zips the entire log directory into a dated archive and
     * returns whatever ZipUtils.zipFile gives back, which StatisticManager treats as the archive
     * path.
     */
    static String zipLogFiles() {
        // 删除多余的日志文件,不压缩这些日志文件
        while (deleteLogFiles()) {
        }
        BasicConfig config = BasicConfig.INSTANCE;
        File zipFile = FileUtils.getFile(config.getAppContext(), getLogZipStrFile());
        return ZipUtils.zipFile(config.getAppLogDir().getAbsolutePath(), zipFile.getAbsolutePath());
    }

    private static class LogFileComparator implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            // Orders by descending lastModified, so the newest file sorts first and the array
            // index grows with age.
            if (o1.lastModified() > o2.lastModified()) {
                return -1;
            } else if (o1.lastModified() < o2.lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
