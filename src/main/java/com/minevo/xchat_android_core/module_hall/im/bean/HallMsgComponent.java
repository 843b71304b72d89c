package com.minevo.xchat_android_core.module_hall.im.bean;

import com.minevo.xchat_android_core.msg.sys.ErbanSysMsgComponent;

/**
 * 公会消息里的一段文字: 内容、颜色、字号、粗体和点击跳转
 */
public class HallMsgComponent extends ErbanSysMsgComponent {
}
