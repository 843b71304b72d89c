package com.minevo.xchat_android_core.monsterhunting.bean;

public class MonsterProtocol {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
