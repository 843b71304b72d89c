package com.minevo.xchat_android_core.redpackage;

public class RedPackageModel {
    public static final String INSTANCE = "instance";
}
