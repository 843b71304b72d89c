package com.minevo.xchat_android_core.player.bean;

public class BaseMusicInfo {

}
