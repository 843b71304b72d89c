// Stand-in for the Qiniu Android SDK's Configuration (not served): where uploads go. The address comes from the
// system property qiniu.upload.url, else from doudou.server (the stand-in backend) + "qiniu/upload".
package com.qiniu.android.storage;

public final class Configuration {
    public final String uploadUrl;

    public Configuration(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    static Configuration fromSettings() {
        String url = System.getProperty("qiniu.upload.url");
        if (url == null || url.isEmpty()) {
            String server = System.getProperty("doudou.server");
            if (server != null && !server.isEmpty()) {
                url = (server.endsWith("/") ? server : server + "/") + "qiniu/upload";
            }
        }
        return new Configuration(url);
    }
}
