/*
 * Draws and animates an on/off switch. A rounded track fades from grey toward the tint color, a
 * light inner pill shrinks away when on, and a round thumb slides across and widens while pressed.
 * Three rates in 0..1 hold the visual state, and ObjectAnimators drive them through setters that
 * call invalidate. onDraw turns the rates into shapes, using geometry computed in onMeasure.
 * Touches pass through onTouchEvent into a GestureDetector: onDown records the state at press,
 * onScroll moves pendingState with the finger, and release or a tap commits it to committedState.
 * The listener is told only when the committed state differs from the state at press.
 */
package com.minevo.xchat_android_library.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;

import com.minevo.xchat_android_library.R;

public class IOSSwitchView extends View {

    /**
     * 切换开关的状态监听
     */
    @Keep
    public interface OnSwitchStateChangeListener {
        /**
         * 开关切换
         */
        void onStateSwitched(boolean isOn);
    }

    private int tintColor;//选中颜色
    private int thumbTintColor;//thumb的颜色
    private int strokeWidth;//边框宽度
    /**
     * When true, onMeasure raises the height to at least half the width.
     */
    private boolean keepRate = true;
    /**
     * Holds committedState as it was when the current touch began. On release, the listener fires
     * only if the new state differs from this.
     */
    private boolean initialState;
    /**
     * The settled on/off state that isOn reports.
     */
    private boolean committedState;
    /**
     * Where the thumb is heading during a drag or animation. It is copied into committedState on
     * release.
     */
    private boolean pendingState;
    private OnSwitchStateChangeListener stateChangeListener;
    private float radius;
    private float centerX;
    private float centerY;
    private int width;
    private int height;
    private Paint paint;
    private RectF roundRect;
    private RectF trackRect;
    private RectF thumbRect;
    private GestureDetector gestureDetector;
    /**
     * Scale of the inner light pill: 1 is full size (off), 0 means it has shrunk to nothing (on).
     */
    private float innerContentRate = 1.0F;
    private float trackWidth;
    private float trackHeight;
    /**
     * At 0 the thumb is a circle of thumbHeight; at 1 it widens to maxThumbWidth. It rises while a
     * finger is down.
     */
    private float thumbExpandRate;
    private float thumbHeight;
    private float maxThumbWidth;
    /**
     * Thumb position: 0 is at the left (off), 1 is at the right (on).
     */
    private float thumbMoveRate;
    private ObjectAnimator innerContentAnimator;
    private ObjectAnimator thumbExpandAnimator;
    private ObjectAnimator thumbMoveAnimator;
    private boolean noStrokeColor;
    /**
     * Outer track color, recomputed on every draw from thumbMoveRate.
     */
    private int trackColor = 0xffcccccc;

    public IOSSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOSSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void drawRoundRect(float left, float top, float right, float bottom, float radius, Canvas canvas, Paint mPaint) {
        roundRect.set(left, top, right, bottom);
        canvas.drawRoundRect(roundRect, radius, radius, mPaint);
    }

    /**
     * Blends linearly per RGB channel, with alpha forced to 255, and the int *= float steps
     * truncate toward zero. For example, rate 0.5 from 0xffcccccc to 0xffff894f gives red
     * 204+25=229, green 204-33=171 and blue 204-62=142, which is 0xffe5ab8e.
     */
    private int blendColor(float rate, int from, int to) {
        int blendedColor = from;
        int srcR = (from >> 16) & 0xFF;
        int srcG = (from >> 8) & 0xFF;
        int srcB = from & 0xFF;

        int desR = (to >> 16) & 0xFF;
        int desG = (to >> 8) & 0xFF;
        int desB = to & 0xFF;

        int deltaR = desR - srcR;
        int deltaG = desG - srcG;
        int deltaB = desB - srcB;

        deltaR *= rate;
        deltaG *= rate;
        deltaB *= rate;

        deltaR += srcR;
        deltaG += srcG;
        deltaB += srcB;

        blendedColor = (255 << 24)
                + (deltaR << 16)
                + (deltaG << 8)
                + deltaB;

        return blendedColor;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IOSSwitchView);
        tintColor = a.getColor(R.styleable.IOSSwitchView_tintColor, getSelectedColor());
        thumbTintColor = a.getColor(R.styleable.IOSSwitchView_thumbTintColor, 0xFFFFFFFF);
        int density;
        // Default stroke width: 1.5dp converted to pixels and truncated to an int.
        density = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5F, context.getResources().getDisplayMetrics());
        strokeWidth = a.getDimensionPixelOffset(R.styleable.IOSSwitchView_strokeWidth, density);
        boolean isOn = a.getBoolean(R.styleable.IOSSwitchView_isOn, false);
        committedState = isOn;
        initialState = isOn;
        pendingState = isOn;
        // The rates start at their end positions, so the switch first appears in its attribute
        // state with no animation.
        if (isOn) {
            thumbMoveRate = 1.0F;
            innerContentRate = 0.0F;
        } else {
            thumbMoveRate = 0.0F;
            innerContentRate = 1.0F;
        }
        a.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        roundRect = new RectF();
        trackRect = new RectF();
        thumbRect = new RectF();

        // On API levels up to Honeycomb, the view draws into a software layer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        // The start and end values given here are replaced by setFloatValues before every start.
        // Only the property binding, the 300 ms duration and the decelerate curve carry over.
        innerContentAnimator = ObjectAnimator.ofFloat(this,
                new Property<IOSSwitchView, Float>(Float.class, "innerbound") {
                    @Override
                    public Float get(IOSSwitchView object) {
                        return object.getInnerContentRate();
                    }

                    @Override
                    public void set(IOSSwitchView object, Float value) {
                        object.setInnerContentRate(value);
                    }
                }, innerContentRate, 1.0F
        );
        innerContentAnimator.setDuration(300);
        innerContentAnimator.setInterpolator(new DecelerateInterpolator());

        thumbExpandAnimator = ObjectAnimator.ofFloat(this,
                new Property<IOSSwitchView, Float>(Float.class, "thumbExpand") {
                    @Override
                    public Float get(IOSSwitchView object) {
                        return object.getThumbExpandRate();
                    }

                    @Override
                    public void set(IOSSwitchView object, Float value) {
                        object.setThumbExpandRate(value);
                    }
                }, thumbExpandRate, 1.0F
        );
        thumbExpandAnimator.setDuration(300);
        thumbExpandAnimator.setInterpolator(new DecelerateInterpolator());

        thumbMoveAnimator = ObjectAnimator.ofFloat(this,
                new Property<IOSSwitchView, Float>(Float.class, "thumbMove") {
                    @Override
                    public Float get(IOSSwitchView object) {
                        return object.getThumbMoveRate();
                    }

                    @Override
                    public void set(IOSSwitchView object, Float value) {
                        object.setThumbMoveRate(value);
                    }
                }, thumbMoveRate, 1.0F);
        thumbMoveAnimator.setDuration(300);
        thumbMoveAnimator.setInterpolator(new DecelerateInterpolator());

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                if (!IOSSwitchView.this.isEnabled()) {
                    return false;
                }
                // Records the state at press, then shrinks the inner pill and widens the thumb as
                // press feedback.
                initialState = committedState;
                innerContentAnimator.setFloatValues(innerContentRate, 0.0F);
                innerContentAnimator.start();
                thumbExpandAnimator.setFloatValues(thumbExpandRate, 1.0F);
                thumbExpandAnimator.start();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // A finger right of center turns pendingState on; left of center turns it off.
                // Each branch acts only when the state changes, so the animators restart once per
                // crossing, not on every move. Moving back to the left does not restore the inner
                // pill; onTouchEvent does that on release.
                if (e2.getX() > centerX) {
                    if (!pendingState) {
                        pendingState = !pendingState;
                        thumbMoveAnimator.setFloatValues(thumbMoveRate, 1.0F);
                        thumbMoveAnimator.start();
                        innerContentAnimator.setFloatValues(innerContentRate, 0.0F);
                        innerContentAnimator.start();
                    }
                } else if (pendingState) {
                    pendingState = !pendingState;
                    thumbMoveAnimator.setFloatValues(thumbMoveRate, 0.0F);
                    thumbMoveAnimator.start();
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // In a tap the finger never crossed center, so pendingState normally still equals
                // initialState, and this branch toggles both. onTouchEvent has already run its
                // release branch for this same ACTION_UP and found nothing to report.
                committedState = pendingState;
                if (initialState == committedState) {
                    committedState = !committedState;
                    pendingState = !pendingState;
                }
                if (pendingState) {
                    thumbMoveAnimator.setFloatValues(thumbMoveRate, 1.0F);
                    thumbMoveAnimator.start();
                    innerContentAnimator.setFloatValues(innerContentRate, 0.0F);
                    innerContentAnimator.start();
                } else {
                    thumbMoveAnimator.setFloatValues(thumbMoveRate, 0.0F);
                    thumbMoveAnimator.start();
                    innerContentAnimator.setFloatValues(innerContentRate, 1.0F);
                    innerContentAnimator.start();
                }
                // Whichever way the switch ends up, the thumb shrinks back to a circle.
                thumbExpandAnimator.setFloatValues(thumbExpandRate, 0.0F);
                thumbExpandAnimator.start();
                // Notifies only on a real change, so a tap that ends where it started stays
                // silent.
                if (stateChangeListener != null && initialState != committedState) {
                    stateChangeListener.onStateSwitched(committedState);
                }
                return true;
            }
        });
        // With long press off, a press held in place still gets scroll and tap callbacks instead
        // of being handled as a long press.
        gestureDetector.setIsLongpressEnabled(false);
    }

    private float getInnerContentRate() {
        return innerContentRate;
    }

    private float getThumbExpandRate() {
        return thumbExpandRate;
    }

    private float getThumbMoveRate() {
        return thumbMoveRate;
    }

    /**
     * Each animator frame goes through these setters, and the invalidate call makes every frame
     * redraw.
     */
    private void setInnerContentRate(float rate) {
        innerContentRate = rate;
        invalidate();
    }

    private void setThumbExpandRate(float rate) {
        thumbExpandRate = rate;
        invalidate();
    }

    private void setThumbMoveRate(float rate) {
        thumbMoveRate = rate;
        invalidate();
    }

    /**
     * Changes state without animation. The listener fires only when listener is true and the state
     * actually changes.
     */
    public void setOnWithListener(boolean isOn, boolean listener) {
        setOnAnimated(isOn, false, listener);
    }

    public boolean isOn() {
        return committedState;
    }

    public void setOnAnimated(boolean isOn, boolean animated, boolean listener) {
        // Setting the current state again returns early, so no animation starts and the listener
        // is not called.
        if (committedState == isOn) {
            return;
        }
        committedState = isOn;
        pendingState = isOn;
        if (animated) {
            if (committedState) {
                innerContentAnimator.setFloatValues(innerContentRate, 0.0F);
                innerContentAnimator.start();
                thumbMoveAnimator.setFloatValues(thumbMoveRate, 1.0F);
                thumbMoveAnimator.start();
            } else {
                innerContentAnimator.setFloatValues(innerContentRate, 1.0F);
                innerContentAnimator.start();
                thumbMoveAnimator.setFloatValues(thumbMoveRate, 0.0F);
                thumbMoveAnimator.start();
            }
            thumbExpandAnimator.setFloatValues(thumbExpandRate, 0.0F);
            thumbExpandAnimator.start();
        } else {
            // Jumps straight to the end values. Each setter invalidates the view, so the next
            // frame shows the new state.
            if (isOn) {
                setThumbMoveRate(1.0F);
                setInnerContentRate(0.0F);
            } else {
                setThumbMoveRate(0.0F);
                setInnerContentRate(1.0F);
            }
            setThumbExpandRate(0.0F);
        }
        if (stateChangeListener != null && listener) {
            stateChangeListener.onStateSwitched(committedState);
        }
    }

    public int getSelectedColor() {
        return 0xFFFF894F;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getThumbTintColor() {
        return thumbTintColor;
    }

    public int getTintColor() {
        return tintColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The inner pill is scaled about the center. For example, trackWidth 96 at rate 0.5 gives
        // a half-width of 24, so the pill is 48 wide.
        float halfTrackWidth = (trackWidth * 0.5F) * innerContentRate;
        float halfTrackHeight = (trackHeight * 0.5F) * innerContentRate;
        trackRect.left = centerX - halfTrackWidth;
        trackRect.top = centerY - halfTrackHeight;
        trackRect.right = centerX + halfTrackWidth;
        trackRect.bottom = centerY + halfTrackHeight;
        // Interpolates between a circle and the widest thumb. For example, thumbHeight 46,
        // maxThumbWidth 57.5 and expand rate 0.5 give 51.75.
        float thumbWidth = thumbHeight + (maxThumbWidth - thumbHeight) * thumbExpandRate;
        // Either branch only sets the thumb's new width inside the old rect. Its horizontal
        // position is recomputed from thumbMoveRate just below.
        boolean isThumbOn = thumbRect.left + (thumbRect.width() * 0.5F) < centerX;
        if (isThumbOn) {
            thumbRect.left = thumbRect.right - thumbWidth;
        } else {
            thumbRect.right = thumbRect.left + thumbWidth;
        }
        float thumbWidthRect = thumbRect.width();
        // The thumb's left edge ranges from strokeWidth to width - strokeWidth - thumbWidth. For
        // example, width 100, stroke 2 and thumb 46 give maxThumbLeft 50: rate 0 puts the left
        // edge at 2, and rate 1 puts it at 52 with the right edge at 98.
        float maxThumbLeft = width - thumbWidthRect - 2 * strokeWidth;
        thumbRect.left = strokeWidth + maxThumbLeft * thumbMoveRate;
        thumbRect.right = thumbRect.left + thumbWidthRect;
        // With noStrokeColor, the off color is the same light grey as the inner pill, so no darker
        // ring shows around it.
        if (noStrokeColor) {
            trackColor = blendColor(thumbMoveRate, 0xffefefef, tintColor);
        } else {
            trackColor = blendColor(thumbMoveRate, 0xffcccccc, tintColor);
        }
        // Drawing order, back to front: outer track, inner pill, thumb fill, then a 1-pixel light
        // outline around the thumb.
        paint.setColor(trackColor);
        paint.setStyle(Paint.Style.FILL);
        drawRoundRect(0.0F, 0.0F, width, height, radius, canvas, paint);
        paint.setColor(0xffefefef);
        canvas.drawRoundRect(trackRect, trackRect.height() * 0.5F, trackRect.height() * 0.5F, paint);
        paint.setColor(thumbTintColor);
        canvas.drawRoundRect(thumbRect, radius, radius, paint);
        paint.setColor(0xffefefef);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        canvas.drawRoundRect(thumbRect, radius, radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken as the view's size whatever the measure mode is.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        if (keepRate) {
            // For example, a 100x40 view has rate 0.4, which is below 0.5, so height becomes 50.
            float rate = height / (float) width;
            if (rate < 0.5f) {
                height = (int) (width * 0.5);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
                super.setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
            }
        }

        centerX = width * 0.5F;
        // A radius of half the height gives fully rounded ends.
        radius = centerY = height * 0.5F;
        trackRect.left = strokeWidth;
        trackRect.top = strokeWidth;
        trackRect.right = width - strokeWidth;
        trackRect.bottom = height - strokeWidth;
        trackWidth = trackRect.width();
        trackHeight = trackRect.height();
        // thumbRect starts as the full inset area, and the first onDraw narrows it to the thumb
        // width.
        thumbRect.left = strokeWidth;
        thumbRect.top = strokeWidth;
        thumbRect.right = width - strokeWidth;
        thumbRect.bottom = height - strokeWidth;
        thumbHeight = thumbRect.height();
        // maxThumbWidth is the smaller of 70% of the width and 1.25 times thumbHeight. For
        // example, width 100 and thumbHeight 46 give 70 against 57.5, so 57.5 is used.
        maxThumbWidth = width * 0.7F;
        if (maxThumbWidth > thumbHeight * 1.25F) {
            maxThumbWidth = 1.25F * thumbHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        int what = ev.getAction();
        // The release handling runs before the detector sees the event. It commits whatever
        // pendingState a drag left and notifies on a change. After a tap, onSingleTapUp then runs
        // for this same event.
        if (what == MotionEvent.ACTION_UP || what == MotionEvent.ACTION_CANCEL) {
            if (!pendingState) {
                innerContentAnimator.setFloatValues(innerContentRate, 1.0F);
                innerContentAnimator.start();
            }
            thumbExpandAnimator.setFloatValues(thumbExpandRate, 0.0F);
            thumbExpandAnimator.start();
            committedState = pendingState;
            if (stateChangeListener != null && committedState != initialState) {
                stateChangeListener.onStateSwitched(committedState);
            }
        }
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * 设置是否有边框
     */
    public void setNoStrokeColor(boolean noStrokeColor) {
        // Only the next draw is affected. The flag chooses the grey that the track fades from.
        this.noStrokeColor = noStrokeColor;
        invalidate();
    }

    public void setOn(boolean isOn) {
        setOnWithListener(isOn, false);
    }

    @Keep
    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        stateChangeListener = listener;
    }

    public void setStrokeWidth(int strokeWidth) {
        // There is no relayout or invalidate here, so the new width takes effect the next time
        // onMeasure and onDraw run.
        this.strokeWidth = strokeWidth;
    }

    public void setThumbTintColor(int thumbTintColor) {
        // The new color is used from the next draw on.
        this.thumbTintColor = thumbTintColor;
    }

    public void setTintColor(int tintColor) {
        // The new color is used from the next draw on, as the on end of the track color fade.
        this.tintColor = tintColor;
    }

    public void setmIsKeepRate(boolean keepRate) {
        // keepRate is read only in onMeasure.
        this.keepRate = keepRate;
        invalidate();
    }
}
