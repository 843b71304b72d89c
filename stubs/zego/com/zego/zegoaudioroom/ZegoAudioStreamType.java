// Stand-in for the Zego audio-room SDK's ZegoAudioStreamType (not served; native).
package com.zego.zegoaudioroom;

public enum ZegoAudioStreamType {
    ZEGO_AUDIO_STREAM_ADD, ZEGO_AUDIO_STREAM_DELETE
}
