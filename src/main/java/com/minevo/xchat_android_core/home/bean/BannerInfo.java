package com.minevo.xchat_android_core.home.bean;

public class BannerInfo {
}
