// Stand-in for the Zego AVKit ZegoSoundLevelInfo (not served; native).
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelInfo {
    public String streamID;
    public float soundLevel;
}
