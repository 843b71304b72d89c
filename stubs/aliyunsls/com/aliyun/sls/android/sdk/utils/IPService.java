// Stand-in for the old Aliyun SLS Android SDK's IPService (not served). The real one asks a public web service for the device's address; a stand-in
// contacts no outside service, so no address is ever reported to the handler.
package com.aliyun.sls.android.sdk.utils;

import android.os.Handler;

public class IPService {
    private static final IPService INSTANCE = new IPService();

    public static IPService getInstance() {
        return INSTANCE;
    }

    public void asyncGetIp(String url, Handler handler) {
    }
}
