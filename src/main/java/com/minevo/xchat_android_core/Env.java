package com.minevo.xchat_android_core;

public class Env {
    public static final String UriSetting = "urisetting";

    public static class UriSetting {
    }
}
