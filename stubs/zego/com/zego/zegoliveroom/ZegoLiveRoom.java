// Stand-in for the Zego LiveRoom SDK's ZegoLiveRoom (not served; native): global settings only.
package com.zego.zegoliveroom;

public class ZegoLiveRoom {
    public static void setTestEnv(boolean testEnv) {
    }

    public static void setConfig(String config) {
    }
}
