/*
 * Serializable red-packet record: claimStatus is the only field with a setter, and convertToMap
 * flattens all five fields into a String-keyed map so the status can be written back into a
 * message's local extension.
 */
package com.minevo.xchat_android_core.luckymoney;

import java.util.HashMap;
import java.util.Map;

/**
 * 红包: 发送人、领取人和领取状态
 */
public class LuckyMoneyInfo implements java.io.Serializable {
    private long senderUid;
    private String receiveUid;
    private String receiveNick;
    private String nick;
    private int claimStatus;

    public long getSenderUid() {
        return senderUid;
    }

    public String getReceiveUid() {
        return receiveUid;
    }

    public String getReceiveNick() {
        return receiveNick;
    }

    public String getNick() {
        return nick;
    }

    public void setClaimStatus(int claimStatus) {
        this.claimStatus = claimStatus;
    }

    /** 存到消息本地扩展字段里(领取状态变化后更新消息) */
    public static Map<String, Object> convertToMap(LuckyMoneyInfo info) {
        // Keys equal the field names; senderUid and claimStatus are boxed to Long and Integer,
        // null nick or uid strings are kept as null values, and a null info throws
        // NullPointerException at the first field read.
        Map<String, Object> map = new HashMap<>();
        map.put("senderUid", info.senderUid);
        map.put("nick", info.nick);
        map.put("receiveUid", info.receiveUid);
        map.put("receiveNick", info.receiveNick);
        map.put("claimStatus", info.claimStatus);
        return map;
    }
}
