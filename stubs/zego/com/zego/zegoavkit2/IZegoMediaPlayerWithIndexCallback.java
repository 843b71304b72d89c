// Stand-in for the Zego AVKit media player's IZegoMediaPlayerWithIndexCallback (not served; native).
package com.zego.zegoavkit2;

public interface IZegoMediaPlayerWithIndexCallback {
    void onPlayEnd(int index);
}
