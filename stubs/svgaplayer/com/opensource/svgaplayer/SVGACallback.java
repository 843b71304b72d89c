// Stand-in for SVGAPlayer's SVGACallback (not served): playback events; every method defaults to a no-op.
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
