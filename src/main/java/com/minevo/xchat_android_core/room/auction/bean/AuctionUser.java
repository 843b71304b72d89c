/*
 * One auction rival, exposing only its auctMoney amount as an int.
 */
package com.minevo.xchat_android_core.room.auction.bean;

public class AuctionUser {
    private int auctMoney;

    public int getAuctMoney() {
        return auctMoney;
    }
}
