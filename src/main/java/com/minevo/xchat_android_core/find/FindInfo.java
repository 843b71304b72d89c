package com.minevo.xchat_android_core.find;

public class FindInfo {
    private String recommendRooms;
    private String advList;

    public String getRecommendRooms() {
        return recommendRooms;
    }

    public String getAdvList() {
        return advList;
    }
}
