/*
 * Gives IAnimListener empty start, render and destroy callbacks and accepts every config by
 * returning true from onVideoConfigReady, so subclasses override only what they need.
 */
package com.minevo.doudou.animation.animplayer;

import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;

public class AnimPlayerListener implements IAnimListener {

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoRender(int frameIndex, AnimConfig animConfig) {

    }

    @Override
    public void onVideoDestroy() {

    }

    @Override
    public boolean onVideoConfigReady(AnimConfig animConfig) {
        return true;
    }
}
