package com.minevo.xchat_android_core.share.bean;

public class SessionType {

}
