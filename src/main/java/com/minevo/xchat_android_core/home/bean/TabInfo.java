package com.minevo.xchat_android_core.home.bean;

import java.util.List;

public class TabInfo {

    public TabInfo() {
    }

    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    private String name;
    private List<TabInfo> msTabDefaultList;
    private long id;
    private List<TabInfo> tabCheckVersion;

    public String getName() {
        return name;
    }

    public List<TabInfo> getMsTabDefaultList() {
        return msTabDefaultList;
    }

    public long getId() {
        return id;
    }

    public List<TabInfo> getTabCheckVersion() {
        return tabCheckVersion;
    }
}
