/*
 * Read-only Serializable result of an all-mic magic send, returned by MagicModel.sendAllMicMagic,
 * wrapped in a MagicAllMicAttachment and posted with room event 40. Its fields mirror
 * MagicReceivedInfo, except that a targetUids list replaces targetUid and targetNick and there are
 * no setters.
 */
package com.minevo.xchat_android_core.magic.bean;

import com.minevo.xchat_android_core.room.giftvalue.bean.IndexGiftValue;
import java.util.List;

/**
 * 全麦魔法: 谁(uid)对多个人(targetUids)施放了哪个魔法
 */
public class MultiMagicReceivedInfo implements java.io.Serializable {

    private long uid;
    private String nick;
    private String avatar;
    private List<Long> targetUids;
    private int magicId;
    private String number;
    private String pathAnim;
    private String explodeAnim;
    private boolean needShowExplode;
    private int position;
    private List<IndexGiftValue> giftValueVos;
    private long currentTime;

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored list itself, so a caller that edits it edits this object.
     */
    public List<Long> getTargetUids() {
        return targetUids;
    }

    public int getMagicId() {
        return magicId;
    }

    public String getNumber() {
        return number;
    }

    public String getPathAnim() {
        return pathAnim;
    }

    public String getExplodeAnim() {
        return explodeAnim;
    }

    public boolean isNeedShowExplode() {
        return needShowExplode;
    }

    public int getPosition() {
        return position;
    }

    public List<IndexGiftValue> getGiftValueVos() {
        return giftValueVos;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
