/*
 * Stores string values as one file per key in a directory and tracks them in an access-ordered
 * map, so the least recently used files can be deleted. put writes the file, records it with
 * addEntry and then calls trimToSize. get and remove use the tracked path first and fall back to
 * the path derived from the key, so files from earlier runs are still found and become tracked
 * once read. Each file is expected to hold CacheClient.CachePacket JSON, whose header readFile
 * checks for expiry.
 */
package com.minevo.xchat_android_library.utils.cache;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import app.common.util.FileUtils;

import com.minevo.xchat_android_library.utils.StringUtils;
import com.minevo.xchat_android_library.utils.json.JsonUtils;
import com.minevo.xchat_android_library.utils.log.LogUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiskLruCache {
    private static final FilenameFilter anyFileFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String filename) {
            return filename.startsWith("");
        }
    };
    private final int maxCount = 8192;
    /**
     * The true flag orders iteration by access, least recent first, so trimToSize evicts the first
     * entry. A get or a re-put moves a key to the end.
     */
    private final Map<String, String> entries = Collections.synchronizedMap(new LinkedHashMap<>(32, 0.75f, true));
    private int entryCount = 0;
    private final File directory;
    private int totalSize = 0;
    /**
     * This 16 MiB default is always replaced by the size passed to open.
     */
    private long maxSize = 16777216;

    private DiskLruCache(File file, long size) {
        this.directory = file;
        this.maxSize = size;
    }

    // Returns the file content, or null and deletes the file once its packet has expired
    private String readFile(File file) throws FileNotFoundException, UnsupportedEncodingException {
        String content = readStream(new FileInputStream(file));
        if (content == null) {
            return content;
        }
        CacheClient.CachePacket cachePacket = JsonUtils.parseObject(content, CacheClient.CachePacket.class);
        // A packet is kept while its age is at most its lifetime. Created at 1000 with expired
        // 3600000, it is still returned at 3601000 and deleted at 3601001. Deleting the file here
        // leaves entries and the counters as they are.
        if (System.currentTimeMillis() - cachePacket.getHeader().getCreateTime() <= cachePacket.getHeader().getExpired()) {
            return content;
        }
        file.delete();
        return null;
    }

    /**
     * Removes every * from the key and URL-encodes the rest, so separators become escapes and each
     * key maps to one file directly inside cacheDir; for example user/1* becomes user%2F1. Returns
     * null if UTF-8 is reported unsupported.
     */
    public static String createFilePath(File cacheDir, String key) {
        try {
            return cacheDir.getPath() + File.separator + URLEncoder.encode(key.replace("*", ""), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.logError("DiskLruCache", "createFilePath - " + e);
            return null;
        }
    }

    // Evicts at most four least recently used entries per call
    private void trimToSize() {
        int i = 0;
        // Evicts at most four entries per call, so one put does bounded work. The cache may stay
        // over its limits until later puts.
        while (i < 4 && !this.entries.isEmpty() && (this.entryCount > this.maxCount || this.totalSize > this.maxSize)) {
            // The first entry in access order is the least recently used one. The length is read
            // before deleting, because a deleted file reports 0.
            Map.Entry<String, String> next = this.entries.entrySet().iterator().next();
            File file = new File(next.getValue());
            long length = file.length();
            this.entries.remove(next.getKey());
            file.delete();
            this.entryCount = this.entries.size();
            this.totalSize = (int) (((long) this.totalSize) - length);
            i++;
        }
    }

    @TargetApi(18)
    private static long getDirectorySpace(File dir) {
        // On API 9 and above this uses the usable space of the directory's volume; below that,
        // StatFs available blocks times block size.
        if (Build.VERSION.SDK_INT >= 9) {
            return dir.getUsableSpace();
        }
        StatFs statFs = new StatFs(dir.getPath());
        return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    }

    /**
     * Returns null, which callers must check, when the directory can't be created, is not a
     * writable directory, or has no more usable space than size. A null cacheDir falls back to
     * cacheDir under external storage.
     */
    public static DiskLruCache open(File cacheDir, long size) {
        if (cacheDir == null) {
            cacheDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "cacheDir");
        }
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            LogUtils.logError("DiskLruCache", "ERROR: Cannot create dir " + cacheDir.toString() + "!!!");
            return null;
        } else if (!cacheDir.isDirectory() || !cacheDir.canWrite() || getDirectorySpace(cacheDir) <= size) {
            return null;
        } else {
            LogUtils.logInfo("DiskLruCache", "cacheDir :" + cacheDir.toString());
            return new DiskLruCache(cacheDir, size);
        }
    }

    private void addEntry(String key, String filePath) {
        // Re-adding a tracked key only refreshes its place in access order.
        boolean isNew = this.entries.put(key, filePath) == null;
        this.entryCount = this.entries.size();
        // Adds the file's length only when the key was not already tracked.
        if (isNew) {
            this.totalSize = (int) (((long) this.totalSize) + new File(filePath).length());
        }
    }

    /**
     * Copies in 1 KB chunks and closes both streams after a full copy. IO errors are printed, the
     * input stream is closed, and an IllegalStateException is thrown.
     */
    private OutputStream copyStream(InputStream inputStream, OutputStream outputStream) {
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            FileUtils.closeQuietly(inputStream);
            throw new IllegalStateException(e);
        }
        try {
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
        }
        return outputStream;
    }

    /**
     * A blank value writes nothing and returns false, so put neither tracks the key nor trims. The
     * value is written as UTF-8 and replaces any existing file.
     */
    private boolean writeToFile(String value, String filePath) throws IOException {
        if (StringUtils.isBlank(value)) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(filePath));
        try {
            bufferedOutputStream.write(value.getBytes(StandardCharsets.UTF_8));
            bufferedOutputStream.flush();
        } finally {
            FileUtils.closeQuietly(bufferedOutputStream);
        }
        LogUtils.logInfo("DiskLruCache", filePath + ":BufferedOutputStream\u6267\u884c\u8017\u65f6:" + (System.currentTimeMillis() - currentTimeMillis) + " \u8c6a\u79d2");
        return true;
    }

    /**
     * IO failures are logged and not rethrown, so callers get no sign that a write failed.
     */
    public void put(String key, String value) {
        String filePath;
        try {
            filePath = createFilePath(this.directory, key);
            if (StringUtils.isNotBlank(filePath)) {
                synchronized (filePath) {
                    if (writeToFile(value, filePath)) {
                        addEntry(key, filePath);
                        trimToSize();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            LogUtils.logError("DiskLruCache", "Error in put: " + e.getMessage());
        } catch (IOException e) {
            LogUtils.logError("DiskLruCache", "Error in put: " + e.getMessage());
        }
    }

    /**
     * The counters are lowered only when the key was tracked; an untracked file at the derived
     * path is deleted without changing them.
     */
    public void remove(String key) {
        String filePath;
        String trackedPath = this.entries.get(key);
        if (StringUtils.isBlank(trackedPath)) {
            filePath = createFilePath(this.directory, key);
        } else {
            filePath = trackedPath;
        }
        if (StringUtils.isNotBlank(filePath)) {
            synchronized (filePath) {
                File file = new File(filePath);
                if (this.entries.remove(key) != null) {
                    this.entryCount = this.entries.size();
                    this.totalSize = (int) (((long) this.totalSize) - file.length());
                }
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Returns the content, or null when the packet has expired or the copy failed. Throws
     * FileNotFoundException when no path can be built or no file exists. A read that returns
     * content tracks the key and marks it most recently used.
     */
    public String get(String key) throws IOException {
        String filePath;
        String trackedPath = this.entries.get(key);
        if (StringUtils.isBlank(trackedPath)) {
            filePath = createFilePath(this.directory, key);
        } else {
            filePath = trackedPath;
        }
        if (StringUtils.isNotBlank(filePath)) {
            synchronized (filePath) {
                File file = new File(filePath);
                if (file.exists()) {
                    try {
                        String content = readFile(file);
                        if (StringUtils.isNotBlank(content)) {
                            addEntry(key, filePath);
                        }
                        return content;
                    } catch (FileNotFoundException e) {
                        LogUtils.logError("DiskLruCache", "Error in get: " + e.getMessage());
                        throw new FileNotFoundException();
                    } catch (IOException e) {
                        LogUtils.logError("DiskLruCache", "Error in get: " + e.getMessage());
                        throw e;
                    }
                }
            }
        }
        throw new FileNotFoundException();
    }

    /**
     * Decodes the whole stream as UTF-8 and returns null if copyStream fails; copyStream closes
     * the input in both cases.
     */
    public String readStream(InputStream in) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            copyStream(in, byteArrayOutputStream);
            return new String(byteArrayOutputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
