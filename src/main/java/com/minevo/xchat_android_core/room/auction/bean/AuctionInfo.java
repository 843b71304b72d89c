package com.minevo.xchat_android_core.room.auction.bean;

import java.util.List;

public class AuctionInfo {
    private long curMaxUid;
    private List<Object> rivals;
    private long auctUid;

    public long getCurMaxUid() {
        return curMaxUid;
    }

    public List<Object> getRivals() {
        return rivals;
    }

    public long getAuctUid() {
        return auctUid;
    }
}
