/*
 * Owns the default OkHttp disk cache and the BusHelper network interceptor that RetrofitClient
 * plugs into its HTTP client.
 */
package com.minevo.xchat_android_library.network;

import android.content.Context;

import com.minevo.xchat_android_library.rxnet.http.bus.BusHelper;
import com.minevo.xchat_android_library.rxnet.util.StorageUtils;

import java.io.File;

import okhttp3.Cache;

final class NetworkCache {
    //缓存大小
    private final static long CACHE_SIZE = 1024 * 1024 * 100;
    //缓存容器
    private Cache cache;
    private BusHelper busHelper;

    /**
     * @param context 上下文
     */
    NetworkCache(final Context context) {
        final File file = new File(StorageUtils.getDiskCacheDir(context), "net");
        cache = new Cache(file, CACHE_SIZE);
        busHelper = new BusHelper(context);
    }

    public Cache getCache() {
        return cache;
    }

    public BusHelper getBusHelper() {
        return busHelper;
    }
}
