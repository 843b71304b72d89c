// Stand-in for the vendor upgrade module's DownloadManager (com.tongdaxing, not in the tree): download() shows
// the update prompt (a plain dialog with the version and its description) and, on confirm, fetches the package
// from its url into the app's cache (no package is installed here).
package com.tongdaxing.erban.upgrade.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private final DownloadBuilder builder;

    private DownloadManager(DownloadBuilder builder) {
        this.builder = builder;
    }

    public void download() {
        Activity a = builder.activity;
        AlertDialog.Builder prompt = new AlertDialog.Builder(a)
                .setTitle("发现新版本 v" + builder.version)
                .setMessage(builder.description == null ? "" : builder.description)
                .setCancelable(!builder.forceUpdate)
                .setPositiveButton("立即更新", (d, w) -> fetch());
        if (!builder.forceUpdate) prompt.setNegativeButton("以后再说", null);
        prompt.show();
    }

    /** Fetches the url into the cache as fileName on a worker thread; says on the main thread how it went. */
    private void fetch() {
        Activity a = builder.activity;
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(a.getCacheDir(), builder.fileName);
        Toast.makeText(a, "正在下载新版本", Toast.LENGTH_SHORT).show();
        new Thread(() -> {
            String done;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(builder.url).openConnection();
                if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                done = "新版本下载完成";
            } catch (IOException e) {
                done = "下载失败: " + e.getMessage();
            }
            String text = done;
            main.post(() -> Toast.makeText(a, text, Toast.LENGTH_SHORT).show());
        }, "upgrade-download").start();
    }

    public static class DownloadBuilder {
        private final Activity activity;
        private String url;
        private String fileName;
        /**
         * md5, icon and maxRetry are stored but never read in this stub, so the fetched file is
         * not checked and a failed download is not retried.
         */
        private String md5;
        private String version;
        private int icon;
        private boolean forceUpdate;
        private int maxRetry;
        private String description;

        public DownloadBuilder(Activity activity) {
            this.activity = activity;
        }

        public DownloadBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public DownloadBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadBuilder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public DownloadBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public DownloadBuilder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public DownloadBuilder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public DownloadBuilder setMaxRetry(int maxRetry) {
            this.maxRetry = maxRetry;
            return this;
        }

        public DownloadBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
