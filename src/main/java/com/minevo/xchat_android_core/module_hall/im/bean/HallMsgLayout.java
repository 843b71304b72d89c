/*
 * Serializable layout of a hall message: one HallMsgComponent title plus a list of content
 * segments, both replaceable through setters. Unlike ErbanSysMsgLayout, it has no time component.
 */
package com.minevo.xchat_android_core.module_hall.im.bean;

import java.util.List;

/**
 * 公会消息的布局(json): 标题和若干段内容
 */
public class HallMsgLayout implements java.io.Serializable {

    private HallMsgComponent title;
    private List<HallMsgComponent> contents;

    public HallMsgComponent getTitle() {
        return title;
    }

    public void setTitle(HallMsgComponent title) {
        this.title = title;
    }

    public List<HallMsgComponent> getContents() {
        return contents;
    }

    public void setContents(List<HallMsgComponent> contents) {
        this.contents = contents;
    }
}
