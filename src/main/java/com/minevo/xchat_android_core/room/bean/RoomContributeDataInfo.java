/*
 * Holds the room contribution ranking as an ArrayList of RoomRankItem rows, read through a single
 * getter.
 */
package com.minevo.xchat_android_core.room.bean;

import java.util.ArrayList;

import java.util.List;

public class RoomContributeDataInfo {
    private ArrayList<RoomRankItem> rankings;

    public ArrayList<RoomRankItem> getRankings() {
        return rankings;
    }
}
