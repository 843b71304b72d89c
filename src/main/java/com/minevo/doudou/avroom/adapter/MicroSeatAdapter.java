/*
 * Lays out the room's mic seats as a four-column grid with three kinds of seat. Position 0 is a
 * boss seat that fills a whole row, position 8 is a king seat with its own animations, and every
 * other position is a normal seat. KingViewHolder runs a repeating star pop while its seat is
 * empty and a rotating background while a member sits in it. An attach-state listener stops both
 * animations when the seat leaves the window and restarts the stars when it comes back.
 */
package com.minevo.doudou.avroom.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.avroom.goldbox.PrizeAnimator;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.room.queue.bean.MicMemberInfo;

/**
 * <p> 麦位列表适配器 </p>
 *
 *
 */
public class MicroSeatAdapter extends MicQueueAdapter {

    public MicroSeatAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindToRecyclerView(final RecyclerView recyclerView) {
        // Position 0 takes all 4 spans, so it sits alone on the first row. Each later seat takes 1
        // span, so positions 1-4 fill the next row and positions 5-8 the row after that, which
        // puts the king seat at the end of the third row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 4;
                }
                return 1;
            }
        });
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types come from getItemViewType: 1 gives the boss layout and 0 the normal layout.
        // Anything else, which in practice is 2, gives the king layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_boss, parent, false);
            return new LeaveModeHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_normal, parent, false);
            return new CharmHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_king, parent, false);
            return new KingViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 0 and 8 get a special type.
        if (position == 0) {
            return 1;
        } else if (position == 8) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Keeps per-holder animation state. starIndex counts the star pops, and 0 means no pop loop is
     * running.
     */
    public class KingViewHolder extends CharmHolder {
        ImageView[] starViews;
        FrameLayout kingFrame;
        FrameLayout kingBackground;
        ImageView chairIcon;
        private ValueAnimator starAnimator;
        private int starIndex;
        private RotateAnimation rotateAnimation;
        private View.OnAttachStateChangeListener attachListener;

        KingViewHolder(View itemView) {
            super(itemView);
            starViews = new ImageView[3];
            starViews[0] = itemView.findViewById(R.id.iv_star1);
            starViews[1] = itemView.findViewById(R.id.iv_star2);
            starViews[2] = itemView.findViewById(R.id.iv_star3);
            chairIcon = itemView.findViewById(R.id.iv_boss_chair);
            kingFrame = itemView.findViewById(R.id.fl_king);
            kingBackground = itemView.findViewById(R.id.fl_king_bg);
        }

        @SuppressWarnings("all")
        private void startStarAnimation() {
            // starIndex is incremented before it is used, so after a reset the first pop is
            // starViews[1], then [2], [0], [1] and so on. For example, ++0 gives 1, and 1 % 3 is
            // 1.
            starAnimator = PrizeAnimator.createPopAnimator(starViews[++starIndex % starViews.length]);
            starAnimator.start();
            // The listener removes itself and then starts the next pop, which chains the pops
            // without end. The loop stops only when its listeners are removed before a cancel.
            starAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    starAnimator.removeListener(this);
                    startStarAnimation();
                }
            });

        }

        @SuppressWarnings("all")
        @Override
        void bind(RoomQueueInfo roomQueueInfo, int position) {
            super.bind(roomQueueInfo, position);
            // A locked seat hides the star frame and returns before any animation state is
            // touched.
            if (roomQueueInfo.mRoomMicInfo.isMicLock()){
                kingFrame.setVisibility(View.GONE);
                return;
            }
            MicMemberInfo data = roomQueueInfo.mChatRoomMember;
            kingBackground.setBackgroundResource(R.drawable.bg_micro_8);
            // Built once per holder and reused on later binds. It turns the view one full circle
            // about its center every 6 seconds, at a linear speed and with no end.
            if (rotateAnimation == null) {
                rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(6000);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);
            }
            // A seated member stops the star loop and shows the rotating background instead.
            if (data != null && data.getUid() > 0) {
                starIndex = 0;
                kingFrame.setVisibility(View.GONE);
                if (starAnimator != null) {
                    // Listeners are removed before cancel because a ValueAnimator's cancel also
                    // calls onAnimationEnd, which would otherwise start the next pop.
                    starAnimator.removeAllListeners();
                    starAnimator.cancel();
                }
                kingBackground.setVisibility(View.VISIBLE);
                kingBackground.startAnimation(rotateAnimation);
            } else {
                kingFrame.setVisibility(View.VISIBLE);
                kingBackground.setVisibility(View.GONE);
                rotateAnimation.cancel();
                // starIndex is above 0 once a loop is running, so rebinding an empty seat does not
                // start a second, parallel pop chain.
                if (starIndex == 0) {
                    startStarAnimation();
                }
            }
            // Leaving the window stops both animations through reset(); returning restarts the
            // stars on an empty seat.
            if (attachListener == null) {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (kingFrame.getVisibility() == View.VISIBLE && starIndex == 0) {
                        startStarAnimation();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    reset();
                }
            };
            // The null check above means the listener is registered only once per holder, so
            // rebinding never stacks extra listeners on kingFrame.
            kingFrame.addOnAttachStateChangeListener(attachListener);
            }
        }

        @Override
        public void reset() {
            // Setting starIndex back to 0 lets the next bind or attach start a new star loop.
            super.reset();
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
            }
            if (starAnimator != null) {
                starAnimator.removeAllListeners();
                starAnimator.cancel();
            }
            starIndex = 0;
        }
    }
}
