package com.minevo.xchat_android_core.rank;

public class RankChangeEvent {
    private boolean topOne;
    private int message;

    public boolean isTopOne() {
        return topOne;
    }

    public void setTopOne(boolean topOne) {
        this.topOne = topOne;
    }

    public int getMessage() {
        return message;
    }
}
