/*
 * Empty onPlayEnd handler; a subclass overrides it to react when the player at the given index
 * finishes.
 */
package com.minevo.xchat_android_core.manager;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;

/**
 * 播放器回调的空实现, 使用处只覆盖关心的回调
 */
public class ZegoMediaPlayerCallbackWrapper implements IZegoMediaPlayerWithIndexCallback {

    @Override
    public void onPlayEnd(int index) {
    }
}
