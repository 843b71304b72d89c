/*
 * Serializable user profile model with two derived operations. getAge prefers the stored age and
 * otherwise estimates whole years from birth against server-calibrated time. toMap copies a fixed
 * set of profile fields from its UserInfo argument into a message extension map.
 * ExtensionUtils.setupExtension calls toMap once per sender, and HeadWearUtil reads values back
 * from the same nested map, including the literal userTagList key. Tag and photo lists are
 * RealmList fields.
 */
package com.minevo.xchat_android_core.user.bean;

import java.util.ArrayList;

import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_core.level.UserLevelVo;
import com.minevo.xchat_android_core.utils.CurrentTimeUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import io.realm.RealmList;

/**
 * 用户资料 (/user/get 等接口返回)
 */
public class UserInfo implements Serializable {

    /** 消息扩展字段里的key: 是否新用户 */
    public static final String IS_NEW_USER = "is_new_user";
    /** 消息扩展字段里的key: 是否官方账号 */
    public static final String IS_OFFICIAL = "is_official";

    private long uid;
    private String nick;
    private String avatar;
    private String newAvatar;
    private String userVoice;
    private int voiceDura;
    private int gender;
    private int age;
    private long erbanNo;
    /**
     * toMap treats the value 2 as an official account.
     */
    private int defUser;
    private String signture;
    private String phone;
    /**
     * These fields carry an is prefix that the setters drop, for example setCertified and
     * setBindPhone.
     */
    private boolean isCertified;
    private boolean isBindPasswd;
    private boolean isBindPaymentPwd;
    private boolean isReView;
    private boolean isBindPhone;
    private boolean mute;
    private long muteEndTime;
    private String region;
    private int withdrawPrtl;
    private boolean newUser;
    private String userDesc;
    private boolean teenMode;
    private boolean firstCharge;
    /**
     * toMap copies this RealmList into a plain ArrayList before putting it in an extension map.
     */
    private RealmList<String> userTagList;
    /**
     * ExtensionUtils adds the car's map to a sender extension only when this is non-null.
     */
    private CarInfo carInfo;
    private boolean hasPrettyErbanNo;
    private RealmList<UserPhoto> privatePhoto;
    /**
     * When non-null, ExtensionUtils adds its toMapForPublicChatHall entries to the sender
     * extension.
     */
    private UserLevelVo userLevelVo;
    private int likedCount;
    /**
     * The headwear is written into a message extension only when its status is 1.
     */
    private HeadWearInfo userHeadwear;
    private int bindType;
    private boolean firstLoginRemindMenuState;
    private boolean firstLoginRemindMenuShow;
    private long followNum;
    private long friendNum;
    private long fansNum;
    /**
     * getAge treats this as milliseconds, with 0 meaning unknown.
     */
    private long birth;
    private String birthStr;
    /**
     * toMap writes hallId as a string, unlike the other numeric fields.
     */
    private long hallId;
    private boolean privacy;
    private boolean online;
    private boolean inRoom;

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

    public String getNewAvatar() {
        return newAvatar;
    }

    public String getUserVoice() {
        return userVoice;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public int getVoiceDura() {
        return voiceDura;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getDefUser() {
        return defUser;
    }

    public String getSignture() {
        return signture;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isCertified() {
        return isCertified;
    }

    public void setCertified(boolean Certified) {
        this.isCertified = Certified;
    }

    public boolean isBindPasswd() {
        return isBindPasswd;
    }

    public boolean isBindPaymentPwd() {
        return isBindPaymentPwd;
    }

    public boolean isReView() {
        return isReView;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public void setBindPhone(boolean BindPhone) {
        this.isBindPhone = BindPhone;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public long getMuteEndTime() {
        return muteEndTime;
    }

    public String getRegion() {
        return region;
    }

    public int getWithdrawPrtl() {
        return withdrawPrtl;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public boolean isTeenMode() {
        return teenMode;
    }

    public boolean isFirstCharge() {
        return firstCharge;
    }

    public void setFirstCharge(boolean firstCharge) {
        this.firstCharge = firstCharge;
    }

    public RealmList<String> getUserTagList() {
        return userTagList;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public RealmList<UserPhoto> getPrivatePhoto() {
        return privatePhoto;
    }

    public void setPrivatePhoto(RealmList<UserPhoto> privatePhoto) {
        this.privatePhoto = privatePhoto;
    }

    public UserLevelVo getUserLevelVo() {
        return userLevelVo;
    }

    public int getLikedCount() {
        return likedCount;
    }

    public HeadWearInfo getUserHeadwear() {
        return userHeadwear;
    }

    public int getBindType() {
        return bindType;
    }

    public boolean isFirstLoginRemindMenuState() {
        return firstLoginRemindMenuState;
    }

    public boolean isFirstLoginRemindMenuShow() {
        return firstLoginRemindMenuShow;
    }

    public long getFollowNum() {
        return followNum;
    }

    public long getFriendNum() {
        return friendNum;
    }

    public long getFansNum() {
        return fansNum;
    }

    public long getBirth() {
        return birth;
    }

    public String getBirthStr() {
        return birthStr;
    }

    public void setBirthStr(String birthStr) {
        this.birthStr = birthStr;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setWithdrawPrtl(int withdrawPrtl) {
        this.withdrawPrtl = withdrawPrtl;
    }

    /** 是否在线 */
    public boolean isOnline() {
        return online;
    }

    /** 是否在房间里 */
    public boolean isInRoom() {
        return inRoom;
    }

    /** 是否开启隐私(隐藏在线/房间等信息) */
    public boolean isPrivacy() {
        return privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    /**
     * 有年龄字段时直接返回, 否则按生日(毫秒)计算
     */
    public int getAge() {
        // A non-zero stored age wins, even if birth would give a different result.
        if (age != 0) {
            return age;
        }
        // With no age and no birth, the result is 0.
        if (birth == 0) {
            return 0;
        }
        // Counts 365-day years and ignores leap days: 1460 elapsed days already yields 4, one day
        // before a fourth birthday that spans a leap year.
        long years = (CurrentTimeUtils.getCurrentTime() - birth) / 1000 / 60 / 60 / 24 / 365;
        // A birth in the future gives negative years, which are clamped to 0.
        return years >= 0 ? (int) years : 0;
    }

    /**
     * 把用户的基本资料放进消息扩展map(为null时新建)
     */
    public Map<String, Object> toMap(Map<String, Object> map, UserInfo userInfo) {
        // A null map is replaced by a new HashMap, so callers must use the return value. All
        // values are read from the userInfo argument, not from this instance.
        if (map == null) {
            map = new HashMap<>();
        }
        // With no user, the map is returned as is, and may be freshly created and empty.
        if (userInfo == null) {
            return map;
        }
        // Existing entries under these keys are overwritten; any other keys already in the map
        // stay.
        map.put("uid", userInfo.getUid());
        map.put("nick", userInfo.getNick());
        map.put("avatar", userInfo.getAvatar());
        map.put("gender", userInfo.getGender());
        map.put("erbanNo", userInfo.getErbanNo());
        // hallId is stored as a string, so 0 becomes "0".
        map.put("hallId", String.valueOf(userInfo.hallId));
        map.put(IS_NEW_USER, userInfo.isNewUser());
        // The official flag is derived: a defUser of 2 gives true, and any other value gives
        // false.
        map.put(IS_OFFICIAL, userInfo.getDefUser() == 2);
        // Tags are copied into an ArrayList so the map holds no RealmList. Without tags, the
        // userTagList key is left as it was.
        if (userInfo.getUserTagList() != null) {
            map.put("userTagList", new java.util.ArrayList<>(userInfo.getUserTagList()));
        }
        return map;
    }
}
