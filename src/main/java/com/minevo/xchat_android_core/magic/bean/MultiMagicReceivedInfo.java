package com.minevo.xchat_android_core.magic.bean;

import java.util.List;

public class MultiMagicReceivedInfo {
    private long uid;
    private String number;
    private String nick;
    private long magicId;
    private String avatar;
    private String pathAnim;
    private String explodeAnim;
    private boolean needShowExplode;
    private int position;
    private List<Object> giftValueVos;
    private long currentTime;
    private List<Long> targetUids;

    public long getUid() {
        return uid;
    }

    public String getNumber() {
        return number;
    }

    public String getNick() {
        return nick;
    }

    public long getMagicId() {
        return magicId;
    }

    public String getAvatar() {
        return avatar;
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

    public List<Object> getGiftValueVos() {
        return giftValueVos;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public List<Long> getTargetUids() {
        return targetUids;
    }
}
