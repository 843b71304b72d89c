package com.minevo.xchat_android_core.room.box.bean;

public class BoxOpenStatusInfo {
}
