package com.minevo.xchat_android_library.utils.cache;

import com.minevo.xchat_android_library.utils.config.BasicConfig;

import java.io.File;
import java.io.IOException;

/**
 * A named on-disk store of strings with a lifetime per entry, kept in a DiskLruCache under the
 * app's cache directory. The deadline of an entry is stored beside it under key + ".expire".
 */
public class CacheStorage {

    private static final long SIZE = 10 * 1024 * 1024;
    private static final String EXPIRE_SUFFIX = ".expire";

    private final DiskLruCache cache;

    public CacheStorage(String name) {
        File dir = new File(BasicConfig.INSTANCE.getAppContext().getCacheDir(), name);
        cache = DiskLruCache.open(dir, SIZE);
    }

    /** expire is the lifetime in milliseconds from now. */
    public void put(String key, String value, long expire) {
        if (cache == null) {
            return;
        }
        cache.put(key, value);
        cache.put(key + EXPIRE_SUFFIX, String.valueOf(System.currentTimeMillis() + expire));
    }

    public String get(String key) throws NoSuchKeyException {
        if (cache == null) {
            throw new NoSuchKeyException(key);
        }
        try {
            long deadline = Long.parseLong(cache.get(key + EXPIRE_SUFFIX).trim());
            if (deadline < System.currentTimeMillis()) {
                remove(key);
                throw new NoSuchKeyException(key);
            }
            return cache.get(key);
        } catch (IOException | RuntimeException e) {
            throw new NoSuchKeyException(key);
        }
    }

    public void remove(String key) {
        if (cache != null) {
            cache.remove(key);
            cache.remove(key + EXPIRE_SUFFIX);
        }
    }
}
