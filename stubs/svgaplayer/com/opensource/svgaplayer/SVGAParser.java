// Stand-in for SVGAPlayer's SVGAParser (not served). No .svga file is read and nothing is drawn: every decode
// completes on the main thread with an empty animation (no frames).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    public static final Companion Companion = new Companion();
    private static SVGAParser shared;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public static SVGAParser shareParser() {
        synchronized (SVGAParser.class) {
            if (shared == null) {
                shared = new SVGAParser(null);
            }
            return shared;
        }
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        complete(callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(callback);
    }

    private void complete(final ParseCompletion callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onComplete(new SVGAVideoEntity()));
        }
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SVGAParser.shareParser();
        }
    }
}
