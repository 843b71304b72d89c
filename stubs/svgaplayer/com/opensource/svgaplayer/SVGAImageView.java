// Stand-in for SVGAPlayer's SVGAImageView (not served): an ImageView whose animation has no frames here, so a
// started animation finishes at once (callback onFinished on the main thread, drawable cleared if asked).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    /**
     * The value is stored but unused, so playback ends after one pass whatever it is. SVGAPlayer
     * repeats that many times, and 0 means forever.
     */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        animating = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!animating) {
                return;
            }
            stopAnimation(clearsAfterStop);
            if (callback != null) {
                callback.onFinished();
            }
        });
    }

    /**
     * The frame is ignored here. Without andPlay this only stops, where SVGAPlayer would show that
     * frame.
     */
    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation(false);
        if (andPlay) {
            startAnimation();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }
}
