package com.minevo.xchat_android_core.magic.bean;

import java.util.List;

public class MagicReceivedInfo {
    private String number;
    private String avatar;
    private List<Object> giftValueVos;
    private long currentTime;
    private int magicId;
    private boolean needShowExplodeEffect;
    private String nick;
    private String targetNick;
    private Long targetUid;
    private long uid;
    private String pathAnim;
    private int position;
    private String explodeAnim;

    public int getMagicId() {
        return magicId;
    }

    public boolean isNeedShowExplodeEffect() {
        return needShowExplodeEffect;
    }

    public String getNick() {
        return nick;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public Long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(Long targetUid) {
        this.targetUid = targetUid;
    }

    public long getUid() {
        return uid;
    }

    public String getPathAnim() {
        return pathAnim;
    }

    public int getPosition() {
        return position;
    }

    public String getExplodeAnim() {
        return explodeAnim;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setMagicId(int magicId) {
        this.magicId = magicId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPathAnim(String pathAnim) {
        this.pathAnim = pathAnim;
    }

    public void setExplodeAnim(String explodeAnim) {
        this.explodeAnim = explodeAnim;
    }

    public void setNeedShowExplodeEffect(boolean needShowExplodeEffect) {
        this.needShowExplodeEffect = needShowExplodeEffect;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setGiftValueVos(List<Object> giftValueVos) {
        this.giftValueVos = giftValueVos;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
