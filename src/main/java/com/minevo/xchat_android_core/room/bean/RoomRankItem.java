/*
 * Parcelable ranking row shared by user and room leaderboards, and a MultiItemEntity for
 * multi-type list adapters. The Parcel constructor reads the ten fields in the same order
 * writeToParcel writes them, and CREATOR rebuilds items through that constructor. No setters
 * exist, so values come only from deserialization or a Parcel.
 */
package com.minevo.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 房间榜单的一行: 用户(贡献/魅力值 goldAmount, 名次 ranking)或房间(totalNum, seqNo)
 */
public class RoomRankItem implements Parcelable, MultiItemEntity {

    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    private long goldAmount;
    private int ranking;
    private String roomTitle;
    private int totalNum;
    private long totalCount;
    private int seqNo;

    public RoomRankItem() {
    }

    /**
     * Reads ten values in the order uid, nick, avatar, gender, goldAmount, ranking, roomTitle,
     * totalNum, totalCount, seqNo. Any added, removed or reordered field must be changed
     * identically in writeToParcel, or every later read picks up the wrong bytes.
     */
    protected RoomRankItem(Parcel in) {
        uid = in.readLong();
        nick = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        goldAmount = in.readLong();
        ranking = in.readInt();
        roomTitle = in.readString();
        totalNum = in.readInt();
        totalCount = in.readLong();
        seqNo = in.readInt();
    }

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public long getGoldAmount() {
        return goldAmount;
    }

    public int getRanking() {
        return ranking;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public int getSeqNo() {
        return seqNo;
    }

    /** 显示类型由列表位置决定, 见 RoomRankAdapter */
    @Override
    public int getItemType() {
        // Returns 0 for every row regardless of which fields are set, so this value never tells
        // user rows from room rows.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and width must match the Parcel constructor. For example, writing goldAmount with
        // writeInt while the constructor still calls readLong would shift ranking and every later
        // field.
        dest.writeLong(uid);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeLong(goldAmount);
        dest.writeInt(ranking);
        dest.writeString(roomTitle);
        dest.writeInt(totalNum);
        dest.writeLong(totalCount);
        dest.writeInt(seqNo);
    }

    @Override
    public int describeContents() {
        // 0 because only primitives and strings are written, with no file descriptors.
        return 0;
    }

    /**
     * Static CREATOR field that Parcelable unpacking looks up; newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<RoomRankItem> CREATOR = new Creator<RoomRankItem>() {
        @Override
        public RoomRankItem createFromParcel(Parcel in) {
            return new RoomRankItem(in);
        }

        @Override
        public RoomRankItem[] newArray(int size) {
            return new RoomRankItem[size];
        }
    };
}
