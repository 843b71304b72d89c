package com.minevo.doudou.animation;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Every callback is a no-op, so a subclass overrides only the ones it uses.
 */
public class AnimationEndListener implements SVGACallback {

    @Override
    public void onPause() {

    }

    @Override
    public void OooO0OO() {

    }

    @Override
    public void onStep(int index, double percentage) {

    }

}
