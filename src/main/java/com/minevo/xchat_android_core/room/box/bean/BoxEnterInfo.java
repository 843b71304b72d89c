/*
 * Mutable entry with an int type and an int resourceId, both settable. A new instance has type 0,
 * which matches none of the listed values.
 */
package com.minevo.xchat_android_core.room.box.bean;

/**
 * 房间里宝箱类玩法的入口: type 1 宝箱, 2 扭蛋机, 3 球愿; resourceId 为入口图标
 */
public class BoxEnterInfo {
    private int type;
    private int resourceId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
