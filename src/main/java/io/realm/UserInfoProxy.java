/*
 * Declares realmGet$/realmSet$ accessor pairs for a user's properties, each setter taking its
 * getter's type. Most values are scalars: long, int, boolean or String. A few use the imported
 * bean classes: CarInfo, UserLevelVo and HeadWearInfo as single objects, and UserPhoto and
 * UserRankInfo as RealmList elements. userTagList is a RealmList of plain Strings rather than of
 * objects. An implementing class must supply every pair.
 */
package io.realm;

import com.minevo.xchat_android_core.decoration.car.bean.CarInfo;
import com.minevo.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.minevo.xchat_android_core.level.UserLevelVo;
import com.minevo.xchat_android_core.user.bean.UserPhoto;
import com.minevo.xchat_android_core.user.bean.UserRankInfo;

/**
 * The names with odd spellings, such as signture and withdrawPrtl, are part of the accessor names.
 * Renaming one means changing both its getter and its setter, plus every implementation of them.
 */
public interface UserInfoProxy {
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public String realmGet$nick();
    public void realmSet$nick(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$userVoice();
    public void realmSet$userVoice(String value);
    public int realmGet$voiceDura();
    public void realmSet$voiceDura(int value);
    public int realmGet$gender();
    public void realmSet$gender(int value);
    public int realmGet$age();
    public void realmSet$age(int value);
    public long realmGet$erbanNo();
    public void realmSet$erbanNo(long value);
    public int realmGet$defUser();
    public void realmSet$defUser(int value);
    public String realmGet$signture();
    public void realmSet$signture(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public boolean realmGet$isCertified();
    public void realmSet$isCertified(boolean value);
    public boolean realmGet$isBindPasswd();
    public void realmSet$isBindPasswd(boolean value);
    public boolean realmGet$isBindPaymentPwd();
    public void realmSet$isBindPaymentPwd(boolean value);
    public boolean realmGet$isReView();
    public void realmSet$isReView(boolean value);
    public boolean realmGet$isBindPhone();
    public void realmSet$isBindPhone(boolean value);
    public boolean realmGet$isBindAlipay();
    public void realmSet$isBindAlipay(boolean value);
    public long realmGet$fortune();
    public void realmSet$fortune(long value);
    public boolean realmGet$mute();
    public void realmSet$mute(boolean value);
    public long realmGet$muteEndTime();
    public void realmSet$muteEndTime(long value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public boolean realmGet$privacy();
    public void realmSet$privacy(boolean value);
    public int realmGet$withdrawPrtl();
    public void realmSet$withdrawPrtl(int value);
    public boolean realmGet$newUser();
    public void realmSet$newUser(boolean value);
    public String realmGet$userDesc();
    public void realmSet$userDesc(String value);
    public boolean realmGet$teenMode();
    public void realmSet$teenMode(boolean value);
    public boolean realmGet$online();
    public void realmSet$online(boolean value);
    public boolean realmGet$inRoom();
    public void realmSet$inRoom(boolean value);
    public boolean realmGet$firstCharge();
    public void realmSet$firstCharge(boolean value);
    /**
     * A RealmList of Strings holds the values themselves, unlike the lists of UserPhoto and
     * UserRankInfo objects below.
     */
    public RealmList<String> realmGet$userTagList();
    public void realmSet$userTagList(RealmList<String> value);
    /**
     * A single object-valued property; the getter may return null when no object is set.
     */
    public CarInfo realmGet$mCarInfo();
    public void realmSet$mCarInfo(CarInfo value);
    public long realmGet$userInRoomUid();
    public void realmSet$userInRoomUid(long value);
    public boolean realmGet$hasPrettyErbanNo();
    public void realmSet$hasPrettyErbanNo(boolean value);
    /**
     * A list of UserPhoto objects, set and read as a whole RealmList.
     */
    public RealmList<UserPhoto> realmGet$privatePhoto();
    public void realmSet$privatePhoto(RealmList<UserPhoto> value);
    public UserLevelVo realmGet$userLevelVo();
    public void realmSet$userLevelVo(UserLevelVo value);
    public int realmGet$likedCount();
    public void realmSet$likedCount(int value);
    public String realmGet$familyId();
    public void realmSet$familyId(String value);
    public RealmList<UserRankInfo> realmGet$userRankList();
    public void realmSet$userRankList(RealmList<UserRankInfo> value);
    /**
     * A single HeadWearInfo object, like mCarInfo and userLevelVo above.
     */
    public HeadWearInfo realmGet$userHeadwear();
    public void realmSet$userHeadwear(HeadWearInfo value);
    public int realmGet$bindType();
    public void realmSet$bindType(int value);
    public int realmGet$remainDay();
    public void realmSet$remainDay(int value);
    public boolean realmGet$firstLoginRemindMenuState();
    public void realmSet$firstLoginRemindMenuState(boolean value);
    public boolean realmGet$firstLoginRemindMenuShow();
    public void realmSet$firstLoginRemindMenuShow(boolean value);
    public long realmGet$hallId();
    public void realmSet$hallId(long value);
    public String realmGet$newAvatar();
    public void realmSet$newAvatar(String value);
    public long realmGet$followNum();
    public void realmSet$followNum(long value);
    public long realmGet$friendNum();
    public void realmSet$friendNum(long value);
    public long realmGet$fansNum();
    public void realmSet$fansNum(long value);
    /**
     * birth is held as a long, and birthStr separately as a String; the interface does not keep
     * the two in step.
     */
    public long realmGet$birth();
    public void realmSet$birth(long value);
    public String realmGet$birthStr();
    public void realmSet$birthStr(String value);
}
