/*
 * Draw result emitted by EggsModel.twistEggs on success. goldNum is a boxed Integer, so it can be
 * null when absent, while remainKeyNum defaults to 0.
 */
package com.minevo.xchat_android_core.room.box.bean;

import java.util.List;

/**
 * 开箱/扭蛋/球愿的结果: 抽到的奖品、剩余钥匙和金币
 */
public class OpenBoxResult implements java.io.Serializable {

    private List<PrizeInfo> prizeItemList;
    private int remainKeyNum;
    private Integer goldNum;

    public List<PrizeInfo> getPrizeItemList() {
        return prizeItemList;
    }

    public int getRemainKeyNum() {
        return remainKeyNum;
    }

    public Integer getGoldNum() {
        return goldNum;
    }
}
