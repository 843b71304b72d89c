/*
 * Static helpers for dating-room visuals. One loads a circle-cropped avatar bitmap with Glide and
 * puts it into an SVGA dynamic entity under a key. The other plays a heart that flies between two
 * points over a root view and then removes itself. Neither keeps state between calls.
 */
package com.minevo.doudou.mvp;

import app.room.dating.DatingConstants;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.glide.GlideApp;
import com.minevo.xchat_android_library.utils.LogUtils;

public class DatingAnimations {
    /**
     * An empty url or key logs an error and leaves the entity untouched. submit() loads without a
     * view target, so the bitmap reaches the entity only through the listener below.
     */
    public static void loadAvatar(View view, SVGADynamicEntity svga, String url, String forKey) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(forKey)) {
            LogUtils.error("addDynamicImage: url or forKey is null or empty");
            return;
        }
        GlideApp.with(view)
                .asBitmap()
                .circleCrop()
                .load(url)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // On failure the bundled default avatar is decoded instead, so the key
                        // still gets an image. Both callbacks post to the view so the entity is
                        // updated on that view's thread.
                        view.post(() -> {
                            svga.setDynamicImage(BitmapFactory.decodeResource(view.getResources(), R.drawable.default_avatar), forKey);
                        });
                        // Returning false lets Glide continue its normal handling of the result.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        view.post(() -> {
                            svga.setDynamicImage(resource, forKey);
                        });
                        return false;
                    }
                })
                .submit();
    }
    /**
     * Returns silently if any argument is null. The 80dp view is placed by left and top margins at
     * from, so to is where that same top-left corner ends up.
     */
    public static void playLikeAnimation(Context context, ViewGroup root, Point from, Point to) {
        if (root == null || context == null || from == null || to == null) return;

        final int size = ScreenUtil.dip2px(80);
        final ImageView like = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.leftMargin = from.x;
        layoutParams.topMargin = from.y;
        like.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        like.setImageResource(R.drawable.ic_dating_like);
        root.addView(like, layoutParams);

        // Translation holds at 0 until 20% of the run, reaches the target by 80% and stays there.
        // For example, from (100,200) to (300,50) moves translationX from 0 to 200 and
        // translationY from 0 to -150.
        Keyframe kf0 = Keyframe.ofFloat(0, 0f);
        Keyframe kf1 = Keyframe.ofFloat(0.2f, 0);
        Keyframe kf2 = Keyframe.ofFloat(0.8f, to.x - from.x);
        Keyframe kf3 = Keyframe.ofFloat(1, to.x - from.x);
        PropertyValuesHolder pvhTX = PropertyValuesHolder.ofKeyframe("translationX", kf0, kf1, kf2, kf3);
        Keyframe kf0Y = Keyframe.ofFloat(0f, 0f);
        Keyframe kf1Y = Keyframe.ofFloat(0.2f, 0f);
        Keyframe kf2Y = Keyframe.ofFloat(0.8f, to.y - from.y);
        Keyframe kf3Y = Keyframe.ofFloat(1, to.y - from.y);
        PropertyValuesHolder pvhTY = PropertyValuesHolder.ofKeyframe("translationY", kf0Y, kf1Y, kf2Y, kf3Y);

        // Scale grows from 0 to 1 in the first 20% and holds while moving. In the last 20% it
        // swells to 1.6 while alpha drops from 1 to 0, so the heart pops in, travels, and fades as
        // it grows.
        Keyframe kfs0 = Keyframe.ofFloat(0, 0);
        Keyframe kfs1 = Keyframe.ofFloat(0.2f, 1f);
        Keyframe kfs2 = Keyframe.ofFloat(0.8f, 1);
        Keyframe kfs3 = Keyframe.ofFloat(1f, 1.6f);
        PropertyValuesHolder pvhSX = PropertyValuesHolder.ofKeyframe("scaleX", kfs0, kfs1, kfs2, kfs3);
        PropertyValuesHolder pvhSY = PropertyValuesHolder.ofKeyframe("scaleY", kfs0, kfs1, kfs2, kfs3);

        Keyframe kfa0 = Keyframe.ofFloat(0, 0);
        Keyframe kfa1 = Keyframe.ofFloat(0.2f, 1f);
        Keyframe kfa2 = Keyframe.ofFloat(0.8f, 1);
        Keyframe kfa3 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofKeyframe("alpha", kfa0, kfa1, kfa2, kfa3);


        ObjectAnimator objectAnimator = ObjectAnimator
                .ofPropertyValuesHolder(like, pvhTX, pvhTY, pvhSX, pvhSY, pvhAlpha);
        // The 20% and 80% keyframes are fractions of this duration.
        objectAnimator.setDuration(DatingConstants.SELECT_USER_DELAY);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view removes itself when done, so repeated likes do not leave image views
                // behind in root.
                ViewGroup pView = (ViewGroup) like.getParent();
                pView.removeView(like);
            }
        });
    }
}
