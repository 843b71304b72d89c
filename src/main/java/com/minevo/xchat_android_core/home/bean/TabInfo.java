/*
 * Serializable id/name pair for a tab, with static factories that return fixed fallback tab sets.
 * Each factory call builds a fresh ArrayList, so callers can modify the result without affecting
 * later calls.
 */
package com.minevo.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 标签页: id 为房间标签id(或页面序号), name 为标题
 */
public class TabInfo implements Serializable {

    private int id;
    private String name;

    /**
     * No-argument constructor leaves id at 0 and name null until they are set by reflection.
     */
    public TabInfo() {
    }

    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 拉不到服务端配置时首页房间使用的默认标签(每次返回新的列表, 调用方会往里加)
     */
    public static List<TabInfo> getMsTabDefaultList() {
        List<TabInfo> list = new ArrayList<>();
        list.add(new TabInfo(1, "交友"));
        list.add(new TabInfo(2, "电台"));
        list.add(new TabInfo(3, "娱乐"));
        return list;
    }

    /**
     * 审核版本只显示的标签
     */
    public static List<TabInfo> getTabCheckVersion() {
        // A one-element list reusing id 1 and the same title as the first default tab.
        List<TabInfo> list = new ArrayList<>();
        list.add(new TabInfo(1, "交友"));
        return list;
    }
}
