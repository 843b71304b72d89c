// Stand-in for the Zego audio-room SDK's ZegoLoginAudioRoomCallback (not served; native).
package com.zego.zegoaudioroom;

public interface ZegoLoginAudioRoomCallback {
    void onLoginCompletion(int errorCode);
}
