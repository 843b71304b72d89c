package com.minevo.doudou.common.svga;

import com.opensource.svgaplayer.SVGACallback;

/**
 * An SVGA playback callback that only reports the end of the animation.
 */
public abstract class SimpleSvgaCallback implements SVGACallback {

    /** The animation has played all its loops. */
    public abstract void onAnimationEnd();

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        onAnimationEnd();
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
