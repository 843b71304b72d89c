/*
 * Zips a file or a whole directory tree into one archive and returns the archive path, or null on
 * an I/O failure. zipFile works out the target path and opens the stream. addToZip walks the tree
 * recursively, naming entries relative to the source's parent directory.
 */
package com.minevo.xchat_android_library.utils;

import android.text.TextUtils;
import app.common.util.FileUtils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    /**
     * 压缩文件或目录
     *
     * @param filePath       filePath
     * @param targetFilePath 压缩生成的zip文件名称
     */
    public static String zipFile(String filePath, String targetFilePath) {
        ZipOutputStream zos = null;
        try {
            String extension = FileNameUtils.getExtension(targetFilePath);
            // A target without a .zip extension is treated as a directory: source "/data/logs"
            // with target "/sdcard/out" gives "/sdcard/out/logs.zip".
            if (TextUtils.isEmpty(extension) || !"zip".equals(extension.toLowerCase())) {
                String baseName = FileNameUtils.getBaseName(filePath);
                if (!TextUtils.isEmpty(baseName)) {
                    targetFilePath = targetFilePath + File.separator + baseName + ".zip";
                    Logger.i("构建zip完整路径成功: %s", targetFilePath);
                }
            }
            zos = new ZipOutputStream(new FileOutputStream(targetFilePath));
            File file = new File(filePath);
            // Using the parent as the base keeps the source's own name at the top of each entry,
            // as in "logs/a.txt".
            addToZip(file.getParent() + File.separator, file.getName(), zos);
            // finish writes the archive's central directory, and the finally block closes the
            // stream after both success and failure.
            zos.finish();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtils.closeQuietly(zos);
        }
        return targetFilePath;
    }

    private static void addToZip(String basePath, String filePath, ZipOutputStream zos) throws IOException {
        if (zos == null) return;
        File file = new File(basePath + filePath);
        if (file.isFile()) {
            ZipEntry entry = new ZipEntry(filePath);
            FileInputStream fis = new FileInputStream(file);
            try {
                zos.putNextEntry(entry);
                int len;
                byte[] buffer = new byte[1024 * 8];
                while ((len = fis.read(buffer)) != -1) {
                    zos.write(buffer, 0, len);
                }
                zos.closeEntry();
            } finally {
                fis.close();
            }
        } else {
            // list returns null when the path is not a readable directory, for example when it
            // does not exist, and the IOException then aborts the whole zip.
            String fileList[] = file.list();
            if (fileList == null) {
                throw new IOException("Cannot list: " + file.getPath());
            }
            // 没有子文件和压缩
            if (fileList.length <= 0) {
                // An empty directory still gets an entry ending in a separator, so it is kept in
                // the archive.
                ZipEntry entry = new ZipEntry(filePath + File.separator);
                zos.putNextEntry(entry);
                zos.closeEntry();
            }
            // 子文件和递归
            for (String s : fileList) {
                addToZip(basePath, filePath + File.separator + s, zos);
            }
        }
    }
}
