/*
 * A row container that inflates the blacklist item layout and lets the user drag its content panel
 * left to reveal the remove button behind it. dispatchTouchEvent watches every event: it forwards
 * events to children until a mostly horizontal leftward drag passes the touch slop, then cancels
 * the children's gesture, stops the parent from intercepting, and moves the panel by each MOVE
 * delta. On UP or CANCEL, settleSwipe animates the panel fully open or closed from the release
 * velocity and position. Panel translation stays between minus the button width and zero.
 */
package com.minevo.doudou.ui.im.avtivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.minevo.doudou.R;

public class SwipeDeleteItemLayout extends FrameLayout {

    private Context context;
    private View itemView;

    private RelativeLayout contentLayout;
    private TextView removeButton;

    /**
     * Obtained on the first event and fed every event, so the fling speed is ready at release.
     */
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    /**
     * lastX and lastY hold the previous event position for per-MOVE deltas, while downX and downY
     * hold the gesture start for the slop test.
     */
    private float lastX;
    private float lastY;
    private int touchSlop;
    /**
     * Pixels per second, set to a fixed 600 in init and not scaled by density.
     */
    private int flingThreshold;
    private int maxFlingVelocity;

    public SwipeDeleteItemLayout(Context context) {
        this(context, null);
    }

    public SwipeDeleteItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDeleteItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts unswiped, so children always receive its DOWN.
                isSwiping = false;
                downX = ev.getX();
                downY = ev.getY();
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float mx = ev.getX() - lastX;
                float my = ev.getY() - lastY;
                // Start swiping once a mostly horizontal leftward drag passes the touch slop
                if (!isSwiping && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    // Positive only for leftward motion, so a rightward drag never starts a swipe.
                    float dis = -(ev.getX() - downX);
                    if (dis > touchSlop) {
                        isSwiping = true;
                        // Sending a CANCEL copy to the children ends their pressed state and any
                        // pending click before they stop getting events.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (isSwiping) {
                    // Keeps the RecyclerView from taking the gesture as a scroll while the panel
                    // moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // mx is the delta since the previous MOVE, so the slop distance travelled
                    // before the swipe began is not applied to the panel.
                    moveContent(mx);
                }
                lastX = ev.getX();
                lastY = ev.getY();
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (isSwiping) {
                    // A unit of 1000 gives pixels per second, capped at the system maximum fling
                    // speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float xVelocity = velocityTracker.getXVelocity();
                    settleSwipe(xVelocity);
                }
            }
            break;
            default:
                break;
        }

        // Children receive events until a swipe starts. Returning true keeps MOVE and UP arriving
        // here even if no child consumed DOWN.
        if (!isSwiping) {
            super.dispatchTouchEvent(ev);
        }
        return true;
    }

    /**
     * Fling checks come first, then position. With a 200 px button and threshold 600: velocity
     * -700 opens; +400 closes because 400 > 300; at -100 a panel at -120 opens because 120 > 100,
     * while one at -80 closes.
     */
    private void settleSwipe(float xVelocity) {
        float x = contentLayout.getTranslationX();
        float rw = removeButton.getWidth();
        boolean closeRight = Math.abs(-x) > rw / 2.0F;
        if (xVelocity < 0 && -xVelocity > flingThreshold) {
            contentLayout.animate().translationX(-rw).setDuration(70).setInterpolator(new LinearOutSlowInInterpolator()).start();
        } else if (xVelocity > 0 && xVelocity > flingThreshold / 2) {
            contentLayout.animate().translationX(0).setDuration(70).setInterpolator(new LinearOutSlowInInterpolator()).start();
        } else if (closeRight) {
            contentLayout.animate().translationX(-rw).setDuration(70).setInterpolator(new LinearOutSlowInInterpolator()).start();
        } else {
            contentLayout.animate().translationX(0).setDuration(70).setInterpolator(new LinearOutSlowInInterpolator()).start();
        }
    }

    private boolean isSwiping = false;

    private void init(Context context) {
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        flingThreshold = 600;
        // Inflated with attachToRoot false and then added, so itemView becomes this layout's only
        // child.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_friend_black_list_manage, this, false);
        contentLayout = itemView.findViewById(R.id.rl_content);
        removeButton = itemView.findViewById(R.id.tv_remove);
        addView(itemView);
    }

    // Moves the content by mx, clamped between fully open and closed
    private void moveContent(float mx) {
        float x = contentLayout.getTranslationX();
        float tx = mx + x;
        // Example: button 200, translation -150 and mx -80 give tx -230, so mx becomes -50 and the
        // panel stops at -200; from -20 with mx +50 it stops at 0.
        if (tx < -removeButton.getWidth()) {
            mx = -removeButton.getWidth() - x;
        } else if (tx > 0) {
            mx = -x;
        }
        contentLayout.setTranslationX(x + mx);
    }
}
