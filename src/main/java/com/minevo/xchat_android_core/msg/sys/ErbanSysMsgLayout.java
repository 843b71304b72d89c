package com.minevo.xchat_android_core.msg.sys;

import java.util.List;

public class ErbanSysMsgLayout {
    private String title;
    private long time;
    private List<ErbanSysMsgComponent> contents;

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public List<ErbanSysMsgComponent> getContents() {
        return contents;
    }
}
