/*
 * Finds a stored IM message by uuid and replaces its local extension with the map converted from
 * HallImMsgInfo. The message is then written back through the NIM MsgService. If no message
 * matches, nothing happens.
 */
package com.minevo.doudou.im.message;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.module_hall.im.HallImMsgInfo;

import java.util.Map;

public class MessageExtensionUpdater {

    /**
     * 按uuid查询消息，并将其本地扩展字段更新为传入信息转换后的内容
     */
    public static void updateLocalExtension(String uuid, HallImMsgInfo info) {
        IMMessage lastMessage = IMNetEaseManager.get().queryMessageByUuid(uuid);
        if (lastMessage != null) {
            Map<String, Object> extension = HallImMsgInfo.convertToMap(info);

            // The previous local extension is replaced by this map, not merged with it.
            lastMessage.setLocalExtension(extension);

            // Writes the changed message back through the SDK service, so the new extension is not
            // held only on this object.
            NIMClient.getService(MsgService.class).updateIMMessage(lastMessage);
        }
    }
}
