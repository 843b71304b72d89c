/*
 * Gives ZegoAudioRoomDelegate empty bodies for onDisconnect and onStreamUpdate, so a subclass
 * overrides only the callback it needs and silently ignores the other.
 */
package com.minevo.xchat_android_core.manager;

import com.zego.zegoaudioroom.ZegoAudioRoomDelegate;
import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;

/**
 * 房间回调的空实现, 使用处只覆盖关心的回调
 */
public class ZegoAudioRoomDelegateWrapper implements ZegoAudioRoomDelegate {

    @Override
    public void onDisconnect(int errorCode, String roomID) {
    }

    @Override
    public void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream) {
    }
}
