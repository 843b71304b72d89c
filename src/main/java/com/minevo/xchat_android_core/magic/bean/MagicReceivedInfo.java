/*
 * Mutable Serializable result of a single-target magic send: MagicModel.sendMagic returns it,
 * sendSingleMagicMessage puts it in a MagicAttachment, and onSendRoomMessageSuccess posts it with
 * room event 39. Every field has a plain getter and setter, and its explode flag is named
 * needShowExplodeEffect, whereas MultiMagicReceivedInfo uses needShowExplode.
 */
package com.minevo.xchat_android_core.magic.bean;

import com.minevo.xchat_android_core.room.giftvalue.bean.IndexGiftValue;
import java.util.List;

/**
 * 单人魔法: 谁(uid)对谁(targetUid)施放了哪个魔法
 */
public class MagicReceivedInfo implements java.io.Serializable {

    private long uid;
    private String nick;
    private String avatar;
    /**
     * A long here, while MagicModel.sendMagic sends the target to the server as a decimal string.
     */
    private long targetUid;
    private String targetNick;
    /**
     * An int, so it can be passed straight to MagicModel.getMagicInfo(int) to find the cached
     * MagicInfo, whose magicId is also an int.
     */
    private int magicId;
    /**
     * Kept as a String, not a number.
     */
    private String number;
    private String pathAnim;
    private String explodeAnim;
    private boolean needShowExplodeEffect;
    private int position;
    private List<IndexGiftValue> giftValueVos;
    private long currentTime;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public int getMagicId() {
        return magicId;
    }

    public void setMagicId(int magicId) {
        this.magicId = magicId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPathAnim() {
        return pathAnim;
    }

    public void setPathAnim(String pathAnim) {
        this.pathAnim = pathAnim;
    }

    public String getExplodeAnim() {
        return explodeAnim;
    }

    public void setExplodeAnim(String explodeAnim) {
        this.explodeAnim = explodeAnim;
    }

    public boolean isNeedShowExplodeEffect() {
        return needShowExplodeEffect;
    }

    public void setNeedShowExplodeEffect(boolean needShowExplodeEffect) {
        this.needShowExplodeEffect = needShowExplodeEffect;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<IndexGiftValue> getGiftValueVos() {
        return giftValueVos;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getGiftValueVos.
     */
    public void setGiftValueVos(List<IndexGiftValue> giftValueVos) {
        this.giftValueVos = giftValueVos;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
