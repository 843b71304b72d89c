/*
 * Holds one DataBean in data. The nested DataBean carries a monster's long id, an int status, a
 * long count of seconds before it appears and a notify message, each with a plain getter and
 * setter. MonsterHuntingResult and MonsterUpdateEvent both reuse DataBean.
 */
package com.minevo.xchat_android_core.monsterhunting.bean;

/**
 * 打怪兽的全服通知: data 为怪兽信息
 */
public class MonsterProtocol {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 怪兽: id、状态(1 即将出现 ...)、出现前的倒计时秒数、通知文案
     */
    public static class DataBean {
        private long monsterId;
        /**
         * Status is a plain int with no validation, so any value that is set is kept as is.
         */
        private int monsterStatus;
        /**
         * Held in whole seconds as a long; a millisecond countdown needs multiplying by 1000, so
         * 90 becomes 90000.
         */
        private long beforeAppearSeconds;
        private String notifyMessage;

        public long getMonsterId() {
            return monsterId;
        }

        public void setMonsterId(long monsterId) {
            this.monsterId = monsterId;
        }

        public int getMonsterStatus() {
            return monsterStatus;
        }

        public void setMonsterStatus(int monsterStatus) {
            this.monsterStatus = monsterStatus;
        }

        public long getBeforeAppearSeconds() {
            return beforeAppearSeconds;
        }

        public void setBeforeAppearSeconds(long beforeAppearSeconds) {
            this.beforeAppearSeconds = beforeAppearSeconds;
        }

        public String getNotifyMessage() {
            return notifyMessage;
        }

        public void setNotifyMessage(String notifyMessage) {
            this.notifyMessage = notifyMessage;
        }
    }
}
