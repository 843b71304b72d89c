package com.minevo.xchat_android_core.monsterhunting.rxevent;

public class MonsterUpdateEvent {
}
