package com.minevo.xchat_android_core.utils;

import com.minevo.xchat_android_core.user.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 发消息时带上的发送人扩展信息(等级、座驾、头饰等)
 */
public class ExtensionUtils {

    public static Map<String, Object> setupExtension(Map<String, Object> extension, UserInfo userInfo) {
        if (extension == null) {
            extension = new HashMap<>();
        }
        if (userInfo == null) {
            return extension;
        }
        if (userInfo.getUserLevelVo() != null) {
            extension = userInfo.getUserLevelVo().toMapForPublicChatHall(extension);
        }
        if (userInfo.getCarInfo() != null) {
            extension = userInfo.getCarInfo().toMap(extension, userInfo.getCarInfo());
        }
        if (userInfo.getUserHeadwear() != null && userInfo.getUserHeadwear().getStatus() == 1) {
            extension = userInfo.getUserHeadwear().toMap(extension);
        }
        return extension;
    }
}
