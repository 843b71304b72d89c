/*
 * Serializable room description filled from server responses: ids, text, password, tag,
 * background, feature flags, audio settings and online count. Most fields are private with
 * getters. title, roomPwd, tagId and onlineNum are public, and blindDateState is the only field
 * with a setter. toMap copies six fields of a given RoomInfo into a message-extension map under
 * fixed keys.
 */
package com.minevo.xchat_android_core.room.bean;

import java.util.HashMap;

import com.minevo.xchat_android_core.decoration.backgroud.bean.BgInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 房间信息 (/room/get 等接口返回)
 */
public class RoomInfo implements Serializable {

    /**
     * Written by toMap under the roomUid key and sent by EggsModel.getPrizes as roomUid; separate
     * from roomId.
     */
    private long uid;
    /**
     * Written by toMap under the roomId key, next to uid under roomUid.
     */
    private long roomId;
    public String title;
    private String roomDesc;
    private String introduction;
    public String roomPwd;
    private String roomTag;
    public int tagId;
    private int type;
    private String avatar;
    private String nick;
    /**
     * Plain image string, kept apart from the typed background below.
     */
    private String backPic;
    /**
     * Typed background object; a room can carry both this and backPic.
     */
    private BgInfo background;
    private boolean valid;
    private boolean isLeaveMode;
    private boolean hasAnimationEffect;
    private boolean openQueueWaitingMode;
    private boolean hasDatingPermission;
    private boolean hasClanPkPermit;
    private boolean closeScreen;
    private boolean showGiftValue;
    private int audioQuality;
    private int playType;
    private int audioSdkType;
    private String trtcSig;
    private List<String> phrases;
    /**
     * Has the only setter in the class, so this value can change locally after the room data
     * arrives.
     */
    private String blindDateState;
    /**
     * Kept as an int, unlike the boolean permission flags above.
     */
    private int isPermitRoom;
    /**
     * Public, and toMap reads it directly instead of through getOnlineNum.
     */
    public int onlineNum;

    public long getUid() {
        return uid;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public int getTagId() {
        return tagId;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getBackPic() {
        return backPic;
    }

    public BgInfo getBackground() {
        return background;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isLeaveMode() {
        return isLeaveMode;
    }

    public boolean isHasAnimationEffect() {
        return hasAnimationEffect;
    }

    public boolean isOpenQueueWaitingMode() {
        return openQueueWaitingMode;
    }

    public boolean isHasDatingPermission() {
        return hasDatingPermission;
    }

    public boolean isHasClanPkPermit() {
        return hasClanPkPermit;
    }

    public boolean isCloseScreen() {
        return closeScreen;
    }

    public boolean isShowGiftValue() {
        return showGiftValue;
    }

    public int getAudioQuality() {
        return audioQuality;
    }

    public int getPlayType() {
        return playType;
    }

    public int getAudioSdkType() {
        return audioSdkType;
    }

    public String getTrtcSig() {
        return trtcSig;
    }

    public List<String> getPhrases() {
        return phrases;
    }

    public String getBlindDateState() {
        return blindDateState;
    }

    public int getIsPermitRoom() {
        return isPermitRoom;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setBlindDateState(String blindDateState) {
        this.blindDateState = blindDateState;
    }

    /**
     * 把当前房间的基本信息放进消息扩展map
     */
    public Map<String, Object> toMap(Map<String, Object> map, RoomInfo roomInfo) {
        // A null map is replaced by a new HashMap, so the result is never null; when a map is
        // given, that same map is filled and returned.
        if (map == null) {
            map = new java.util.HashMap<>();
        }
        // Values come from the roomInfo argument, not from the instance toMap is called on. A null
        // roomInfo leaves the map untouched, so toMap(null, null) returns a new empty map.
        if (roomInfo != null) {
            // Entries already under these six keys are overwritten. Values are boxed long, int or
            // String, and roomTitle and roomTag may be null, which HashMap accepts.
            map.put("roomUid", roomInfo.getUid());
            map.put("roomId", roomInfo.getRoomId());
            map.put("roomTitle", roomInfo.getTitle());
            map.put("roomType", roomInfo.getType());
            map.put("roomTag", roomInfo.getRoomTag());
            map.put("onlineNumber", roomInfo.onlineNum);
        }
        return map;
    }
}
