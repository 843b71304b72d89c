/*
 * Holds the startup configuration as one flat bean: exchange rates, feature switches with their
 * level thresholds, account ids for service channels, red envelope limits, moment feed options and
 * matching room timings. Nothing in it validates or derives values. Each getter returns the stored
 * value and each setter overwrites it, so every range or code rule in the field comments depends
 * on whoever fills the object. A few fields start from non-zero initializers; the rest start at
 * Java defaults (0, false, null). toString, equals and hashCode visit the same fields in the same
 * sequence through the getters, so a new field must be added to all three to be printed, compared
 * and hashed.
 */
package com.minevo.xchat_android_core.initial.bean;

import com.minevo.xchat_android_core.initial.SplashComponent;

import java.io.Serializable;
import java.util.List;

/**
 * 初始化信息
 */
public class InitInfo implements Serializable {

    /**
     * Stored and returned by reference with no null check. As a member of a Serializable class, a
     * non-null SplashComponent must itself be serializable, or Java serialization of the whole
     * InitInfo fails. equals compares it with its own equals, and hashCode uses 43 when it is
     * null.
     */
    private SplashComponent splashVo;
    // 金币对人民币的汇率
    private double exchangeGoldRate;
    // 钻石对人民币的汇率
    private double exchangeRate;
    // 钻石对人民币的汇率
    private double exchangeDiamondsRate;
    //自实名那实名相关
    private TaxInfo tax;
    // 呼叫开关
    private boolean hitCallSwitch;
    // 开启宝箱礼物的等级门槛
    private int openBoxSwitchLevelNo;
    // 开启塔罗牌礼物
    private boolean tarotSwitch;
    // 塔罗牌礼物的等级门槛
    private int tarotLevelNo;
    /**
     * 用户信息h5页面
     */
    private String webHostName;
    /**
     * 拥有全麦权限的公聊大厅等级,默认给2
     */
    private int publicChatRoomLevelNo = 2;

    /**
     * 拥有有全麦权限的公聊大厅房间Uid
     */
    private String publicChatRoomUid;

    /**
     * 拥有有全麦权限的公聊大厅房间id
     */
    private long publicChatRoomId;

    /**
     * 认证类型  2 微信、芝麻、身份证 ,  1 身份证
     */
    private int certificationType;

    /**
     * 1 语音房 ,  2大厅
     */
    private int firstTab;
    /**
     * 红包礼物gift id
     */
    private int redPacketGiftId;
    /**
     * 图片域名
     */
    private List<String> domainList;

    /**
     * Single image domain string, separate from domainList. The two are stored, compared and
     * hashed independently, and nothing here keeps one in step with the other.
     */
    private String imageDomain;
    /**
     * 客服uid
     */
    private long customerUid;
    /**
     * 小秘书Uid
     */
    private long secretaryUid;
    /**
     * 系统消息uid
     */
    private long systemMessageUid;
    /**
     * 朋友圈推送的消息id
     */
    private String pyqPushUserId;
    /**
     * 发红包的消息推送id
     */
    private String redEnvelopePushUserId;
    /**
     * 大厅推送的消息id
     */
    private String hallMessageUid;
    /**
     * 是否认证 ,如果true,表示已认证(身份证、微信等)
     */
    private boolean certify;
    /**
     * 是否让第三方用户绑定手机,如果true,是;false不需要,正常进去主页
     */
    private boolean isThirdLoginBind;
    /**
     * 动态举报原因列表
     */
    private List<String> pyqReportReasons;

    /**
     * 是否显示朋友圈
     */
    private boolean pyqSwitch;

    /**
     * 动态在侧边栏显示的索引
     */
    private int pyqShowIndex;
    /**
     * 是否允许发布动态(true:允许,false:不允许)
     */
    private boolean pyqPublishSwitch;
    /**
     * 发布动态情况下需要认证的等级 0不限制,1手机认证,2头像审核,3实名认证
     */
    private int pyqAuthTypeCode;
    /**
     * 发布动态审核模式 0无审核,1发给我,2给机器人
     */
    private int pyqAuditMode;
    /**
     * 大厅喊话间隔时间,默认10(单位:秒)
     */
    private int broadChatTime = 10;
    /**
     * 大厅喊话绑定手机开关
     */
    private int broadBindPhone;
    /**
     * 大厅喊话身份证开关
     */
    private int broadCertified;
    /**
     * 大厅喊话等级开关
     */
    private int broadLimit;
    /**
     * Uncommented double. Like the other rates, equals compares it with Double.compare and
     * hashCode folds its doubleToLongBits. As a result, 0.0 and -0.0 count as different, and two
     * NaN values count as equal.
     */
    private double rate;
    /**
     * 房间红包最小个数
     */
    private int roomRedEnvelopeMinNum;
    /**
     * 房间红包最大个数
     */
    private int roomRedEnvelopeMaxNum;
    /**
     * 服务红包最小个数
     */
    private int serverRedEnvelopeMinNum;
    /**
     * 服务红包最大个数
     */
    private int serverRedEnvelopeMaxNum;
    /**
     * 房间红包最小金额
     */
    private int roomRedEnvelopeMinAmount;
    /**
     * 服务红包最小金额
     */
    private int serverRedEnvelopeMinAmount;
    /**
     * 服务红包最大金额
     */
    private int serverRedEnvelopeMaxAmount;
    /**
     * 房间红包最大金额
     */
    private int roomRedEnvelopeMaxAmount;
    /**
     * 是否不显示房间红包
     */
    private boolean redEnvelopeSwitch;
    /**
     * 房间红包位置
     */
    private int redEnvelopedPosition;
    /**
     * 房间红包类型
     */
    private int redEnvelopeType;

    /**
     * 进房欢迎语开关  true 开 false 关
     */
    private boolean welcomeOpen;

    /**
     * 青少年弹窗设置 0:不弹出,1:每次进入app都弹出
     */
    private int teenModeRemind = 1;

    /**
     * Uncommented int with no initializer. A freshly constructed instance holds 0 here until the
     * setter or deserialization supplies a value.
     */
    private int showChargeType;
    /**
     * 可授予富豪榜的富豪等级
     */
    private int richFamilyLimitLevelSeq;

    /**
     * 可授予富豪榜的富豪等级描述
     */
    private String richFamilyLimitLevelName;
    /**
     *私聊创建群聊按钮等级
     */
    private int privateChatLevelNo;
    /**
     *私聊创建群聊按钮(注册限制)
     */
    private int privateChatRegisterDay;
    /**
     * 家族排名介绍文本
     */
    private String clanRankIntro;
    /**
     * 幸运礼物,true有tab,false没有
     */
    private boolean luckyBagGiftTabShow;
    /**
     * 家族专享礼物,true有tab,false没有
     */
    private boolean clanExclusiveGiftTabShow;
    /**
     * 开启恭喜发财礼物锤子砸蛋开关
     */
    private boolean openEggSwitch;
    /**
     * 开启恭喜发财礼物锤子砸蛋等级门槛
     */
    private int openEggSwitchLevelNo;
    /**
     * 开启恭喜发财礼物球球机开关
     */
    private boolean openBallSwitch;
    /**
     * 开启恭喜发财礼物球球机等级门槛
     */
    private int openBallSwitchLevelNo;
    /**
     * 匹配聊天室num
     */
    private int maxMatchNum;
    /**
     * 匹配聊天室间隔时间
     */
    private int intervalTime;
    /**
     * 匹配聊天室停留时间
     */
    private int residenceTime;
    /**
     * 是否开启匹配房
     */
    private int isOpenMatchRoom;
    /**
     * 规则介绍，客服电话
     */
    private String officialContact;


    /**
     * Returns the stored rate unchanged. With no initializer, a value of 0.0 cannot be told apart
     * from "never set".
     */
    public double getExchangeGoldRate() {
        return exchangeGoldRate;
    }

    /**
     * Accepts any double, including zero, negative values and NaN. No range check happens on the
     * way in.
     */
    public void setExchangeGoldRate(double exchangeGoldRate) {
        this.exchangeGoldRate = exchangeGoldRate;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * Returns the stored rate as is. Any conversion using it is done by callers, not here.
     */
    public double getExchangeDiamondsRate() {
        return exchangeDiamondsRate;
    }

    /**
     * Returns the same SplashComponent reference that was set, or null if none was.
     */
    public SplashComponent getSplashVo() {
        return splashVo;
    }

    public void setSplashVo(SplashComponent splashVo) {
        this.splashVo = splashVo;
    }

    /**
     * Placed after the splash accessors but pairs with getExchangeDiamondsRate above. It
     * overwrites the value with no check.
     */
    public void setExchangeDiamondsRate(double exchangeDiamondsRate) {
        this.exchangeDiamondsRate = exchangeDiamondsRate;
    }

    /**
     * May return null when no tax block was supplied, so callers reading its contents need a null
     * check.
     */
    public TaxInfo getTax() {
        return tax;
    }

    public void setTax(TaxInfo tax) {
        this.tax = tax;
    }

    public boolean isHitCallSwitch() {
        return hitCallSwitch;
    }

    public void setHitCallSwitch(boolean hitCallSwitch) {
        this.hitCallSwitch = hitCallSwitch;
    }

    /**
     * Threshold returned as stored. With no initializer, 0 is the value when nothing was set.
     */
    public int getOpenBoxSwitchLevelNo() {
        return openBoxSwitchLevelNo;
    }

    public void setOpenBoxSwitchLevelNo(int openBoxSwitchLevelNo) {
        this.openBoxSwitchLevelNo = openBoxSwitchLevelNo;
    }

    public boolean isTarotSwitch() {
        return tarotSwitch;
    }

    public void setTarotSwitch(boolean tarotSwitch) {
        this.tarotSwitch = tarotSwitch;
    }

    public int getTarotLevelNo() {
        return tarotLevelNo;
    }

    public void setTarotLevelNo(int tarotLevelNo) {
        this.tarotLevelNo = tarotLevelNo;
    }

    public String getWebHostName() {
        return webHostName;
    }

    public void setWebHostName(String webHostName) {
        this.webHostName = webHostName;
    }

    /**
     * The numeric room id is kept apart from the string publicChatRoomUid. Each has its own getter
     * and setter, and nothing links them.
     */
    public long getPublicChatRoomId() {
        return publicChatRoomId;
    }

    public void setPublicChatRoomId(long publicChatRoomId) {
        this.publicChatRoomId = publicChatRoomId;
    }

    /**
     * Returns null when unset, unlike the long id, which reads 0.
     */
    public String getPublicChatRoomUid() {
        return publicChatRoomUid;
    }

    public void setPublicChatRoomUid(String publicChatRoomUid) {
        this.publicChatRoomUid = publicChatRoomUid;
    }

    /**
     * A constructed instance returns 2 from the field initializer until the setter runs. Java
     * deserialization restores the stored value instead of rerunning that initializer.
     */
    public int getPublicChatRoomLevelNo() {
        return publicChatRoomLevelNo;
    }

    public void setPublicChatRoomLevelNo(int publicChatRoomLevelNo) {
        this.publicChatRoomLevelNo = publicChatRoomLevelNo;
    }

    /**
     * Returns the raw code. The documented values 1 and 2 are not enforced, so any int set here
     * comes back unchanged.
     */
    public int getCertificationType() {
        return certificationType;
    }

    public void setCertificationType(int certificationType) {
        this.certificationType = certificationType;
    }

    /**
     * Raw tab code. Values outside the documented 1 and 2 pass through untouched.
     */
    public int getFirstTab() {
        return firstTab;
    }

    public void setFirstTab(int firstTab) {
        this.firstTab = firstTab;
    }

    public int getRedPacketGiftId() {
        return redPacketGiftId;
    }

    public void setRedPacketGiftId(int redPacketGiftId) {
        this.redPacketGiftId = redPacketGiftId;
    }

    /**
     * Returns the live list reference, not a copy. Changes made through it alter this object and
     * its equals and hashCode results.
     */
    public List<String> getDomainList() {
        return domainList;
    }

    /**
     * Keeps the caller's list reference as given, so later changes by the caller show through
     * getDomainList. A null list is accepted.
     */
    public void setDomainList(List<String> domainList) {
        this.domainList = domainList;
    }

    public long getCustomerUid() {
        return customerUid;
    }

    public void setCustomerUid(long customerUid) {
        this.customerUid = customerUid;
    }

    public long getSecretaryUid() {
        return secretaryUid;
    }

    public void setSecretaryUid(long secretaryUid) {
        this.secretaryUid = secretaryUid;
    }

    public long getSystemMessageUid() {
        return systemMessageUid;
    }

    public void setSystemMessageUid(long systemMessageUid) {
        this.systemMessageUid = systemMessageUid;
    }

    /**
     * Returns the single image domain string, which may be null, independent of getDomainList.
     */
    public String getImageDomain() {
        return imageDomain;
    }

    public void setImageDomain(String imageDomain) {
        this.imageDomain = imageDomain;
    }

    public String getPyqPushUserId() {
        return pyqPushUserId;
    }

    public void setPyqPushUserId(String pyqPushUserId) {
        this.pyqPushUserId = pyqPushUserId;
    }

    public String getHallMessageUid() {
        return hallMessageUid;
    }

    public void setHallMessageUid(String hallMessageUid) {
        this.hallMessageUid = hallMessageUid;
    }

    /**
     * Plain stored flag. Nothing here recomputes it from certificationType or any other field.
     */
    public boolean isCertify() {
        return certify;
    }

    public void setCertify(boolean certify) {
        this.certify = certify;
    }

    /**
     * The field is named isThirdLoginBind while the property methods are isThirdLoginBind and
     * setThirdLoginBind. toString prints it under the label isThirdLoginBind.
     */
    public boolean isThirdLoginBind() {
        return isThirdLoginBind;
    }

    /**
     * The parameter name differs from the field name, so the bare assignment below still writes
     * the field without needing this.
     */
    public void setThirdLoginBind(boolean thirdLoginBind) {
        isThirdLoginBind = thirdLoginBind;
    }

    /**
     * Live list reference, like getDomainList. Editing the returned list changes this object's
     * state and hash.
     */
    public List<String> getPyqReportReasons() {
        return pyqReportReasons;
    }

    public void setPyqReportReasons(List<String> pyqReportReasons) {
        this.pyqReportReasons = pyqReportReasons;
    }

    public boolean isPyqSwitch() {
        return pyqSwitch;
    }

    public void setPyqSwitch(boolean pyqSwitch) {
        this.pyqSwitch = pyqSwitch;
    }

    /**
     * Index returned as stored. No bounds check ties it to any list here.
     */
    public int getPyqShowIndex() {
        return pyqShowIndex;
    }

    public void setPyqShowIndex(int pyqShowIndex) {
        this.pyqShowIndex = pyqShowIndex;
    }

    public boolean isPyqPublishSwitch() {
        return pyqPublishSwitch;
    }

    public void setPyqPublishSwitch(boolean pyqPublishSwitch) {
        this.pyqPublishSwitch = pyqPublishSwitch;
    }

    /**
     * Raw code. The documented range 0 to 3 is not checked, so other ints are stored and returned
     * unchanged.
     */
    public int getPyqAuthTypeCode() {
        return pyqAuthTypeCode;
    }

    public void setPyqAuthTypeCode(int pyqAuthTypeCode) {
        this.pyqAuthTypeCode = pyqAuthTypeCode;
    }

    /**
     * Raw audit mode code. The documented values 0 to 2 are not enforced.
     */
    public int getPyqAuditMode() {
        return pyqAuditMode;
    }

    public void setPyqAuditMode(int pyqAuditMode) {
        this.pyqAuditMode = pyqAuditMode;
    }

    public String getRedEnvelopePushUserId() {
        return redEnvelopePushUserId;
    }

    public void setRedEnvelopePushUserId(String redEnvelopePushUserId) {
        this.redEnvelopePushUserId = redEnvelopePushUserId;
    }

    /**
     * A constructed instance returns 10 from the field initializer until the setter replaces it.
     */
    public int getBroadChatTime() {
        return broadChatTime;
    }

    /**
     * Accepts zero or negative intervals. Any minimum the caller expects has to be applied where
     * the value is used.
     */
    public void setBroadChatTime(int broadChatTime) {
        this.broadChatTime = broadChatTime;
    }

    /**
     * Stored as an int switch rather than a boolean, so callers decide which values mean on.
     */
    public int getBroadBindPhone() {
        return broadBindPhone;
    }

    public void setBroadBindPhone(int broadBindPhone) {
        this.broadBindPhone = broadBindPhone;
    }

    public int getBroadCertified() {
        return broadCertified;
    }

    public void setBroadCertified(int broadCertified) {
        this.broadCertified = broadCertified;
    }

    public int getBroadLimit() {
        return broadLimit;
    }

    public void setBroadLimit(int broadLimit) {
        this.broadLimit = broadLimit;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * Minimum count returned as stored. Nothing keeps it at or below getRoomRedEnvelopeMaxNum.
     */
    public int getRoomRedEnvelopeMinNum() {
        return roomRedEnvelopeMinNum;
    }

    public void setRoomRedEnvelopeMinNum(int roomRedEnvelopeMinNum) {
        this.roomRedEnvelopeMinNum = roomRedEnvelopeMinNum;
    }

    /**
     * Maximum count. Its ordering against the minimum is only as consistent as the values that
     * were set.
     */
    public int getRoomRedEnvelopeMaxNum() {
        return roomRedEnvelopeMaxNum;
    }

    public void setRoomRedEnvelopeMaxNum(int roomRedEnvelopeMaxNum) {
        this.roomRedEnvelopeMaxNum = roomRedEnvelopeMaxNum;
    }

    public int getServerRedEnvelopeMinNum() {
        return serverRedEnvelopeMinNum;
    }

    public void setServerRedEnvelopeMinNum(int serverRedEnvelopeMinNum) {
        this.serverRedEnvelopeMinNum = serverRedEnvelopeMinNum;
    }

    public int getServerRedEnvelopeMaxNum() {
        return serverRedEnvelopeMaxNum;
    }

    public void setServerRedEnvelopeMaxNum(int serverRedEnvelopeMaxNum) {
        this.serverRedEnvelopeMaxNum = serverRedEnvelopeMaxNum;
    }

    /**
     * Minimum amount as an int. No unit conversion or range check happens here.
     */
    public int getRoomRedEnvelopeMinAmount() {
        return roomRedEnvelopeMinAmount;
    }

    public void setRoomRedEnvelopeMinAmount(int roomRedEnvelopeMinAmount) {
        this.roomRedEnvelopeMinAmount = roomRedEnvelopeMinAmount;
    }

    public int getServerRedEnvelopeMinAmount() {
        return serverRedEnvelopeMinAmount;
    }

    public void setServerRedEnvelopeMinAmount(int serverRedEnvelopeMinAmount) {
        this.serverRedEnvelopeMinAmount = serverRedEnvelopeMinAmount;
    }

    public int getServerRedEnvelopeMaxAmount() {
        return serverRedEnvelopeMaxAmount;
    }

    public void setServerRedEnvelopeMaxAmount(int serverRedEnvelopeMaxAmount) {
        this.serverRedEnvelopeMaxAmount = serverRedEnvelopeMaxAmount;
    }

    /**
     * Maximum amount. Like the other limits, it is not checked against its minimum counterpart.
     */
    public int getRoomRedEnvelopeMaxAmount() {
        return roomRedEnvelopeMaxAmount;
    }

    public void setRoomRedEnvelopeMaxAmount(int roomRedEnvelopeMaxAmount) {
        this.roomRedEnvelopeMaxAmount = roomRedEnvelopeMaxAmount;
    }

    /**
     * Returns the stored flag. The field comment gives it an inverted meaning (true means the red
     * envelope is not shown), so callers must read it that way.
     */
    public boolean isRedEnvelopeSwitch() {
        return redEnvelopeSwitch;
    }

    public void setRedEnvelopeSwitch(boolean redEnvelopeSwitch) {
        this.redEnvelopeSwitch = redEnvelopeSwitch;
    }

    public int getRedEnvelopedPosition() {
        return redEnvelopedPosition;
    }

    public void setRedEnvelopedPosition(int redEnvelopedPosition) {
        this.redEnvelopedPosition = redEnvelopedPosition;
    }

    public int getRedEnvelopeType() {
        return redEnvelopeType;
    }

    public void setRedEnvelopeType(int redEnvelopeType) {
        this.redEnvelopeType = redEnvelopeType;
    }

    public boolean isWelcomeOpen() {
        return welcomeOpen;
    }

    public void setWelcomeOpen(boolean welcomeOpen) {
        this.welcomeOpen = welcomeOpen;
    }

    /**
     * A constructed instance returns 1 from the field initializer until the setter replaces it.
     * Other values pass through unchecked.
     */
    public int getTeenModeRemind() {
        return teenModeRemind;
    }

    public void setTeenModeRemind(int teenModeRemind) {
        this.teenModeRemind = teenModeRemind;
    }

    public int getShowChargeType() {
        return showChargeType;
    }

    public void setShowChargeType(int showChargeType) {
        this.showChargeType = showChargeType;
    }

    /**
     * Numeric level sequence. Its display text is kept separately in richFamilyLimitLevelName and
     * is not derived from it.
     */
    public int getRichFamilyLimitLevelSeq() {
        return richFamilyLimitLevelSeq;
    }

    public void setRichFamilyLimitLevelSeq(int richFamilyLimitLevelSeq) {
        this.richFamilyLimitLevelSeq = richFamilyLimitLevelSeq;
    }

    public String getRichFamilyLimitLevelName() {
        return richFamilyLimitLevelName;
    }

    public void setRichFamilyLimitLevelName(String richFamilyLimitLevelName) {
        this.richFamilyLimitLevelName = richFamilyLimitLevelName;
    }

    public int getPrivateChatLevelNo() {
        return privateChatLevelNo;
    }

    public void setPrivateChatLevelNo(int privateChatLevelNo) {
        this.privateChatLevelNo = privateChatLevelNo;
    }

    public int getPrivateChatRegisterDay() {
        return privateChatRegisterDay;
    }

    public void setPrivateChatRegisterDay(int privateChatRegisterDay) {
        this.privateChatRegisterDay = privateChatRegisterDay;
    }

    public String getClanRankIntro() {
        return clanRankIntro;
    }

    public void setClanRankIntro(String clanRankIntro) {
        this.clanRankIntro = clanRankIntro;
    }

    public boolean isLuckyBagGiftTabShow() {
        return luckyBagGiftTabShow;
    }

    public void setLuckyBagGiftTabShow(boolean luckyBagGiftTabShow) {
        this.luckyBagGiftTabShow = luckyBagGiftTabShow;
    }

    public boolean isClanExclusiveGiftTabShow() {
        return clanExclusiveGiftTabShow;
    }

    public void setClanExclusiveGiftTabShow(boolean clanExclusiveGiftTabShow) {
        this.clanExclusiveGiftTabShow = clanExclusiveGiftTabShow;
    }

    public boolean isOpenEggSwitch() {
        return openEggSwitch;
    }

    public void setOpenEggSwitch(boolean openEggSwitch) {
        this.openEggSwitch = openEggSwitch;
    }

    public int getOpenEggSwitchLevelNo() {
        return openEggSwitchLevelNo;
    }

    public void setOpenEggSwitchLevelNo(int openEggSwitchLevelNo) {
        this.openEggSwitchLevelNo = openEggSwitchLevelNo;
    }

    public boolean isOpenBallSwitch() {
        return openBallSwitch;
    }

    public void setOpenBallSwitch(boolean openBallSwitch) {
        this.openBallSwitch = openBallSwitch;
    }

    public int getOpenBallSwitchLevelNo() {
        return openBallSwitchLevelNo;
    }

    public void setOpenBallSwitchLevelNo(int openBallSwitchLevelNo) {
        this.openBallSwitchLevelNo = openBallSwitchLevelNo;
    }

    public int getMaxMatchNum() {
        return maxMatchNum;
    }

    public void setMaxMatchNum(int maxMatchNum) {
        this.maxMatchNum = maxMatchNum;
    }

    /**
     * Interval returned as a bare int. No unit is fixed in this code.
     */
    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * Stay time returned as a bare int with no unit or range enforced here.
     */
    public int getResidenceTime() {
        return residenceTime;
    }

    public void setResidenceTime(int residenceTime) {
        this.residenceTime = residenceTime;
    }

    /**
     * Returned as an int, not a boolean, so callers choose which values count as open.
     */
    public int getIsOpenMatchRoom() {
        return isOpenMatchRoom;
    }

    public void setIsOpenMatchRoom(int isOpenMatchRoom) {
        this.isOpenMatchRoom = isOpenMatchRoom;
    }

    public String getOfficialContact() {
        return officialContact;
    }

    public void setOfficialContact(String officialContact) {
        this.officialContact = officialContact;
    }

    /**
     * Builds the text by concatenating each field's getter result. Null references print as
     * "null", lists print through their own toString, and doubles print in Java's default form.
     * The labels and their order match the sequence used by equals and hashCode.
     */
    @Override
    public String toString() {
        return "InitInfo(splashVo=" + this.getSplashVo() + ", exchangeGoldRate=" + this.getExchangeGoldRate() + ", exchangeRate=" + this.getExchangeRate() + ", exchangeDiamondsRate=" + this.getExchangeDiamondsRate() + ", tax=" + this.getTax() + ", hitCallSwitch=" + this.isHitCallSwitch() + ", openBoxSwitchLevelNo=" + this.getOpenBoxSwitchLevelNo() + ", tarotSwitch=" + this.isTarotSwitch() + ", tarotLevelNo=" + this.getTarotLevelNo() + ", webHostName=" + this.getWebHostName() + ", publicChatRoomId=" + this.getPublicChatRoomId() + ", publicChatRoomUid=" + this.getPublicChatRoomUid() + ", publicChatRoomLevelNo=" + this.getPublicChatRoomLevelNo() + ", certificationType=" + this.getCertificationType() + ", firstTab=" + this.getFirstTab() + ", redPacketGiftId=" + this.getRedPacketGiftId() + ", domainList=" + this.getDomainList() + ", imageDomain=" + this.getImageDomain() + ", customerUid=" + this.getCustomerUid() + ", secretaryUid=" + this.getSecretaryUid() + ", systemMessageUid=" + this.getSystemMessageUid() + ", pyqPushUserId=" + this.getPyqPushUserId() + ", redEnvelopePushUserId=" + this.getRedEnvelopePushUserId() + ", hallMessageUid=" + this.getHallMessageUid() + ", certify=" + this.isCertify() + ", isThirdLoginBind=" + this.isThirdLoginBind() + ", pyqReportReasons=" + this.getPyqReportReasons() + ", pyqSwitch=" + this.isPyqSwitch() + ", pyqShowIndex=" + this.getPyqShowIndex() + ", pyqPublishSwitch=" + this.isPyqPublishSwitch() + ", pyqAuthTypeCode=" + this.getPyqAuthTypeCode() + ", pyqAuditMode=" + this.getPyqAuditMode() + ", broadChatTime=" + this.getBroadChatTime() + ", broadBindPhone=" + this.getBroadBindPhone() + ", broadCertified=" + this.getBroadCertified() + ", broadLimit=" + this.getBroadLimit() + ", rate=" + this.getRate() + ", roomRedEnvelopeMinNum=" + this.getRoomRedEnvelopeMinNum() + ", roomRedEnvelopeMaxNum=" + this.getRoomRedEnvelopeMaxNum() + ", serverRedEnvelopeMinNum=" + this.getServerRedEnvelopeMinNum() + ", serverRedEnvelopeMaxNum=" + this.getServerRedEnvelopeMaxNum() + ", roomRedEnvelopeMinAmount=" + this.getRoomRedEnvelopeMinAmount() + ", serverRedEnvelopeMinAmount=" + this.getServerRedEnvelopeMinAmount() + ", serverRedEnvelopeMaxAmount=" + this.getServerRedEnvelopeMaxAmount() + ", roomRedEnvelopeMaxAmount=" + this.getRoomRedEnvelopeMaxAmount() + ", redEnvelopeSwitch=" + this.isRedEnvelopeSwitch() + ", redEnvelopedPosition=" + this.getRedEnvelopedPosition() + ", redEnvelopeType=" + this.getRedEnvelopeType() + ", welcomeOpen=" + this.isWelcomeOpen() + ", teenModeRemind=" + this.getTeenModeRemind() + ", showChargeType=" + this.getShowChargeType() + ", richFamilyLimitLevelSeq=" + this.getRichFamilyLimitLevelSeq() + ", richFamilyLimitLevelName=" + this.getRichFamilyLimitLevelName() + ", privateChatLevelNo=" + this.getPrivateChatLevelNo() + ", privateChatRegisterDay=" + this.getPrivateChatRegisterDay() + ", clanRankIntro=" + this.getClanRankIntro() + ", luckyBagGiftTabShow=" + this.isLuckyBagGiftTabShow() + ", clanExclusiveGiftTabShow=" + this.isClanExclusiveGiftTabShow() + ", openEggSwitch=" + this.isOpenEggSwitch() + ", openEggSwitchLevelNo=" + this.getOpenEggSwitchLevelNo() + ", openBallSwitch=" + this.isOpenBallSwitch() + ", openBallSwitchLevelNo=" + this.getOpenBallSwitchLevelNo() + ", maxMatchNum=" + this.getMaxMatchNum() + ", intervalTime=" + this.getIntervalTime() + ", residenceTime=" + this.getResidenceTime() + ", isOpenMatchRoom=" + this.getIsOpenMatchRoom() + ", officialContact=" + this.getOfficialContact() + ")";
    }

    /**
     * Compares field by field through the getters and returns false at the first difference. An
     * override of a getter in a subclass therefore changes what equality means.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut. An object is always equal to itself, and this also skips all the
        // field checks.
        if (o == this) return true;
        // Handles null as well, since instanceof is false for null, so equals(null) returns false
        // without an exception.
        if (!(o instanceof InitInfo)) return false;
        final InitInfo other = (InitInfo) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual
        // can refuse, which keeps equality symmetric when only one side is the subclass.
        if (!other.canEqual(this)) return false;
        final Object this$splashVo = this.getSplashVo();
        final Object other$splashVo = other.getSplashVo();
        // Null-safe check: two nulls match, one null against a value does not, and otherwise the
        // object's own equals decides.
        if (this$splashVo == null ? other$splashVo != null : !this$splashVo.equals(other$splashVo)) return false;
        // Double.compare is used instead of == so NaN matches NaN and 0.0 does not match -0.0.
        // This agrees with the doubleToLongBits hashing below.
        if (Double.compare(this.getExchangeGoldRate(), other.getExchangeGoldRate()) != 0) return false;
        if (Double.compare(this.getExchangeRate(), other.getExchangeRate()) != 0) return false;
        if (Double.compare(this.getExchangeDiamondsRate(), other.getExchangeDiamondsRate()) != 0) return false;
        final Object this$tax = this.getTax();
        final Object other$tax = other.getTax();
        if (this$tax == null ? other$tax != null : !this$tax.equals(other$tax)) return false;
        // Booleans and ints compare with !=. The next line is the first primitive int field
        // checked.
        if (this.isHitCallSwitch() != other.isHitCallSwitch()) return false;
        if (this.getOpenBoxSwitchLevelNo() != other.getOpenBoxSwitchLevelNo()) return false;
        if (this.isTarotSwitch() != other.isTarotSwitch()) return false;
        if (this.getTarotLevelNo() != other.getTarotLevelNo()) return false;
        final Object this$webHostName = this.getWebHostName();
        final Object other$webHostName = other.getWebHostName();
        if (this$webHostName == null ? other$webHostName != null : !this$webHostName.equals(other$webHostName))
            return false;
        // Plain long comparison. Ids that differ only in the high 32 bits still count as different
        // here, even though hashing folds them.
        if (this.getPublicChatRoomId() != other.getPublicChatRoomId()) return false;
        final Object this$publicChatRoomUid = this.getPublicChatRoomUid();
        final Object other$publicChatRoomUid = other.getPublicChatRoomUid();
        if (this$publicChatRoomUid == null ? other$publicChatRoomUid != null : !this$publicChatRoomUid.equals(other$publicChatRoomUid))
            return false;
        if (this.getPublicChatRoomLevelNo() != other.getPublicChatRoomLevelNo()) return false;
        if (this.getCertificationType() != other.getCertificationType()) return false;
        if (this.getFirstTab() != other.getFirstTab()) return false;
        if (this.getRedPacketGiftId() != other.getRedPacketGiftId()) return false;
        final Object this$domainList = this.getDomainList();
        final Object other$domainList = other.getDomainList();
        // List.equals compares element by element in order, so the same strings in a different
        // order make the objects unequal.
        if (this$domainList == null ? other$domainList != null : !this$domainList.equals(other$domainList))
            return false;
        final Object this$imageDomain = this.getImageDomain();
        final Object other$imageDomain = other.getImageDomain();
        if (this$imageDomain == null ? other$imageDomain != null : !this$imageDomain.equals(other$imageDomain))
            return false;
        if (this.getCustomerUid() != other.getCustomerUid()) return false;
        if (this.getSecretaryUid() != other.getSecretaryUid()) return false;
        if (this.getSystemMessageUid() != other.getSystemMessageUid()) return false;
        final Object this$pyqPushUserId = this.getPyqPushUserId();
        final Object other$pyqPushUserId = other.getPyqPushUserId();
        if (this$pyqPushUserId == null ? other$pyqPushUserId != null : !this$pyqPushUserId.equals(other$pyqPushUserId))
            return false;
        final Object this$redEnvelopePushUserId = this.getRedEnvelopePushUserId();
        final Object other$redEnvelopePushUserId = other.getRedEnvelopePushUserId();
        if (this$redEnvelopePushUserId == null ? other$redEnvelopePushUserId != null : !this$redEnvelopePushUserId.equals(other$redEnvelopePushUserId))
            return false;
        final Object this$hallMessageUid = this.getHallMessageUid();
        final Object other$hallMessageUid = other.getHallMessageUid();
        if (this$hallMessageUid == null ? other$hallMessageUid != null : !this$hallMessageUid.equals(other$hallMessageUid))
            return false;
        if (this.isCertify() != other.isCertify()) return false;
        if (this.isThirdLoginBind() != other.isThirdLoginBind()) return false;
        final Object this$pyqReportReasons = this.getPyqReportReasons();
        final Object other$pyqReportReasons = other.getPyqReportReasons();
        if (this$pyqReportReasons == null ? other$pyqReportReasons != null : !this$pyqReportReasons.equals(other$pyqReportReasons))
            return false;
        if (this.isPyqSwitch() != other.isPyqSwitch()) return false;
        if (this.getPyqShowIndex() != other.getPyqShowIndex()) return false;
        if (this.isPyqPublishSwitch() != other.isPyqPublishSwitch()) return false;
        if (this.getPyqAuthTypeCode() != other.getPyqAuthTypeCode()) return false;
        if (this.getPyqAuditMode() != other.getPyqAuditMode()) return false;
        if (this.getBroadChatTime() != other.getBroadChatTime()) return false;
        if (this.getBroadBindPhone() != other.getBroadBindPhone()) return false;
        if (this.getBroadCertified() != other.getBroadCertified()) return false;
        if (this.getBroadLimit() != other.getBroadLimit()) return false;
        // Same Double.compare rule as the other rates.
        if (Double.compare(this.getRate(), other.getRate()) != 0) return false;
        if (this.getRoomRedEnvelopeMinNum() != other.getRoomRedEnvelopeMinNum()) return false;
        if (this.getRoomRedEnvelopeMaxNum() != other.getRoomRedEnvelopeMaxNum()) return false;
        if (this.getServerRedEnvelopeMinNum() != other.getServerRedEnvelopeMinNum()) return false;
        if (this.getServerRedEnvelopeMaxNum() != other.getServerRedEnvelopeMaxNum()) return false;
        if (this.getRoomRedEnvelopeMinAmount() != other.getRoomRedEnvelopeMinAmount()) return false;
        if (this.getServerRedEnvelopeMinAmount() != other.getServerRedEnvelopeMinAmount()) return false;
        if (this.getServerRedEnvelopeMaxAmount() != other.getServerRedEnvelopeMaxAmount()) return false;
        if (this.getRoomRedEnvelopeMaxAmount() != other.getRoomRedEnvelopeMaxAmount()) return false;
        if (this.isRedEnvelopeSwitch() != other.isRedEnvelopeSwitch()) return false;
        if (this.getRedEnvelopedPosition() != other.getRedEnvelopedPosition()) return false;
        if (this.getRedEnvelopeType() != other.getRedEnvelopeType()) return false;
        if (this.isWelcomeOpen() != other.isWelcomeOpen()) return false;
        if (this.getTeenModeRemind() != other.getTeenModeRemind()) return false;
        if (this.getShowChargeType() != other.getShowChargeType()) return false;
        if (this.getRichFamilyLimitLevelSeq() != other.getRichFamilyLimitLevelSeq()) return false;
        final Object this$richFamilyLimitLevelName = this.getRichFamilyLimitLevelName();
        final Object other$richFamilyLimitLevelName = other.getRichFamilyLimitLevelName();
        if (this$richFamilyLimitLevelName == null ? other$richFamilyLimitLevelName != null : !this$richFamilyLimitLevelName.equals(other$richFamilyLimitLevelName))
            return false;
        if (this.getPrivateChatLevelNo() != other.getPrivateChatLevelNo()) return false;
        if (this.getPrivateChatRegisterDay() != other.getPrivateChatRegisterDay()) return false;
        final Object this$clanRankIntro = this.getClanRankIntro();
        final Object other$clanRankIntro = other.getClanRankIntro();
        if (this$clanRankIntro == null ? other$clanRankIntro != null : !this$clanRankIntro.equals(other$clanRankIntro))
            return false;
        if (this.isLuckyBagGiftTabShow() != other.isLuckyBagGiftTabShow()) return false;
        if (this.isClanExclusiveGiftTabShow() != other.isClanExclusiveGiftTabShow()) return false;
        if (this.isOpenEggSwitch() != other.isOpenEggSwitch()) return false;
        if (this.getOpenEggSwitchLevelNo() != other.getOpenEggSwitchLevelNo()) return false;
        if (this.isOpenBallSwitch() != other.isOpenBallSwitch()) return false;
        if (this.getOpenBallSwitchLevelNo() != other.getOpenBallSwitchLevelNo()) return false;
        if (this.getMaxMatchNum() != other.getMaxMatchNum()) return false;
        if (this.getIntervalTime() != other.getIntervalTime()) return false;
        if (this.getResidenceTime() != other.getResidenceTime()) return false;
        if (this.getIsOpenMatchRoom() != other.getIsOpenMatchRoom()) return false;
        final Object this$officialContact = this.getOfficialContact();
        final Object other$officialContact = other.getOfficialContact();
        if (this$officialContact == null ? other$officialContact != null : !this$officialContact.equals(other$officialContact))
            return false;
        // Reached only when every field matched.
        return true;
    }

    /**
     * Returns true for any InitInfo, including subclasses. A subclass adding its own fields would
     * override this to accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof InitInfo;
    }

    /**
     * Mixes every field in the same sequence equals checks, so equal objects get equal hashes.
     * Because all fields are mutable, changing one after the object is used as a hash key breaks
     * lookups.
     */
    @Override
    public int hashCode() {
        // Odd multiplier applied before each field's contribution is added. Products wrap silently
        // on int overflow, which is expected in hashing.
        int PRIME = 59;
        // Non-zero seed, so an all-default object still hashes to a value built from the field
        // contributions.
        int result = 1;
        final Object $splashVo = this.getSplashVo();
        // Null contributes 43. With a null splashVo the running value becomes 1 * 59 + 43 = 102.
        result = result * PRIME + ($splashVo == null ? 43 : $splashVo.hashCode());
        final long $exchangeGoldRate = Double.doubleToLongBits(this.getExchangeGoldRate());
        // Folds the 64-bit pattern into 32 bits by XORing its high half onto its low half. For 0.0
        // the bits are 0, so after a null splashVo the result is 102 * 59 + 0 = 6018.
        result = result * PRIME + (int) ($exchangeGoldRate >>> 32 ^ $exchangeGoldRate);
        final long $exchangeRate = Double.doubleToLongBits(this.getExchangeRate());
        result = result * PRIME + (int) ($exchangeRate >>> 32 ^ $exchangeRate);
        final long $exchangeDiamondsRate = Double.doubleToLongBits(this.getExchangeDiamondsRate());
        result = result * PRIME + (int) ($exchangeDiamondsRate >>> 32 ^ $exchangeDiamondsRate);
        final Object $tax = this.getTax();
        result = result * PRIME + ($tax == null ? 43 : $tax.hashCode());
        // Booleans add 79 for true and 97 for false, so flipping a flag always changes the
        // contribution.
        result = result * PRIME + (this.isHitCallSwitch() ? 79 : 97);
        // Ints are added directly. A threshold of 3 adds 3 after the multiply.
        result = result * PRIME + this.getOpenBoxSwitchLevelNo();
        result = result * PRIME + (this.isTarotSwitch() ? 79 : 97);
        result = result * PRIME + this.getTarotLevelNo();
        final Object $webHostName = this.getWebHostName();
        result = result * PRIME + ($webHostName == null ? 43 : $webHostName.hashCode());
        final long $publicChatRoomId = this.getPublicChatRoomId();
        // Same fold as for doubles. Id 5 gives (5 >>> 32) ^ 5 = 5, while 4294967297 (high and low
        // halves both 1) folds to 0.
        result = result * PRIME + (int) ($publicChatRoomId >>> 32 ^ $publicChatRoomId);
        final Object $publicChatRoomUid = this.getPublicChatRoomUid();
        result = result * PRIME + ($publicChatRoomUid == null ? 43 : $publicChatRoomUid.hashCode());
        result = result * PRIME + this.getPublicChatRoomLevelNo();
        result = result * PRIME + this.getCertificationType();
        result = result * PRIME + this.getFirstTab();
        result = result * PRIME + this.getRedPacketGiftId();
        final Object $domainList = this.getDomainList();
        // List.hashCode depends on element order, which matches the order-sensitive List.equals
        // above.
        result = result * PRIME + ($domainList == null ? 43 : $domainList.hashCode());
        final Object $imageDomain = this.getImageDomain();
        result = result * PRIME + ($imageDomain == null ? 43 : $imageDomain.hashCode());
        final long $customerUid = this.getCustomerUid();
        result = result * PRIME + (int) ($customerUid >>> 32 ^ $customerUid);
        final long $secretaryUid = this.getSecretaryUid();
        result = result * PRIME + (int) ($secretaryUid >>> 32 ^ $secretaryUid);
        final long $systemMessageUid = this.getSystemMessageUid();
        result = result * PRIME + (int) ($systemMessageUid >>> 32 ^ $systemMessageUid);
        final Object $pyqPushUserId = this.getPyqPushUserId();
        result = result * PRIME + ($pyqPushUserId == null ? 43 : $pyqPushUserId.hashCode());
        final Object $redEnvelopePushUserId = this.getRedEnvelopePushUserId();
        result = result * PRIME + ($redEnvelopePushUserId == null ? 43 : $redEnvelopePushUserId.hashCode());
        final Object $hallMessageUid = this.getHallMessageUid();
        result = result * PRIME + ($hallMessageUid == null ? 43 : $hallMessageUid.hashCode());
        result = result * PRIME + (this.isCertify() ? 79 : 97);
        result = result * PRIME + (this.isThirdLoginBind() ? 79 : 97);
        final Object $pyqReportReasons = this.getPyqReportReasons();
        result = result * PRIME + ($pyqReportReasons == null ? 43 : $pyqReportReasons.hashCode());
        result = result * PRIME + (this.isPyqSwitch() ? 79 : 97);
        result = result * PRIME + this.getPyqShowIndex();
        result = result * PRIME + (this.isPyqPublishSwitch() ? 79 : 97);
        result = result * PRIME + this.getPyqAuthTypeCode();
        result = result * PRIME + this.getPyqAuditMode();
        result = result * PRIME + this.getBroadChatTime();
        result = result * PRIME + this.getBroadBindPhone();
        result = result * PRIME + this.getBroadCertified();
        result = result * PRIME + this.getBroadLimit();
        final long $rate = Double.doubleToLongBits(this.getRate());
        // Same fold as the other doubles. -0.0 has only the sign bit set and folds to
        // Integer.MIN_VALUE, unlike 0.0, which folds to 0.
        result = result * PRIME + (int) ($rate >>> 32 ^ $rate);
        result = result * PRIME + this.getRoomRedEnvelopeMinNum();
        result = result * PRIME + this.getRoomRedEnvelopeMaxNum();
        result = result * PRIME + this.getServerRedEnvelopeMinNum();
        result = result * PRIME + this.getServerRedEnvelopeMaxNum();
        result = result * PRIME + this.getRoomRedEnvelopeMinAmount();
        result = result * PRIME + this.getServerRedEnvelopeMinAmount();
        result = result * PRIME + this.getServerRedEnvelopeMaxAmount();
        result = result * PRIME + this.getRoomRedEnvelopeMaxAmount();
        result = result * PRIME + (this.isRedEnvelopeSwitch() ? 79 : 97);
        result = result * PRIME + this.getRedEnvelopedPosition();
        result = result * PRIME + this.getRedEnvelopeType();
        result = result * PRIME + (this.isWelcomeOpen() ? 79 : 97);
        result = result * PRIME + this.getTeenModeRemind();
        result = result * PRIME + this.getShowChargeType();
        result = result * PRIME + this.getRichFamilyLimitLevelSeq();
        final Object $richFamilyLimitLevelName = this.getRichFamilyLimitLevelName();
        result = result * PRIME + ($richFamilyLimitLevelName == null ? 43 : $richFamilyLimitLevelName.hashCode());
        result = result * PRIME + this.getPrivateChatLevelNo();
        result = result * PRIME + this.getPrivateChatRegisterDay();
        final Object $clanRankIntro = this.getClanRankIntro();
        result = result * PRIME + ($clanRankIntro == null ? 43 : $clanRankIntro.hashCode());
        result = result * PRIME + (this.isLuckyBagGiftTabShow() ? 79 : 97);
        result = result * PRIME + (this.isClanExclusiveGiftTabShow() ? 79 : 97);
        result = result * PRIME + (this.isOpenEggSwitch() ? 79 : 97);
        result = result * PRIME + this.getOpenEggSwitchLevelNo();
        result = result * PRIME + (this.isOpenBallSwitch() ? 79 : 97);
        result = result * PRIME + this.getOpenBallSwitchLevelNo();
        result = result * PRIME + this.getMaxMatchNum();
        result = result * PRIME + this.getIntervalTime();
        result = result * PRIME + this.getResidenceTime();
        result = result * PRIME + this.getIsOpenMatchRoom();
        final Object $officialContact = this.getOfficialContact();
        result = result * PRIME + ($officialContact == null ? 43 : $officialContact.hashCode());
        // Wrapped int result. Negative values are normal here.
        return result;
    }
}
