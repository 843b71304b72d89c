package com.minevo.xchat_android_library.utils.cache;

/**
 * The cache holds no live entry for the key: never stored, removed or expired.
 */
public class NoSuchKeyException extends CacheException {

    public NoSuchKeyException(String key) {
        super(key, "No such key: " + key);
    }
}
