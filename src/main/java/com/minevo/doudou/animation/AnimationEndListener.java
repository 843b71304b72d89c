/*
 * Adapts SVGACallback so pause, repeat and step events are ignored, and only the finish callback
 * reaches onAnimationEnd for subclasses to override.
 */
package com.minevo.doudou.animation;

import com.opensource.svgaplayer.SVGACallback;

public class AnimationEndListener implements SVGACallback {

    @Override
    public void onPause() {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int index, double percentage) {

    }

    @Override
    public void onFinished() {
        onAnimationEnd();
    }

    /**
     * Called once the animation has played to its end.
     */
    public void onAnimationEnd() {
    }

}
