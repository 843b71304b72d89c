/*
 * Types a BaseProtocol payload as DataBean, a Serializable set of fields for a server-wide gift
 * notice. It holds the room by uid and erbanNo, a target uid, sender and receiver nick and avatar,
 * gift image and count, level and rank type, message text with a send flag, five image strings and
 * a stay time in seconds. Every DataBean field has a plain getter and setter with no checks, so
 * values are kept exactly as set.
 */
package com.minevo.xchat_android_core.noble;

import com.minevo.xchat_android_core.bean.BaseProtocol;

/**
 * 全服礼物通知(送出高价礼物时的全服飘屏), 由 BaseProtocol 包着下发
 */
public class AllServiceGiftProtocol extends BaseProtocol<AllServiceGiftProtocol.DataBean> {

    /**
     * 送礼双方、礼物、所在房间, 以及飘屏的图片和停留秒数
     */
    public static class DataBean implements java.io.Serializable {
        /**
         * The room is identified two ways, roomUid and roomErbanNo, kept as separate longs that
         * this class never reconciles.
         */
        private long roomUid;
        private long roomErbanNo;
        /**
         * targetUid is the only uid stored for the people involved; the sender and receiver are
         * otherwise carried by nick and avatar strings alone.
         */
        private long targetUid;
        private String sendUserNick;
        private String sendUserAvatar;
        private String recvUserNick;
        private String recvUserAvatar;
        private String giftUrl;
        /**
         * giftNum is an unchecked int count, so 0 or negative values are kept as given.
         */
        private int giftNum;
        /**
         * levelNum is a String, so any numeric comparison needs the caller to parse it first.
         */
        private String levelNum;
        /**
         * noticeRankType is an unvalidated int; this class assigns no meaning to its values.
         */
        private int noticeRankType;
        /**
         * notifyStaySecond counts whole seconds as an int. A caller converting to milliseconds
         * multiplies by 1000, so 5 becomes 5000, and the default 0 means no stay time was set.
         */
        private int notifyStaySecond;
        /**
         * msg holds the text, and sendMsg is an independent flag; setting one never changes the
         * other.
         */
        private String msg;
        private boolean sendMsg;
        /**
         * Five separate image strings follow, for base, float, close, give and goto, each set and
         * read on its own.
         */
        private String baseImg;
        private String floatImg;
        private String closeImg;
        private String giveImg;
        private String gotoImg;

        public long getRoomUid() {
            return roomUid;
        }

        public void setRoomUid(long roomUid) {
            this.roomUid = roomUid;
        }

        public long getRoomErbanNo() {
            return roomErbanNo;
        }

        public void setRoomErbanNo(long roomErbanNo) {
            this.roomErbanNo = roomErbanNo;
        }

        public long getTargetUid() {
            return targetUid;
        }

        public void setTargetUid(long targetUid) {
            this.targetUid = targetUid;
        }

        public String getSendUserNick() {
            return sendUserNick;
        }

        public void setSendUserNick(String sendUserNick) {
            this.sendUserNick = sendUserNick;
        }

        public String getSendUserAvatar() {
            return sendUserAvatar;
        }

        public void setSendUserAvatar(String sendUserAvatar) {
            this.sendUserAvatar = sendUserAvatar;
        }

        public String getRecvUserNick() {
            return recvUserNick;
        }

        public void setRecvUserNick(String recvUserNick) {
            this.recvUserNick = recvUserNick;
        }

        public String getRecvUserAvatar() {
            return recvUserAvatar;
        }

        public void setRecvUserAvatar(String recvUserAvatar) {
            this.recvUserAvatar = recvUserAvatar;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public String getLevelNum() {
            return levelNum;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }

        public int getNoticeRankType() {
            return noticeRankType;
        }

        public void setNoticeRankType(int noticeRankType) {
            this.noticeRankType = noticeRankType;
        }

        public int getNotifyStaySecond() {
            return notifyStaySecond;
        }

        public void setNotifyStaySecond(int notifyStaySecond) {
            this.notifyStaySecond = notifyStaySecond;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean isSendMsg() {
            return sendMsg;
        }

        public void setSendMsg(boolean sendMsg) {
            this.sendMsg = sendMsg;
        }

        public String getBaseImg() {
            return baseImg;
        }

        public void setBaseImg(String baseImg) {
            this.baseImg = baseImg;
        }

        public String getFloatImg() {
            return floatImg;
        }

        public void setFloatImg(String floatImg) {
            this.floatImg = floatImg;
        }

        public String getCloseImg() {
            return closeImg;
        }

        public void setCloseImg(String closeImg) {
            this.closeImg = closeImg;
        }

        public String getGiveImg() {
            return giveImg;
        }

        public void setGiveImg(String giveImg) {
            this.giveImg = giveImg;
        }

        public String getGotoImg() {
            return gotoImg;
        }

        public void setGotoImg(String gotoImg) {
            this.gotoImg = gotoImg;
        }
    }
}
