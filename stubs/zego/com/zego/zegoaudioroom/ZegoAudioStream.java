// Stand-in for the Zego audio-room SDK's ZegoAudioStream (not served; native).
package com.zego.zegoaudioroom;

public class ZegoAudioStream {
    private final String streamId;

    public ZegoAudioStream(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }
}
