/*
 * A server protocol message whose payload DataBean carries a text message, a rank-notice type and
 * a target user id, with plain getters, setters and a toString for logging.
 */
package com.minevo.xchat_android_core.noble;

import com.minevo.xchat_android_core.bean.BaseProtocol;

public class AllServiceRankProtocol extends BaseProtocol<AllServiceRankProtocol.DataBean> {

    public static class DataBean{

        private String message;
        private int noticeRankType;
        private long targetUid;

        public String getMessage() {
            return message;
        }

        public int getNoticeRankType() {
            return noticeRankType;
        }

        public long getTargetUid() {
            return targetUid;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNoticeRankType(int noticeRankType) {
            this.noticeRankType = noticeRankType;
        }

        public void setTargetUid(long targetUid) {
            this.targetUid = targetUid;
        }

        @Override
        public String toString() {
            // Each value follows a single quote; for example, message "hi", type 2 and uid 5 print
            // as DataBean{message='hi'noticeRankType='2'targetUid='5'}.
            return "DataBean{" +
                    "message='" + message +
                    "'noticeRankType='" + noticeRankType +
                    "'targetUid='" + targetUid + '\'' +
                    '}';
        }
    }
}
