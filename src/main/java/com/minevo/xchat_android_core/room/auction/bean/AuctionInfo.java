/*
 * Auction state bean holding curMaxUid, auctUid and a rivals list of AuctionUser entries, exposed
 * through getters only.
 */
package com.minevo.xchat_android_core.room.auction.bean;

import java.util.List;

public class AuctionInfo {
    private long curMaxUid;
    private List<AuctionUser> rivals;
    private long auctUid;

    public long getCurMaxUid() {
        return curMaxUid;
    }

    public List<AuctionUser> getRivals() {
        return rivals;
    }

    public long getAuctUid() {
        return auctUid;
    }
}
