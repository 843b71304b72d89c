// Stand-in for the vendor upgrade module's DownloadManager (com.tongdaxing, not in the tree): collects the
// package's details; download() is a no-op here (no package is fetched or installed).
package com.tongdaxing.erban.upgrade.manager;

import android.app.Activity;

public class DownloadManager {
    private final DownloadBuilder builder;

    private DownloadManager(DownloadBuilder builder) {
        this.builder = builder;
    }

    public void download() {
    }

    public static class DownloadBuilder {
        private final Activity activity;
        private String url;
        private String fileName;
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
