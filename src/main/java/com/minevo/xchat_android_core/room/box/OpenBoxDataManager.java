package com.minevo.xchat_android_core.room.box;

import com.minevo.xchat_android_core.room.box.bean.BoxCritInfo;
import com.minevo.xchat_android_core.room.box.bean.BoxCriticalStatus;

public class OpenBoxDataManager {
    private BoxCritInfo normalCritical;
    private BoxCritInfo diamondCritical;
    private BoxCriticalStatus boxCriticalStatus;

    private static volatile OpenBoxDataManager instance;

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

    public void setNormalCritical(BoxCritInfo normalCritical) {
        this.normalCritical = normalCritical;
    }

    public void setDiamondCritical(BoxCritInfo diamondCritical) {
        this.diamondCritical = diamondCritical;
    }

    public BoxCriticalStatus getBoxCriticalStatus() {
        return boxCriticalStatus;
    }

    public void setBoxCriticalStatus(BoxCriticalStatus boxCriticalStatus) {
        this.boxCriticalStatus = boxCriticalStatus;
    }
}
