/*
 * Serializable layout of a system message with a title component, a time component and a list of
 * content components, each replaceable through its setter. The contents list is stored as passed,
 * not copied, so later changes to the caller's list are visible here.
 */
package com.minevo.xchat_android_core.msg.sys;

import java.util.List;

/**
 * 系统消息的布局(json): 标题、时间和若干段内容
 */
public class ErbanSysMsgLayout implements java.io.Serializable {

    private ErbanSysMsgComponent title;
    private ErbanSysMsgComponent time;
    private List<ErbanSysMsgComponent> contents;

    public ErbanSysMsgComponent getTitle() {
        return title;
    }

    public void setTitle(ErbanSysMsgComponent title) {
        this.title = title;
    }

    public ErbanSysMsgComponent getTime() {
        return time;
    }

    public void setTime(ErbanSysMsgComponent time) {
        this.time = time;
    }

    public List<ErbanSysMsgComponent> getContents() {
        return contents;
    }

    public void setContents(List<ErbanSysMsgComponent> contents) {
        this.contents = contents;
    }
}
