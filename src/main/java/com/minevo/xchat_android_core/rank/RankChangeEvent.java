/*
 * Event holding a top-one flag and a message; both setters return this, so it can be built by
 * chaining calls.
 */
package com.minevo.xchat_android_core.rank;

/**
 * 榜单名次变化的通知; topOne 为登上榜首
 */
public class RankChangeEvent {

    private boolean topOne;
    private String message;

    public boolean isTopOne() {
        return topOne;
    }

    public RankChangeEvent setTopOne(boolean topOne) {
        this.topOne = topOne;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public RankChangeEvent setMessage(String message) {
        this.message = message;
        return this;
    }
}
