/*
 * Groups recommended rooms with ad banners. Both lists have getters only and stay null unless a
 * deserializer fills them.
 */
package com.minevo.xchat_android_core.find;

import com.minevo.xchat_android_core.home.bean.HomeRoom;

import java.util.List;

public class FindInfo {
    private List<HomeRoom> recommendRooms;
    private List<FindAdvInfo> advList;

    public List<HomeRoom> getRecommendRooms() {
        return recommendRooms;
    }

    public List<FindAdvInfo> getAdvList() {
        return advList;
    }
}
