// Stand-in for Tencent VAP's AnimView (not served; needs MediaCodec/GL): a FrameLayout whose playback has no
// frames here, so startPlay completes at once through the listener (start, complete, destroy on the main thread).
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {
    private IAnimListener animListener;
    private int loop = 1;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private boolean running;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Both startPlay forms ignore their source in this stub, and setLoop and setScaleType are only
     * stored, whereas VAP decodes the given file and plays its frames with that loop count and
     * scale type.
     */
    public void startPlay(File file) {
        play();
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        play();
    }

    public void stopPlay() {
        if (running) {
            running = false;
            if (animListener != null) {
                animListener.onVideoDestroy();
            }
        }
    }

    private void play() {
        running = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!running) {
                return;
            }
            IAnimListener listener = animListener;
            if (listener != null) {
                listener.onVideoStart();
                listener.onVideoComplete();
            }
            running = false;
            if (listener != null) {
                listener.onVideoDestroy();
            }
        });
    }
}
