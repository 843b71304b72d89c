// Stand-in for Tencent VAP's IAnimListener (not served): playback events; every method has a default.
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {
    default boolean onVideoConfigReady(AnimConfig config) {
        return true;
    }

    default void onVideoStart() {
    }

    default void onVideoRender(int frameIndex, AnimConfig config) {
    }

    default void onVideoComplete() {
    }

    default void onVideoDestroy() {
    }

    default void onFailed(int errorType, String errorMsg) {
    }
}
