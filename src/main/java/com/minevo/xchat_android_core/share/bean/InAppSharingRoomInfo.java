package com.minevo.xchat_android_core.share.bean;

import com.minevo.xchat_android_core.room.bean.RoomInfo;

public class InAppSharingRoomInfo {
    private String title;
    private String routerValue;
    private RoomInfo info;
    private String actionName;
    private int routerType;

    public void setInfo(RoomInfo info) {
        this.info = info;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setRouterType(int routerType) {
        this.routerType = routerType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRouterValue(String routerValue) {
        this.routerValue = routerValue;
    }
}
