package com.minevo.xchat_android_library.utils.cache;

/**
 * A cache read that failed, for the key it was made with.
 */
public class CacheException extends Exception {

    private final String key;

    public CacheException(String key, String message) {
        super(message);
        this.key = key;
    }

    public CacheException(String key, String message, Throwable cause) {
        super(message, cause);
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
