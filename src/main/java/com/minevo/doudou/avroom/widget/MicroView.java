/*
 * Lays out the voice-room mic seats in a RecyclerView and keeps one overlay ImageView over each
 * visible seat to play emoji face animations. layoutMicViews measures each child's window
 * position. It sizes the overlays and publishes seat points into AvRoomDataManager.mMicPointMap.
 * Child index i maps to mic position i − 1, so index 0 is position −1. The adapter is chosen from
 * the room mode in AvRoomDataManager. While attached, the view listens on EventBus for face and
 * init-info events and on the chat room observable for speaking events. Vertical layout changes
 * trigger one posted re-measure, guarded by layoutPending.
 */
package com.minevo.doudou.avroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.face.drawable.FaceAnimationLoader;
import com.minevo.doudou.R;
import com.minevo.doudou.avroom.adapter.MicQueueAdapter;
import com.minevo.doudou.avroom.adapter.MicroDatingAdapter;
import com.minevo.doudou.avroom.adapter.MicroSeatAdapter;
import com.minevo.doudou.avroom.adapter.OnMicroSeatListener;
import com.minevo.doudou.avroom.adapter.SingleAnchorAdapter;
import com.minevo.doudou.avroom.adapter.MicroPkAdapter;
import app.common.util.DisplayUtils;
import com.minevo.doudou.ui.widget.recyclerview.decoration.ItemOffsetDecoration;
import com.minevo.xchat_android_core.initial.InitInfoUpdateEvent;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.room.event.ReceiveFaceEvent;
import com.minevo.xchat_android_core.room.face.FaceReceiveInfo;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * voice room micro view
 */

public class MicroView extends RelativeLayout implements View.OnLayoutChangeListener {

    private Context context;

    /**
     * Overlay views keyed by mic position, the same key as in mMicPointMap: child i is stored
     * under i − 1.
     */
    private SparseArray<ImageView> micViews;

    /**
     * Lets only one refreshMicPoints post be queued at a time; it is reset to true when that
     * refresh runs.
     */
    private boolean layoutPending = true;

    /**
     * The 80dp seat box, used only to turn a seat center into the top-left point stored in
     * mMicPointMap.
     */
    private int micWidth;
    private int micHeight;
    /**
     * Overlay ImageView size, used to center each overlay on its seat.
     */
    private int effectWidth;
    private int effectHeight;
    private RecyclerView micRecyclerView;

    /**
     * Chat room event subscription, created in onAttachedToWindow and disposed in
     * onDetachedFromWindow.
     */
    private Disposable chatRoomSubscription;
    private OnMicroSeatListener itemClickListener;

    private ItemOffsetDecoration itemDecoration;

    public MicroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_micro_view, this);
        micRecyclerView = findViewById(com.mango.yinbaoplay.R.id.recycler_view);
        micRecyclerView.setItemAnimator(null);
        micRecyclerView.addOnLayoutChangeListener(this);
        new MicroSeatAdapter(this.context).bindToRecyclerView(micRecyclerView);
        // Dating mode is checked first, then single room, then PK; any other room gets the
        // standard seat adapter.
        if (AvRoomDataManager.get().isDatingMode()) {
            setDatingAdapter();
        } else if (AvRoomDataManager.get().isSingleRoom()) {
            setSingleAdapter();
        } else if (AvRoomDataManager.get().isPkMode()) {
            setPkAdapter();
        }else {
            setNormalAdapter();
        }
        micWidth = DisplayUtils.dp2px(this.context, 80);
        micHeight = DisplayUtils.dp2px(this.context, 80);
        effectWidth = DisplayUtils.dp2px(this.context, 80);
        effectHeight = DisplayUtils.dp2px(this.context, 80);
        // Starts empty; overlays are created on the first layoutMicViews pass after the
        // RecyclerView has children.
        micViews = new SparseArray<>(9);
    }


    /**
     * Re-arms the layoutPending guard before re-measuring, so later vertical layout changes can
     * schedule another pass.
     */
    private void refreshMicPoints() {
        layoutPending = true;
        micViews = layoutMicViews(micViews);
    }


    private void onRoomEvent(RoomEvent roomEvent) {
        if (roomEvent == null) return;
        // Event code 0 returns early; only code 13 (speaker list) starts waves.
        if (roomEvent.getEvent() == 0)
            return;
        switch (roomEvent.getEvent()) {
            case 13:
                startWaves(roomEvent.getMicPositionList());
                break;
            default:
                return;
        }
    }

    /**
     * Each entry is a mic position, so position 0 is child 1. Positions that map past the current
     * child count are skipped. For example, with 5 children, position 4 maps to index 5 and is
     * skipped.
     */
    public void startWaves(List<Integer> speakers) {
        int childCount = micRecyclerView.getChildCount();
        for (int i = 0; i < speakers.size(); i++) {
            // 子View下标比麦位大1
            int adapterPosition = speakers.get(i) + 1;
            if (adapterPosition >= childCount) {
                continue;
            }
            WaveView waveView = micRecyclerView.getChildAt(adapterPosition).findViewById(R.id.waveview);
            if (waveView != null) {
                waveView.start();
            }

        }
    }

    /**
     * Releases the adapter, resets each mic holder, then clears the face overlays.
     */
    public void reset() {
        MicQueueAdapter adapter = getAdapter();
        adapter.release();
        for (int i = 0; i < micRecyclerView.getChildCount(); i++) {
            View child = micRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = micRecyclerView.getChildViewHolder(child);
            if (viewHolder instanceof MicQueueAdapter.MicHolder) {
                ((MicQueueAdapter.MicHolder) viewHolder).reset();
            }
        }
        // Keys run from −1 to size − 2, matching the i − 1 keys written by layoutMicViews.
        for (int i = -1; i < micViews.size() - 1; i++) {
            ImageView imageView = micViews.get(i);
            if (imageView != null) {
                imageView.setImageDrawable(null);
                imageView.clearAnimation();
            }
        }
    }

    /**
     * Passes null so a fresh map is built and a new overlay is added for every child.
     */
    public SparseArray<ImageView> createMicViews() {
        return layoutMicViews(null);
    }

    /**
     * @param imageViews ImageView 存储的map
     */
    public SparseArray<ImageView> layoutMicViews(SparseArray<ImageView> imageViews) {
        // Overlays already in the map are moved and reused, so calling this again does not stack
        // duplicate views.
        if (null == imageViews) {
            imageViews = new SparseArray<>(9);
        }
        SparseArray<Point> points = new SparseArray<>();
        int childCount = micRecyclerView.getChildCount();
        Log.d("GiftAnimation", "setMicCenterPoint: count of children: " + childCount);
        for (int i = 0; i < childCount; i++) {
            View itemView = micRecyclerView.getChildAt(i);
            int[] outLocation = new int[2];
            // Measures the inner micro_layout when the item has one, so the overlay centers on the
            // seat itself rather than the whole item.
            View targetView = itemView.findViewById(R.id.micro_layout);
            if (targetView != null) {
                itemView = targetView;
            }
            itemView.getLocationInWindow(outLocation);
            int centerX = outLocation[0] + itemView.getWidth() / 2;
            int centerY = outLocation[1] + itemView.getHeight() / 2;
            int x = centerX - micWidth / 2;
            // Window coordinates of the 80dp box's top-left corner, stored as the seat point.
            int y = centerY - micHeight / 2;

            final int key = i - 1;
            ImageView micViewItem = imageViews.get(key);
            LayoutParams lp = new LayoutParams(effectWidth, effectHeight);
            itemView.getLocationInWindow(outLocation);
            int[] parentLocationInfo = new int[2];
            getLocationInWindow(parentLocationInfo);
            // Converts the seat center from window coordinates into this view's coordinates, minus
            // half the overlay. For example, a child at window x 100 with width 200, a parent at x
            // 0 and a 240px overlay gives leftMargin 100 + 100 − 120 = 80.
            lp.leftMargin = outLocation[0] - parentLocationInfo[0] + itemView.getWidth() / 2 - effectWidth / 2;
            lp.topMargin = outLocation[1] - parentLocationInfo[1] + itemView.getHeight() / 2 - effectHeight / 2;
            if (micViewItem == null) {
                micViewItem = new ImageView(context);
                imageViews.put(key, micViewItem);
                micViewItem.setLayoutParams(lp);
                addView(micViewItem);
            } else {
                micViewItem.setLayoutParams(lp);
            }
            points.put(key, new Point(x, y));
        }
        // Each call replaces the shared map, holding entries only for the children present now.
        AvRoomDataManager.get().mMicPointMap = points;
        return imageViews;
    }

    public void setNormalAdapter() {
        bindAdapter(new MicroSeatAdapter(getContext()));
    }

    public void setDatingAdapter() {
        bindAdapter(new MicroDatingAdapter(getContext()));
    }

    public void setPkAdapter() {
        bindAdapter(new MicroPkAdapter(getContext()));
    }

    public void setSingleAdapter() {
        // Rebinding is skipped when a single-anchor adapter is already attached.
        if (getAdapter() instanceof SingleAnchorAdapter) {
            return;
        }
        bindAdapter(new SingleAnchorAdapter(getContext()));
    }

    private void bindAdapter(MicQueueAdapter micQueueAdapter) {
        // Only a PK adapter keeps an ItemOffsetDecoration. Binding any other adapter passes the
        // existing one to removeItemDecoration and clears the field, so the next PK bind creates a fresh one.
        if (micQueueAdapter instanceof MicroPkAdapter) {
            if (itemDecoration == null) {
                this.itemDecoration = new ItemOffsetDecoration();
                micRecyclerView.addItemDecoration(this.itemDecoration);
            }
        } else if (itemDecoration != null) {
            micRecyclerView.removeItemDecoration(itemDecoration);
            this.itemDecoration = null;
        }
        micQueueAdapter.bindToRecyclerView(micRecyclerView);
        // Passes the listener stored on this view, which is null after a detach until
        // setOnMicroItemClickListener is called again.
        micQueueAdapter.setListener(itemClickListener);
    }

    public MicQueueAdapter getAdapter() {
        return (MicQueueAdapter) micRecyclerView.getAdapter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        micRecyclerView.addOnLayoutChangeListener(this);
        // Speaking events reach startWaves through onRoomEvent for as long as the view stays
        // attached.
        chatRoomSubscription = IMNetEaseManager.get().getChatRoomEventObservable().subscribe(roomEvent -> onRoomEvent(roomEvent));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        micRecyclerView.removeOnLayoutChangeListener(this);
        // Clearing this means adapters bound later get no click listener until one is set again.
        itemClickListener = null;
        if (chatRoomSubscription != null) {
            chatRoomSubscription.dispose();
            chatRoomSubscription = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitInfoUpdate(InitInfoUpdateEvent event) {
        // Only child 0 is examined; its red package view is shown or hidden when that child is a
        // leave-mode holder.
        boolean redEnvelopeSwitch = InitialModel.get().getCacheInitInfo().isRedEnvelopeSwitch();
        View camera = micRecyclerView.getChildAt(0);
        if (camera == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = micRecyclerView.getChildViewHolder(camera);
        if (viewHolder instanceof MicQueueAdapter.LeaveModeHolder) {
            ((MicQueueAdapter.LeaveModeHolder) viewHolder).getRedPackageView().setVisibility(redEnvelopeSwitch ? VISIBLE : GONE);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a top or bottom change re-measures; a purely horizontal change keeps the seat
        // coordinates as they are.
        if (top == oldTop && bottom == oldBottom) {
            // 左右滑动，麦位坐标不变。应当不需要重新布局
        } else if (layoutPending) {
            layoutPending = false;
            // Posting defers the measurement until the RecyclerView has finished laying out its
            // children, so window locations are current.
            micRecyclerView.post(() -> refreshMicPoints());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(ReceiveFaceEvent receiveFaceEvent) {
        List<FaceReceiveInfo> faceReceiveInfos = receiveFaceEvent.getFaceReceiveInfos();
        // Builds overlays and points first if no layout pass has produced a seat map yet.
        if (AvRoomDataManager.get().mMicPointMap == null) {
            micViews = layoutMicViews(micViews);
        }
        if (faceReceiveInfos != null && faceReceiveInfos.size() > 0) {
            showFaceAnimations(faceReceiveInfos, true, true, true);
        }
    }

    @SuppressLint("CheckResult")
    private void showFaceAnimations(List<FaceReceiveInfo> receiveUids, boolean liveLoadFace, boolean relySize, boolean relyPosition) {
        for (FaceReceiveInfo faceReceiveInfo : receiveUids) {
            int position = AvRoomDataManager.get().getMicPosition(faceReceiveInfo.getUid());
            // −1 is a valid key (child 0); anything lower means the sender is not on a mic.
            if (position < -1) {
                continue;
            }
            ImageView imgView = micViews.get(position);
            if (imgView == null) {
                continue;
            }
            // The decode size comes from the overlay's current size, which is the effect size once
            // the overlay has been laid out.
            FaceAnimationLoader.createFaceAnimation(faceReceiveInfo, context, imgView.getWidth(), imgView.getHeight(), liveLoadFace, relySize, relyPosition)
                    .subscribe((animationDrawable, throwable) -> {
                                if (animationDrawable != null) {
                                    Drawable drawable = imgView.getDrawable();
                                    // Any face still playing on this seat is stopped before it is
                                    // replaced.
                                    if (drawable instanceof AnimationDrawable) {
                                        ((AnimationDrawable) drawable).stop();
                                        imgView.clearAnimation();
                                    }
                                    imgView.setImageDrawable(animationDrawable);
                                    imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    // One-shot plays the face once and stops on its last frame.
                                    animationDrawable.setOneShot(true);
                                    animationDrawable.start();
                                }
                            }
                    );
        }
    }


    /**
     * 设置麦位项点击事件监听
     */
    public void setOnMicroItemClickListener(OnMicroSeatListener listener) {
        // Stored for adapters bound later, and also pushed to the current adapter when it is a
        // MicQueueAdapter.
        this.itemClickListener = listener;

        if (micRecyclerView != null && micRecyclerView.getAdapter() instanceof MicQueueAdapter) {
            ((MicQueueAdapter) micRecyclerView.getAdapter()).setListener(listener);
        }
    }

}
