/*
 * Decides whether the gold box, egg machine and ball entries are hidden. Each check compares the
 * cached user's level with a threshold from the cached init info, and the egg and ball checks also
 * consult an on/off switch.
 */
package com.minevo.xchat_android_core.room.box;

import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.initial.bean.InitInfo;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;

/**
 * 房间里宝箱、扭蛋机、球愿入口是否隐藏: 由初始化信息里的开关和财富等级门槛决定
 */
public class GoldBoxHelper {

    /**
     * Yields 0 when the cached user or its level object is missing, so such a user is below any
     * positive threshold.
     */
    private static int userLevel() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        return userInfo == null || userInfo.getUserLevelVo() == null ? 0 : userInfo.getUserLevelVo().experLevelSeq;
    }

    public static boolean isHindBox() {
        InitInfo initInfo = DemoCache.readInitInfo();
        // Missing init info means not hidden here, and there is no switch check. For example,
        // level 3 against a threshold of 5 hides the box.
        return initInfo != null && userLevel() < initInfo.getOpenBoxSwitchLevelNo();
    }

    public static boolean isHindEggMachine() {
        InitInfo initInfo = DemoCache.readInitInfo();
        // Hidden when init info is missing, the egg switch is off, or the level is below its
        // threshold. For example, level 6 with threshold 5 and the switch on stays visible.
        return initInfo == null || !initInfo.isOpenEggSwitch() || userLevel() < initInfo.getOpenEggSwitchLevelNo();
    }

    public static boolean isHindBallBox() {
        InitInfo initInfo = DemoCache.readInitInfo();
        // Same rule as the egg machine, using the ball switch and ball threshold.
        return initInfo == null || !initInfo.isOpenBallSwitch() || userLevel() < initInfo.getOpenBallSwitchLevelNo();
    }
}
