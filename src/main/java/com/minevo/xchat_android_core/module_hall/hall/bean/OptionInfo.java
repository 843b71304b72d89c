package com.minevo.xchat_android_core.module_hall.hall.bean;

public class OptionInfo {
    private int minImage;
    private int maxImage;

    public int getMinImage() {
        return minImage;
    }

    public int getMaxImage() {
        return maxImage;
    }
}
