package com.minevo.xchat_android_core.initial;

public class SplashComponent {
    private String pict;
    private String link;
    private int type;

    public String getPict() {
        return pict;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }
}
