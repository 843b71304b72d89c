package com.minevo.xchat_android_core.room.giftvalue;

import com.minevo.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

import io.reactivex.rxjava3.core.Single;

/**
 * Gift value operations for the current room. Seat positions are ints and uids are longs, except
 * downMic, which takes the uid as a string.
 */
public interface IGiftValueModel {
    /**
     * 开启关闭接口
     *
     * @param isOpen true 是打开
     */
    Single<String> openGiftValue(boolean isOpen);

    /**
     * 上麦
     */
    Single<String> upMic(long uid, int position);

    /**
     * 下麦
     *
     * @param micPosition 下麦位置
     * @param uid         下麦用户uid
     */
    Single<String> downMic(int micPosition, String uid);

    /**
     * 清空单个麦位
     */
    Single<RoomGiftValue> clearSingleMicValue(long uid);

    /**
     * 获取/同步全部房间礼物值
     */
    Single<RoomGiftValue> getAll();

    long getCurrentTimeVersion();

    public void setCurrentTimeVersion(long currentTimeVersion);
}
