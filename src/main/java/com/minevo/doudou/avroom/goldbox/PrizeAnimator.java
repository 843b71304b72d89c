/*
 * Builds a 340 ms pop animation that scales a view from nothing to full size while its alpha rises
 * and then drops to zero on the last frame.
 */
package com.minevo.doudou.avroom.goldbox;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class PrizeAnimator {

    public static ObjectAnimator createPopAnimator(final View offbox) {
        // One animator drives all three properties despite the name scaleX. Alpha is 0.3 at 204 ms
        // and 0.6 at about 337 ms, then ends at 0, leaving the view invisible. The caller must
        // start the returned animator.
        ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(offbox,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.ALPHA,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.6f, 0.3f),
                        Keyframe.ofFloat(0.99f, 0.6f),
                        Keyframe.ofFloat(1f, 0)));
        scaleX.setDuration(340);
        return scaleX;
    }

}
