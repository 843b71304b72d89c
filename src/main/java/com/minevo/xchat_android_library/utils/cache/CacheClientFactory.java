/*
 * Hands out shared CacheClient instances by CacheType. The public client is created on its first
 * request under dataCache/public/. The private one is set by openPrivate under dataCache/private/
 * plus the given subdirectory, and dropped by closePrivate.
 */
package com.minevo.xchat_android_library.utils.cache;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheClientFactory {
    private static final String publicDir = "dataCache" + File.separator + "public" + File.separator;
    private static final String privateDir = "dataCache" + File.separator + "private" + File.separator;
    private static Map<CacheType, CacheClient> instances = new ConcurrentHashMap<>();

    public enum CacheType {
        PRIVATE,
        PUBLIC
    }

    public static CacheClient getPublic() {
        CacheClient cacheClient = instances.get(CacheType.PUBLIC);
        if (cacheClient == null) {
            cacheClient = new CacheClient(publicDir);
            instances.put(CacheType.PUBLIC, cacheClient);
        }
        return cacheClient;
    }

    /**
     * Each call builds a new client and replaces any previous private one.
     */
    public static void openPrivate(String dir) {
        dir = privateDir + dir;
        instances.put(CacheType.PRIVATE, new CacheClient(dir));
    }

    public static void closePrivate() {
        instances.remove(CacheType.PRIVATE);
    }
}
