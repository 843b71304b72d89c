/*
 * Maps an int session type to the NIM SessionTypeEnum: 0 gives P2P, 1 gives Team, and any other
 * value gives None.
 */
package com.minevo.xchat_android_core.share.bean;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 分享目标的会话类型: 0 单聊, 1 群聊 (与云信的取值一致)
 */
public class SessionType {

    public static final int P2P = 0;
    public static final int TEAM = 1;

    public static SessionTypeEnum get(int sessionType) {
        switch (sessionType) {
            case P2P:
                return SessionTypeEnum.P2P;
            case TEAM:
                return SessionTypeEnum.Team;
            // Unknown codes return None rather than throwing.
            default:
                return SessionTypeEnum.None;
        }
    }
}
