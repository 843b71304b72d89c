package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.room.auction.bean.AuctionInfo;

public class AuctionAttachment extends CustomAttachment {

    public AuctionAttachment() {
    }

    public AuctionAttachment(int first, int second) {
        super(first, second);
    }
    private AuctionInfo auctionInfo;

    public AuctionInfo getAuctionInfo() {
        return auctionInfo;
    }
}
