/*
 * Process-wide holder of the current room's box critical status. init and clear both reset it to
 * null. The two per-box setters create a BoxCriticalStatus on demand, so updating one box keeps
 * the other box's stored state. setBoxCriticalStatus replaces the whole holder at once.
 */
package com.minevo.xchat_android_core.room.box;

import com.minevo.xchat_android_core.room.box.bean.BoxCritInfo;
import com.minevo.xchat_android_core.room.box.bean.BoxCriticalStatus;

/**
 * 当前房间里宝箱的暴击状态: 进房时清空, 收到暴击消息时更新
 */
public class OpenBoxDataManager {

    /**
     * volatile so the double-checked get() never publishes a partly constructed instance.
     */
    private static volatile OpenBoxDataManager instance;

    private BoxCriticalStatus boxCriticalStatus;

    /**
     * Takes the lock only while instance is still null; later calls return without locking.
     */
    public static OpenBoxDataManager get() {
        if (instance == null) {
            synchronized (OpenBoxDataManager.class) {
                if (instance == null) {
                    instance = new OpenBoxDataManager();
                }
            }
        }
        return instance;
    }

    /** 进房: 等房间里重新拉取/收到暴击状态 */
    public void init() {
        // Same effect as clear(); afterwards getBoxCriticalStatus returns null until a setter
        // runs.
        boxCriticalStatus = null;
    }

    /** 离开房间 */
    public void clear() {
        boxCriticalStatus = null;
    }

    /**
     * May be null after init or clear, or before any update has arrived.
     */
    public BoxCriticalStatus getBoxCriticalStatus() {
        return boxCriticalStatus;
    }

    public void setBoxCriticalStatus(BoxCriticalStatus boxCriticalStatus) {
        this.boxCriticalStatus = boxCriticalStatus;
    }

    /**
     * Creates the holder only if absent, so a normal-box update keeps any diamond state; passing
     * null clears just the normal side.
     */
    public void setNormalCritical(BoxCritInfo critInfo) {
        if (boxCriticalStatus == null) {
            boxCriticalStatus = new BoxCriticalStatus();
        }
        boxCriticalStatus.setNormalBoxStatus(critInfo);
    }

    /**
     * Mirror of setNormalCritical for the diamond side; the normal state is kept.
     */
    public void setDiamondCritical(BoxCritInfo critInfo) {
        if (boxCriticalStatus == null) {
            boxCriticalStatus = new BoxCriticalStatus();
        }
        boxCriticalStatus.setDiamondBoxStatus(critInfo);
    }
}
