/*
 * Draws expanding, fading filled circles centred in the view. Each Ripple derives its radius and
 * alpha from elapsed time, so onDraw only reads these values. It drops ripples older than duration
 * and redraws every 10 ms while any remain. start sets running and adds one ripple, unless the
 * last one was spawned fewer than speed milliseconds ago. When the list empties, or stop clears
 * it, running turns false and drawing stops.
 */
package com.minevo.doudou.avroom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
    private Paint paint;
    private float initialRadius;
    private float maxRadius;
    /**
     * The lifetime of one ripple in milliseconds, which is also the span over which its radius
     * goes from initialRadius to maxRadius.
     */
    private long duration = 2500;
    /**
     * The minimum gap in milliseconds between two spawned ripples, not a velocity.
     */
    private int speed = 1000;
    private boolean running;
    private boolean maxRadiusSet;
    private float maxRadiusRate = 1.0f;
    private List<Ripple> waves = new ArrayList<> ();
    private long lastWaveTime;
    /**
     * Adds a ripple only while running. start invokes it directly, not through a handler.
     */
    private Runnable waveRunnable = new Runnable () {
        @Override
        public void run () {
            if (running) {
                spawnWave ();
            }
        }
    };
    private Interpolator interpolator;
    {
        interpolator = new LinearInterpolator ();
    }

    public WaveView ( Context context, AttributeSet attrs ) {
        super ( context, attrs );
        initialRadius = ScreenUtil.dip2px(25.0f);
        paint = new Paint ( Paint.ANTI_ALIAS_FLAG);
        initPaint ();
    }

    private void initPaint () {
        paint.setStyle ( Paint.Style.FILL);
        paint.setColor ( 0xffffffff );
    }

    private void spawnWave () {
        long now = System.currentTimeMillis ();
        // Throttle: with speed at 1000, a start 600 ms after the last ripple adds nothing.
        if (now-lastWaveTime<speed)
            return;
        Ripple wave = new Ripple();
        waves.add (wave);
        invalidate ();
        lastWaveTime = now;
    }

    public void start () {
        running = true;
        waveRunnable.run ();
    }

    public void stop () {
        running = false;
        waves.clear ();
        invalidate ();
    }

    @Override
    protected void onDraw ( Canvas canvas ) {
        // Also stops drawing once stop has cleared the list.
        if (!running)
            return;
        Iterator<Ripple> iterator = waves.iterator ();
        while (iterator.hasNext ()) {
            Ripple wave = iterator.next ();
            float radius = wave.getRadius ();
            // Expired ripples are removed through the iterator, which avoids
            // ConcurrentModificationException while looping over the list.
            if (System.currentTimeMillis ()-wave.startTime<duration) {
                paint.setAlpha ( wave.getAlpha ());
                canvas.drawCircle ( getWidth ()/2f, getHeight ()/2f, radius, paint );
            } else {
                iterator.remove ();
            }
        }
        // A self-scheduled redraw loop at roughly 100 frames per second. An empty list ends it by
        // clearing running, so animating again needs another start.
        if (waves.size ()>0) {
            postInvalidateDelayed ( 10);
        } else {
            running = false;
        }
    }

    @Override
    protected void onSizeChanged ( int w, int h, int oldw, int oldh ) {
        // An explicit setMaxRadius wins. Otherwise a 300x200 view with rate 1.0 gets maxRadius
        // 100. The rate is read only here, so changing it affects only the next size change.
        if (!maxRadiusSet) {
            maxRadius = Math.min ( w, h )*maxRadiusRate/2;
        }
    }

    public void setColor ( int color ) {
        paint.setColor ( color );
    }

    public void setDuration ( long duration ) {
        this.duration = duration;
    }

    public void setInitialRadius ( float initialRadius ) {
        this.initialRadius = initialRadius;
    }

    /**
     * null restores the linear default, so getRadius and getAlpha always have an interpolator to
     * call.
     */
    public void setInterpolator ( Interpolator interpolator ) {
        this.interpolator = interpolator;
        if (interpolator==null) {
            this.interpolator = new LinearInterpolator ();
        }
    }

    public void setMaxRadius ( float maxRadius ) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    public void setMaxRadiusRate ( float maxRadiusRate ) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed ( int speed ) {
        this.speed = speed;
    }

    public void setStyle ( Paint.Style style ) {
        paint.setStyle ( style );
    }

    private class Ripple {

        long startTime;

        Ripple () {
            startTime = System.currentTimeMillis ();
        }

        int getAlpha () {
            // Alpha follows radius progress. With initialRadius 25, maxRadius 100 and a radius of
            // 62.5, a linear interpolator gives progress 0.5 and alpha (int)(255 - 127.5) = 127.
            float normalizedTime = (getRadius ()-initialRadius)/(maxRadius-initialRadius);
            return (int) (255 - interpolator.getInterpolation ( normalizedTime )*255);
        }

        float getRadius () {
            // Progress runs from 0 to 1 over duration. At 1250 ms into a 2500 ms ripple, progress
            // is 0.5, so the radius sits halfway between initialRadius and maxRadius.
            float normalizedTime = (System.currentTimeMillis ()-startTime)*1f/duration;
            return initialRadius
                    + interpolator.getInterpolation ( normalizedTime )*(maxRadius-initialRadius);
        }

    }
}
