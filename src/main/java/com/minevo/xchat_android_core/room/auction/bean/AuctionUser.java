package com.minevo.xchat_android_core.room.auction.bean;

public class AuctionUser {
    private String auctMoney;

    public String getAuctMoney() {
        return auctMoney;
    }
}
