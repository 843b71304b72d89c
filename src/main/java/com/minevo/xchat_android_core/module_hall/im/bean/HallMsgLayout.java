package com.minevo.xchat_android_core.module_hall.im.bean;

import java.util.List;

public class HallMsgLayout {
    private String title;
    private List<HallMsgComponent> contents;

    public String getTitle() {
        return title;
    }

    public List<HallMsgComponent> getContents() {
        return contents;
    }
}
