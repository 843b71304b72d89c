package com.minevo.xchat_android_core.noble;

public class AllServiceGiftProtocol {

    public static class DataBean {
    }
}
