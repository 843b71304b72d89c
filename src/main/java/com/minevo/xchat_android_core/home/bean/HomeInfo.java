/*
 * Serializable wrapper exposing one room list; the getter returns the stored list itself, possibly
 * null.
 */
package com.minevo.xchat_android_core.home.bean;

import java.util.List;

/**
 * 首页热门房间
 */
public class HomeInfo implements java.io.Serializable {

    private List<HomeRoom> listRoom;

    public List<HomeRoom> getListRoom() {
        return listRoom;
    }
}
