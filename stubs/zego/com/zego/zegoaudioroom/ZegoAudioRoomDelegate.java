// Stand-in for the Zego audio-room SDK's ZegoAudioRoomDelegate (not served; native): room events.
package com.zego.zegoaudioroom;

public interface ZegoAudioRoomDelegate {
    void onDisconnect(int errorCode, String roomID);

    void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream);
}
