/*
 * Plays a chat room's gift and magic animations on top of the room layout. A subscription to room
 * events sends each gift to a flying icon from the sender's mic point to each receiver; when the
 * value or the gift's own flag calls for it, the gift also goes through MessageHandler into
 * GiftEffectView, one effect at a time. Magic events launch pooled SVGA views along curved paths,
 * and at most one explosion per batch waits in magicQueue, whose head is the one playing. The
 * handler, the pool and the SVGA callbacks reach back to this view through weak references, and
 * release() tears all of it down when the view is detached.
 */
package com.minevo.doudou.avroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.gift.GiftModel;
import com.minevo.xchat_android_core.gift.bean.GiftInfo;
import com.minevo.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.minevo.xchat_android_core.magic.MagicModel;
import com.minevo.xchat_android_core.magic.ObjectPool;
import com.minevo.xchat_android_core.magic.bean.MagicInfo;
import com.minevo.xchat_android_core.magic.bean.MagicReceivedInfo;
import com.minevo.xchat_android_core.magic.bean.MultiMagicReceivedInfo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.utils.InitialUtils;
import com.minevo.xchat_android_library.utils.ListUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Overlay FrameLayout that hosts the flying gift icons, the lucky bag animation, the pooled magic
 * path views, the explosion view and the full-screen effect view. It is also the listener that
 * drains the effect queue.
 */
public class GiftV2View extends FrameLayout implements GiftEffectView.GiftEffectListener {
    /**
     * Context passed to the constructor. It is used to build child views and measure the screen,
     * and MessageHandler casts it to Activity before showing queued gifts.
     */
    private Context appContext;
    private GiftEffectView effectView;
    /**
     * Gift effects waiting while effectView is busy. showOrQueueGift appends to it and onEffectEnd
     * takes the head.
     */
    private List<GiftReceiveInfo> giftQueue;
    private int screenWidth;
    private int screenHeight;
    /**
     * Both sizes are 80dp in pixels. They size the flying icons and the pooled SVGA views, and
     * half of each is subtracted to centre an icon on a point.
     */
    private int giftWidth;
    private int giftHeight;
    /**
     * Runs two message kinds on the view's thread: what 0 carries a GiftReceiveInfo to show or
     * queue, what 1 carries the MagicReceivedInfo at the head of magicQueue to explode. It also
     * runs the delayed lucky bag removal.
     */
    private MessageHandler messageHandler;
    /**
     * Explosions in order. Index 0 is the one playing or loading, and it is removed only after it
     * finishes or fails, so the next one is sent only then.
     */
    private List<MagicReceivedInfo> magicQueue;
    private SVGAImageView magicExplodeView;
    private SvgaViewPool svgaPool;
    /**
     * Decoded SVGA animations keyed by URL, shared by path and explosion animations. The shown
     * code only adds entries.
     */
    private HashMap<String, SVGAVideoEntity> svgaCache;
    /**
     * Subscription to room events, disposed in release().
     */
    private Disposable eventDisposable;
    private View onlineView;
    /**
     * Set by release(). The pool reads it so that it stops removing child views once the view is
     * torn down.
     */
    private boolean isReleased = false;

    public GiftV2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds all children and state before subscribing. The subscription is last, so no event
     * arrives before the queues, the handler and the pool exist.
     */
    private void init(Context context) {
        appContext = context;
        svgaCache = new HashMap<>(20);

        // Inflated with attachToRoot true, so the effect view and the explode view become children
        // of this FrameLayout and the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_v2_view, this, true);

        screenWidth = DisplayUtils.getScreenWidth(getContext());
        screenHeight = DisplayUtils.getScreenHeight(getContext());
        giftWidth = DisplayUtils.dp2px(context, 80.0);
        giftHeight = DisplayUtils.dp2px(context, 80.0);

        giftQueue = new ArrayList<>();

        effectView = findViewById(R.id.gift_effect_view);
        // Registering here is what makes onEffectEnd fire, and onEffectEnd is the only place that
        // moves giftQueue forward.
        effectView.setGiftEffectListener(this);

        messageHandler = new MessageHandler(this);

        magicQueue = new ArrayList<>();
        magicExplodeView = findViewById(R.id.magic_explode_view);

        svgaPool = new SvgaViewPool(this);

        GiftV2View view = this;
        // The lambda holds this view strongly until release() disposes the subscription, so every
        // event reaches onRoomEvent until detach.
        eventDisposable = IMNetEaseManager.get()
                .getChatRoomEventObservable()
                .subscribe(roomEvent -> {
                    view.onRoomEvent(roomEvent);
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching is the only shown trigger of release(), so a view that is never attached keeps
        // its subscription.
        release();
    }

    /**
     * Optional anchor. getUserPoint aims at its centre for receivers who have no mic point.
     */
    public void setOnlineView(View onlineView) {
        this.onlineView = onlineView;
    }

    // dispatch gift and magic events of the chat room
    private void onRoomEvent(RoomEvent roomEvent) {
        int event = roomEvent.getEvent();
        if (event == 34) {
            handleGiftReceive(roomEvent.getGiftReceiveInfo());
        } else if (event == 70) {
            handleLuckGift(roomEvent.getGiftReceiveInfoList());
        } else if (event == 39) {
            onMagicReceived(roomEvent.getMagicReceivedInfo());
        } else if (event == 40) {
            onMultiMagicReceived(roomEvent.getMultiMagicReceivedInfo());
        }
    }

    /**
     * play gift animation for each receiver and queue the gift effect
     *
     * @param giftReceiveInfo
     */
    private void handleGiftReceive(GiftReceiveInfo giftReceiveInfo) {
        // Returns without doing anything when there is no current room or no target uid.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        if (ListUtils.isEmpty(giftReceiveInfo.getTargetUids()) || roomInfo == null) {
            return;
        }

        GiftInfo giftInfo = giftReceiveInfo.getGift();
        // When the event's gift is missing or has no icon URL, the local gift list is looked up by
        // id. If that also fails, nothing is shown.
        if (giftInfo == null || TextUtils.isEmpty(giftInfo.getGiftUrl())) {
            giftInfo = GiftModel.get().findGiftInfoById(giftReceiveInfo.getGiftId());
        }

        if (giftInfo == null) {
            return;
        }

        int totalCoin = 0;
        // One icon flies per target, all from the sender's mic point. That point is null when the
        // sender holds no mic position, and playGiftEffect then starts from the top centre.
        for (long uid : giftReceiveInfo.getTargetUids()) {
            SparseArray<Point> sparseArray = AvRoomDataManager.get().mMicPointMap;

            Point sendGiftUserPoint = sparseArray.get(AvRoomDataManager.get().getMicPosition(giftReceiveInfo.getUid()));
            Point receiveGiftUserPoint = getUserPoint(uid);

            playGiftEffect(sendGiftUserPoint, receiveGiftUserPoint, giftInfo);
            // The value is price times count for each target. For example, price 100 with count 2
            // sent to three targets gives 600. That reaches 520 and queues the effect even if the
            // gift has no effect flag.
            int singleCoin = giftInfo.getGoldPrice() * giftReceiveInfo.getGiftNum();
            totalCoin += singleCoin;
        }
        giftReceiveInfo.setTotalCoin(totalCoin);

        if (totalCoin >= 520 || giftInfo.isHasEffect()) {
            Message message = Message.obtain();
            message.what = 0;
            message.obj = giftReceiveInfo;
            // The 200 ms delay lets the flying icons start before the full-screen effect. The
            // handler then calls showOrQueueGift.
            messageHandler.sendMessageDelayed(message, 200);
        }
    }

    /**
     * play lucky gift animations and queue the merged gift effect
     *
     * @param giftReceiveInfoList
     */
    private void handleLuckGift(List<GiftReceiveInfo> giftReceiveInfoList) {
        if (ListUtils.isEmpty(giftReceiveInfoList)) {
            return;
        }
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;


        int luckGiftId = giftReceiveInfoList.get(0).getLuckGiftId();
        GiftInfo luckGittInfo = findGiftById(luckGiftId);

        // Both the room and the template gift must exist, otherwise the batch shows nothing, not
        // even the per-result icons.
        if (currentRoomInfo == null || luckGittInfo == null) {
            return;
        }
        // The template is a copy, so the changes below reach neither the gift list's own entry
        // nor the effects already queued from earlier batches.
        luckGittInfo = new GiftInfo(luckGittInfo.getGiftId(), luckGittInfo.getGiftName(), luckGittInfo.getGiftUrl(),
                luckGittInfo.getGoldPrice(), luckGittInfo.getGiftType(), luckGittInfo.getCount(), luckGittInfo.isSendMsg(),
                luckGittInfo.isHasEffect(), luckGittInfo.getGiftEffectType(), luckGittInfo.getGiftEffectUrl(),
                luckGittInfo.getVggUrl(), luckGittInfo.isHasTimeLimit(), luckGittInfo.isHasLatest(), luckGittInfo.isSelected());

        // The template starts without an effect, so it gains one below only if some drawn gift has
        // an effect and a vgg URL.
        luckGittInfo.setHasEffect(false);
        luckGittInfo.setVggUrl("");
        luckGittInfo.setGiftEffectUrl("");
        luckGittInfo.setGiftType(0);
        int totalCoin = 0;
        int maxBeanGiftBeans = 0;

        //add lucky bag view
        if (AvRoomDataManager.get().mIsNeedGiftEffect) {
            ImageView luckyBagView = createLuckBagView(luckGiftId);
            messageHandler.postDelayed(() -> {
                removeGiftView(luckyBagView);
            }, 1400);
        }

        // Each result carries one targetUid and gets the fading icon. A result whose gift cannot
        // be resolved adds nothing to the total or to the template.
        for (GiftReceiveInfo giftReceiveInfo : giftReceiveInfoList) {
            SparseArray<Point> sparseArray = AvRoomDataManager.get().mMicPointMap;
            GiftInfo giftInfo = giftReceiveInfo.getGift();
            if (giftInfo == null || TextUtils.isEmpty(giftInfo.getGiftUrl())) {
                giftInfo = GiftModel.get().findGiftInfoById(giftReceiveInfo.getGiftId());
            }
            if (giftInfo == null) {
                continue;
            }
            Point sendGiftUserPoint = sparseArray.get(AvRoomDataManager.get().getMicPosition(giftReceiveInfo.getUid()));
            Point receiveGiftUserPoint = getUserPoint(giftReceiveInfo.getTargetUid());

            playGiftFadeEffect(sendGiftUserPoint, receiveGiftUserPoint, giftInfo);
            int singleCoin = giftInfo.getGoldPrice() * giftReceiveInfo.getGiftNum();
            totalCoin += singleCoin;
            // The vgg URL of the highest-priced result that has one wins. For example, with effect
            // gifts priced 50 then 200, the template ends with the 200 gift's URL. Ties keep the
            // earlier one because the test is strictly greater.
            if (giftInfo.isHasEffect() && !StringUtil.isEmpty(giftInfo.getVggUrl())) {
                if (giftInfo.getGoldPrice() > maxBeanGiftBeans) {
                    maxBeanGiftBeans = giftInfo.getGoldPrice();
                    luckGittInfo.setHasEffect(true);
                    luckGittInfo.setVggUrl(giftInfo.getVggUrl());
                }
            }
            // Unlike the vgg URL, the effect type and the effect URL come from the last resolved
            // result, whatever its price.
            luckGittInfo.setGiftEffectType(giftInfo.getGiftEffectType());
            luckGittInfo.setGiftEffectUrl(giftInfo.getGiftEffectUrl());
        }


        //queue gift effect
        GiftReceiveInfo giftReceiveInfo = giftReceiveInfoList.get(0);
        if (totalCoin >= 520 || luckGittInfo.isHasEffect()) {
            Message message = Message.obtain();
            message.what = 0;
            GiftReceiveInfo luckGiftReceive = new GiftReceiveInfo(giftReceiveInfo);
            luckGiftReceive.setGiftId(luckGittInfo.getGiftId());
            luckGiftReceive.setTotalCoin(totalCoin);
            luckGiftReceive.setGift(luckGittInfo);
            message.obj = luckGiftReceive;
            messageHandler.sendMessageDelayed(message, 200);
        }
    }

    /**
     * InitialUtils.isRedBag picks the frame animation. The drawable is started only after the
     * ImageView is added to this layout.
     */
    private ImageView createLuckBagView(int luckGiftId) {
        int resId = InitialUtils.isRedBag(luckGiftId) ? R.drawable.anim_red_bag : R.drawable.anim_lucky_bag;
        AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(resId);

        ImageView imageView = new ImageView(appContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(drawable);

        addView(imageView);

        drawable.start();

        return imageView;
    }

    private void removeGiftView(ImageView view) {
        removeView(view);
    }

    /**
     * Returns the first gift with this id from the type 3 list, then from the type 9 list, or null
     * when neither list has it.
     */
    private GiftInfo findGiftById(int giftId) {
        List<GiftInfo> giftInfos = GiftModel.get().getGiftInfosByType(3);
        if (giftInfos != null) {
            for (GiftInfo giftInfo : giftInfos) {
                if (giftId == giftInfo.getGiftId()) {
                    return giftInfo;
                }
            }
        }

        List<GiftInfo> giftOthersInfos = GiftModel.get().getGiftInfosByType(9);
        if (giftOthersInfos != null) {
            for (GiftInfo giftInfo : giftOthersInfos) {
                if (giftId == giftInfo.getGiftId()) {
                    return giftInfo;
                }
            }
        }
        return null;
    }

    /**
     * Resolves where a user sits. The lookup order is the mic point for their position, then key
     * -1 for the room owner when the room is in leave mode, then the online view's centre. The
     * last fallback is 120dp left of the right edge and 35dp down.
     */
    private Point getUserPoint(long uid) {
        int position = AvRoomDataManager.get().getMicPosition(uid);
        SparseArray<Point> sparseArray = AvRoomDataManager.get().mMicPointMap;
        Point point = sparseArray.get(position);
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (point == null && roomInfo != null) {
            if (roomInfo.isLeaveMode() && uid == roomInfo.getUid()) {
                point = sparseArray.get(-1);
            }
        }
        if (point == null) {
            int x = DisplayUtils.getScreenWidth(appContext) - DisplayUtils.dp2px(appContext, 120.0);
            int y = DisplayUtils.dp2px(appContext, 35.0);
            if (onlineView != null) {
                int[] location = new int[2];
                onlineView.getLocationInWindow(location);
                // The point is the icon's top left corner, so half the icon is subtracted to
                // centre it. Example: an online view at (600,200), 200 wide and 80 high, with
                // giftWidth 240px, gives (580,120).
                x = location[0] + onlineView.getWidth() / 2 - giftWidth / 2;
                y = location[1] + onlineView.getHeight() / 2 - giftHeight / 2;
            }
            point = new Point(x, y);

        }
        return point;
    }

    /**
     * play effect
     */
    private void playGiftEffect(Point start, Point end, GiftInfo giftInfo) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }
        Point center = new Point();
        center.x = DisplayUtils.getScreenWidth(appContext) / 2;
        center.y = DisplayUtils.getScreenHeight(appContext) / 2;
        ImageView imageView = new ImageView(appContext);
        FrameLayout.LayoutParams layoutParams;
        // A sender without a mic point starts centred horizontally, 25dp from the top. start is
        // rebuilt too, because the keyframes measure from it.
        if (start == null) {
            start = new Point(DisplayUtils.getScreenWidth(appContext) / 2 - giftWidth / 2, DisplayUtils.dp2px(appContext, 25.0));
            layoutParams = new FrameLayout.LayoutParams(giftWidth, giftWidth);
            layoutParams.leftMargin = screenWidth / 2 - giftWidth / 2;
            layoutParams.topMargin = DisplayUtils.dp2px(appContext, 25.0);
        } else {
            layoutParams = new FrameLayout.LayoutParams(giftWidth, giftWidth);
            layoutParams.leftMargin = start.x;
            layoutParams.topMargin = start.y;
        }

        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        this.addView(imageView);
        // The image loads asynchronously, so the animation starts at once and the icon may appear
        // empty for a moment.
        ImageLoader.loadUrl(appContext, giftInfo.getGiftUrl(), imageView);

        Keyframe keyframe0x = Keyframe.ofFloat(0f, 0);
        // This offset puts the icon's centre on the screen centre. Example: width 1080, giftWidth
        // 240, start.x 100 gives 540-100-120 = 320, so the left edge is at 420 and the icon spans
        // 420 to 660.
        Keyframe keyframe1x = Keyframe.ofFloat(0.2f, center.x - start.x - giftWidth / 2);
        Keyframe keyframe2x = Keyframe.ofFloat(0.4f, center.x - start.x - giftWidth / 2);
        keyframe2x.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe keyframe3x = Keyframe.ofFloat(0.8f, center.x - start.x - giftWidth / 2);
        keyframe3x.setInterpolator(new AccelerateDecelerateInterpolator());
        // The final offset lands the icon's top left corner on end, which getUserPoint already
        // centres for the icon size.
        Keyframe keyframe4x = Keyframe.ofFloat(1f, end.x - start.x);
        keyframe4x.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe keyframe0y = Keyframe.ofFloat(0f, 0);
        Keyframe keyframe1y = Keyframe.ofFloat(0.2f, center.y - start.y - giftHeight / 2);
        Keyframe keyframe2y = Keyframe.ofFloat(0.4f, center.y - start.y - giftHeight / 2);
        keyframe2y.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe keyframe3y = Keyframe.ofFloat(0.8f, center.y - start.y - giftHeight / 2);
        keyframe3y.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe keyframe4y = Keyframe.ofFloat(1f, end.y - start.y);
        keyframe4y.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe keyframe0scale = Keyframe.ofFloat(0f, 0.2F);
        Keyframe keyframe1scale = Keyframe.ofFloat(0.2f, 1);
        Keyframe keyframe2scale = Keyframe.ofFloat(0.4f, 1.5F);
        Keyframe keyframe3scale = Keyframe.ofFloat(0.6f, 2.0F);
        Keyframe keyframe4scale = Keyframe.ofFloat(0.8f, 2.0F);
        Keyframe keyframe5scale = Keyframe.ofFloat(1f, 0.2F);

        PropertyValuesHolder holderX = PropertyValuesHolder.ofKeyframe("translationX", keyframe0x, keyframe1x, keyframe2x, keyframe3x, keyframe4x);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofKeyframe("translationY", keyframe0y, keyframe1y, keyframe2y, keyframe3y, keyframe4y);
        PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofKeyframe("scaleX", keyframe0scale, keyframe1scale, keyframe2scale, keyframe3scale, keyframe4scale, keyframe5scale);
        PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofKeyframe("scaleY", keyframe0scale, keyframe1scale, keyframe2scale, keyframe3scale, keyframe4scale, keyframe5scale);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView, holderScaleX, holderScaleY, holderY, holderX);
        animator.setDuration(3200);
        animator.start();
        // The icon removes itself from its parent when the animation ends, so each gift adds a
        // view only for its 3.2s.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
        });
    }

    /**
     * play effect
     */
    private void playGiftFadeEffect(Point start, Point end, GiftInfo giftInfo) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }
        Point center = new Point();
        center.x = DisplayUtils.getScreenWidth(appContext) / 2;
        center.y = DisplayUtils.getScreenHeight(appContext) / 2;
        ImageView imageView = new ImageView(appContext);
        FrameLayout.LayoutParams layoutParams;
        if (start == null) {
            start = new Point(DisplayUtils.getScreenWidth(appContext) / 2 - giftWidth / 2, DisplayUtils.dp2px(appContext, 25.0));
            layoutParams = new FrameLayout.LayoutParams(giftWidth, giftWidth);
            layoutParams.leftMargin = screenWidth / 2 - giftWidth / 2;
            layoutParams.topMargin = DisplayUtils.dp2px(appContext, 25.0);
        } else {
            layoutParams = new FrameLayout.LayoutParams(giftWidth, giftWidth);
            layoutParams.leftMargin = start.x;
            layoutParams.topMargin = start.y;
        }
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        this.addView(imageView);
        ImageLoader.loadUrl(appContext, giftInfo.getGiftUrl(), imageView);

        Keyframe keyframe0x = Keyframe.ofFloat(0f, 0);
        Keyframe keyframe1x = Keyframe.ofFloat(0.2f, center.x - start.x - giftWidth / 2);
        Keyframe keyframe2x = Keyframe.ofFloat(0.4f, center.x - start.x - giftWidth / 2);
        keyframe2x.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe keyframe3x = Keyframe.ofFloat(0.4f, center.x - start.x - giftWidth / 2);
        keyframe3x.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe keyframe4x = Keyframe.ofFloat(1f, end.x - start.x);
        keyframe4x.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe keyframe0y = Keyframe.ofFloat(0f, 0);
        Keyframe keyframe1y = Keyframe.ofFloat(0.2f, center.y - start.y - giftHeight / 2);
        Keyframe keyframe2y = Keyframe.ofFloat(0.4f, center.y - start.y - giftHeight / 2);
        keyframe2y.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe keyframe3y = Keyframe.ofFloat(0.4f, center.y - start.y - giftHeight / 2);
        keyframe3y.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe keyframe4y = Keyframe.ofFloat(1f, end.y - start.y);
        keyframe4y.setInterpolator(new AccelerateDecelerateInterpolator());
        Keyframe keyframe0scale = Keyframe.ofFloat(0f, 0.2F);
        Keyframe keyframe1scale = Keyframe.ofFloat(0.2f, 1);
        Keyframe keyframe2scale = Keyframe.ofFloat(0.4f, 1.8F);
        Keyframe keyframe3scale = Keyframe.ofFloat(0.4f, 2.6F);
        Keyframe keyframe4scale = Keyframe.ofFloat(0.4f, 2.0F);
        Keyframe keyframe5scale = Keyframe.ofFloat(1f, 0.2F);
        // Alpha stays 0 for the first 40 percent and is 1 from the 0.4 mark onward. So the icon
        // shows only from the centre on, scaling down from 2.0 to 0.2 on its way to the receiver.
        Keyframe keyframe0alpha = Keyframe.ofFloat(0f, 0);
        Keyframe keyframe1alpha = Keyframe.ofFloat(0.4f, 0);
        Keyframe keyframe2alpha = Keyframe.ofFloat(0.4f, 0);
        Keyframe keyframe3alpha = Keyframe.ofFloat(0.4f, 0);
        Keyframe keyframe4alpha = Keyframe.ofFloat(0.4f, 1f);
        Keyframe keyframe5alpha = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder holderX = PropertyValuesHolder.ofKeyframe("translationX", keyframe0x, keyframe1x, keyframe2x, keyframe3x, keyframe4x);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofKeyframe("translationY", keyframe0y, keyframe1y, keyframe2y, keyframe3y, keyframe4y);
        PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofKeyframe("scaleX", keyframe0scale, keyframe1scale, keyframe2scale, keyframe3scale, keyframe4scale, keyframe5scale);
        PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofKeyframe("scaleY", keyframe0scale, keyframe1scale, keyframe2scale, keyframe3scale, keyframe4scale, keyframe5scale);
        PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofKeyframe("alpha", keyframe0alpha, keyframe1alpha, keyframe2alpha, keyframe3alpha, keyframe4alpha, keyframe5alpha);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView, holderScaleX, holderScaleY, holderY, holderX, holderAlpha);
        animator.setDuration(2500);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
        });
    }

    /**
     * play magic path effect
     */
    private void playMagicPathAnim(Point start, Point end, MagicReceivedInfo info) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }

        if (start == null) {
            // A sender without a mic point starts from the bottom right corner, one icon width in
            // from the right edge and 50dp above the bottom.
            start = new Point(screenWidth - giftWidth, screenHeight - DisplayUtils.dp2px(appContext, 50.0));
        }

        final SVGAImageView svgaImageView = svgaPool.borrowSvgaView(start);

        final String pathUrl = getPathAnimUrl(info.getMagicId(), info.getPathAnim());
        // Without a URL the borrowed view goes straight back to the pool and no motion is played.
        if (TextUtils.isEmpty(pathUrl)) {
            svgaPool.returnObject(svgaImageView);
            return;
        }

        loadSvga(pathUrl, new SvgaLoadCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Caching on every completion also covers cache hits, which simply put the same
                // entry again.
                cacheSvga(pathUrl, videoItem);

                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setLoops(1);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.setClearsAfterStop(true);
                svgaImageView.startAnimation();
                svgaImageView.setCallback(new SvgaPlaybackCallback(GiftV2View.this, svgaImageView));
            }

            @Override
            public void onError() {
                super.onError();
            }
        });

        // The path is in translation space with the start at (0,0), matching the view's margins at
        // start.
        Path path = createCurvePath(start, end, isPositionOneMagic(info));
        ValueAnimator animator;
        // The ObjectAnimator overload that follows a Path on two properties exists only from
        // Lollipop on. Older devices sample the path by hand with PathMeasure at the animated
        // fraction.
        if (Build.VERSION_CODES.LOLLIPOP > Build.VERSION.SDK_INT) {
            animator = ObjectAnimator.ofFloat(new float[]{0.0f, 1.0f});
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                float[] position = new float[2];

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    PathMeasure pathMeasure = new PathMeasure(path, false);
                    pathMeasure.getPosTan(pathMeasure.getLength() * fraction, position, null);
                    svgaImageView.setTranslationX(position[0]);
                    svgaImageView.setTranslationY(position[1]);
                }
            });
        } else {
            animator = ObjectAnimator.ofFloat(svgaImageView, View.TRANSLATION_X, View.TRANSLATION_Y, path);
        }

        animator.setDuration(1000);
        animator.start();
    }

    /**
     * The configured MagicInfo position takes priority, and the event's own position is used only
     * when the magic is not known locally.
     */
    private boolean isPositionOneMagic(MagicReceivedInfo info) {
        int magicId = info.getMagicId();

        MagicInfo magicInfo = MagicModel.get().getMagicInfo(magicId);
        if (magicInfo == null) {
            return info.getPosition() == 1;
        } else {
            return magicInfo.getPosition() == 1;
        }
    }

    /**
     * Builds a quadratic curve from the origin to the end offset. The control point sits halfway
     * across and is lifted by the average of the two y values plus 0 to 199 random pixels.
     * Example: start (100,1500) and end (700,300) give end offset (600,-1200) and control (300,
     * -900 - r), which is absolute y 600 - r.
     */
    private Path createCurvePath(Point start, Point end, boolean isPositionOneMagic) {
        Path path;
        Point endPoint = new Point(end.x - start.x, end.y - start.y);
        Point controlPoint = new Point(endPoint.x / 2, -(start.y + end.y) / 2 - new Random().nextInt(200));
        path = new Path();
        path.moveTo(0, 0);//start point is (0,0)
        boolean mode = new Random().nextFloat() > 0.5f;
        // The landing point is jittered by the same x in both axes, from -49 to 49. For
        // position-one magic it lands exactly on the receiver.
        int x = new Random().nextInt(50);
        if (!mode) {
            x = -x;
        }
        if (isPositionOneMagic) {
            x = 0;
        }
        path.quadTo(controlPoint.x, controlPoint.y, endPoint.x + x, endPoint.y + x);
        return path;
    }

    private SVGAVideoEntity getCachedSvga(String url) {
        return svgaCache.get(url);
    }

    private void cacheSvga(String url, SVGAVideoEntity entity) {
        svgaCache.put(url, entity);
    }

    /**
     * A cache hit calls the callback synchronously. A miss decodes from the URL through
     * SVGAParser. Any exception, such as a malformed URL, is printed, and onError of the callback
     * is called.
     */
    private void loadSvga(String url, SvgaLoadCallback callback) {
        try {
            SVGAVideoEntity cachedSvga = getCachedSvga(url);
            if (cachedSvga != null) {
                callback.onComplete(cachedSvga);
            } else {
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    /**
     * Called when the current effect ends. It shows the oldest queued gift and removes it, so
     * queued effects play one after another in order.
     */
    @Override
    public void onEffectEnd() {
        //check gift queue
        if (giftQueue != null && giftQueue.size() > 0) {
            effectView.showGiftEffect(giftQueue.get(0));
            giftQueue.remove(0);
        }
    }

    //显示 或 存入队列
    private void showOrQueueGift(GiftReceiveInfo giftReceiveInfo) {
        giftQueue.add(giftReceiveInfo);

        //check effect view state
        if (effectView.isAnimating() == false) {
            effectView.showGiftEffect(giftReceiveInfo);
            giftQueue.remove(0);
        }
    }

    //魔法队列
    private void queueMagicEffects(List<MagicReceivedInfo> infos) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }

        // show magic anim
        if (infos.size() > 0 && AvRoomDataManager.get().mCurrentRoomInfo != null) {
            boolean matchExplode = false;
            MagicReceivedInfo info = null;
            for (MagicReceivedInfo magicReceivedInfo : infos) {
                if (magicReceivedInfo.isNeedShowExplodeEffect()) {
                    matchExplode = true;
                    info = magicReceivedInfo;
                    break;
                }
            }

            for (MagicReceivedInfo magicReceivedInfo : infos) {
                SparseArray<Point> sparseArray = AvRoomDataManager.get().mMicPointMap;
                Point sendGiftUserPoint = sparseArray.get(AvRoomDataManager.get().getMicPosition(magicReceivedInfo.getUid()));
                Point receiveGiftUserPoint = getUserPoint(magicReceivedInfo.getTargetUid());
                playMagicPathAnim(sendGiftUserPoint, receiveGiftUserPoint, magicReceivedInfo);
            }

            // The explosion is queued in every case. It is sent at once only when it is the only
            // entry and the explode view is idle. Otherwise the end of the current explosion sends
            // the next head.
            if (matchExplode && magicQueue.add(info) && magicQueue.size() == 1 && !magicExplodeView.isAnimating()) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = magicQueue.get(0);
                messageHandler.sendMessage(message);
            }
        }
    }

    public void onMagicReceived(MagicReceivedInfo info) {
        List<MagicReceivedInfo> list = new ArrayList<>();
        list.add(info);
        queueMagicEffects(list);
    }

    /**
     * Fans one multi-target magic out into one MagicReceivedInfo per target uid, each copying the
     * sender, the animations and the explode flag, so every target gets a path animation.
     */
    public void onMultiMagicReceived(MultiMagicReceivedInfo info) {
        if (info != null) {
            setVisibility(View.VISIBLE);

            List<Long> targetUids = info.getTargetUids();
            List<MagicReceivedInfo> list = new ArrayList<>();
            for (Long uid : targetUids) {
                MagicReceivedInfo magicReceivedInfo = new MagicReceivedInfo();
                magicReceivedInfo.setUid(info.getUid());
                magicReceivedInfo.setNumber(info.getNumber());
                magicReceivedInfo.setTargetUid(uid);
                magicReceivedInfo.setNick(info.getNick());
                magicReceivedInfo.setMagicId(info.getMagicId());
                magicReceivedInfo.setAvatar(info.getAvatar());
                magicReceivedInfo.setPathAnim(info.getPathAnim());
                magicReceivedInfo.setExplodeAnim(info.getExplodeAnim());
                magicReceivedInfo.setNeedShowExplodeEffect(info.isNeedShowExplode());
                magicReceivedInfo.setPosition(info.getPosition());
                list.add(magicReceivedInfo);
            }
            queueMagicEffects(list);
        }
    }

    /**
     * 释放资源
     **/
    public void release() {
        isReleased = true;
        giftQueue.clear();
        effectView.cancelHide();
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler.removeMessages(0);
        magicExplodeView.stopAnimation();
        magicExplodeView.clearAnimation();
        svgaPool.shutdown();

        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
    }

    /**
     * The URL carried by the event wins. Otherwise the local magic config supplies it, and an
     * empty string means there is nothing to play, which makes the handler skip that queue head.
     */
    private String getExplodeAnimUrl(int magicId, String explodeAnimUrl) {
        if (!TextUtils.isEmpty(explodeAnimUrl)) {
            return explodeAnimUrl;
        }

        MagicInfo magicInfo = MagicModel.get().getMagicInfo(magicId);
        if (magicInfo == null) {
            return "";
        }
        return magicInfo.getExplodeAnim();
    }

    /**
     * Same order as for explosions. An empty result makes playMagicPathAnim hand its view straight
     * back to the pool.
     */
    private String getPathAnimUrl(int magicId, String pathAnimUrl) {
        if (!TextUtils.isEmpty(pathAnimUrl)) {
            return pathAnimUrl;
        }

        MagicInfo magicInfo = MagicModel.get().getMagicInfo(magicId);
        if (magicInfo == null) {
            return "";
        }
        return magicInfo.getPathAnim();
    }


    /**
     * Base parse callback with a silent onError. Each use in this class overrides onComplete with
     * the playback it needs.
     */
    private static class SvgaLoadCallback implements SVGAParser.ParseCompletion {
        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            throw null;
        }

        @Override
        public void onError() {
        }
    }

    /**
     * Returns a pooled path view after playback. The weak reference lets the view be collected
     * while an animation is still running. With the one-argument constructor svgaView stays null,
     * so both handlers return early.
     */
    private static class SvgaPlaybackCallback implements SVGACallback {
        private WeakReference<GiftV2View> viewRef;
        private SVGAImageView svgaView;

        SvgaPlaybackCallback(GiftV2View view, SVGAImageView svgaImageView) {
            this(view);
            svgaView = svgaImageView;
        }

        SvgaPlaybackCallback(GiftV2View view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onPause() {
            GiftV2View view = viewRef.get();
            if (view == null) {
                return;
            }

            if (svgaView == null) {
                return;
            }

            svgaView.stopAnimation(true);
            view.svgaPool.returnObject(svgaView);
        }

        @Override
        public void onFinished() {
            GiftV2View view = viewRef.get();
            if (view == null) {
                return;
            }

            if (svgaView == null) {
                return;
            }

            svgaView.stopAnimation(true);
            view.svgaPool.returnObject(svgaView);
        }

        @Override
        public void onStep(int frame, double percentage) {
        }

        @Override
        public void onRepeat() {
        }
    }

    /**
     * Static handler holding the view weakly, so queued or delayed messages do not keep a detached
     * view alive. It binds to the looper of the thread that builds the view.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<GiftV2View> viewRef;

        public MessageHandler(GiftV2View viewX) {
            viewRef = new WeakReference<>(viewX);
        }

        /**
         * Drops the head that cannot play and sends the next one, so one bad explosion does not
         * stall the queue.
         */
        private void skipMagicHead(GiftV2View view) {
            if (!view.magicQueue.isEmpty()) {
                view.magicQueue.remove(0);
            }
            if (view.magicQueue.size() > 0) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = view.magicQueue.get(0);
                sendMessage(message);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftV2View view = viewRef.get();
            if (view == null) {
                return;
            }
            // Gifts are shown only while the hosting Activity is alive. The cast assumes the view
            // was built with an Activity context.
            Activity context = (Activity) view.appContext;
            if (context != null && !context.isDestroyed() && msg.what == 0) {
                //判断队列是否空闲
                GiftReceiveInfo giftReceiveInfo = (GiftReceiveInfo) msg.obj;

                if (giftReceiveInfo != null) {
                    view.showOrQueueGift(giftReceiveInfo);
                }
            } else if (msg.what == 1) {
                Object obj = msg.obj;

                if (obj == null) {
                    return;
                }

                final MagicReceivedInfo magicReceivedInfo = (MagicReceivedInfo) obj;

                final String explodeAnimUrl = view.getExplodeAnimUrl(magicReceivedInfo.getMagicId(), magicReceivedInfo.getExplodeAnim());
                if (TextUtils.isEmpty(explodeAnimUrl)) {
                    skipMagicHead(view);
                    return;
                }

                view.loadSvga(explodeAnimUrl, new SvgaLoadCallback() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        GiftV2View view = MessageHandler.this.viewRef.get();
                        if (view == null) {
                            return;
                        }
                        view.cacheSvga(explodeAnimUrl, videoItem);

                        SVGAImageView magicExplodeView = view.magicExplodeView;

                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        magicExplodeView.setLoops(1);
                        magicExplodeView.setImageDrawable(drawable);
                        magicExplodeView.setClearsAfterStop(true);
                        magicExplodeView.startAnimation();
                        // The explode view is not pooled. This callback replaces onFinished so
                        // that finishing advances magicQueue instead of returning a view to the
                        // pool.
                        magicExplodeView.setCallback(new SvgaPlaybackCallback(view) {
                            @Override
                            public void onFinished() {
                                GiftV2View view = MessageHandler.this.viewRef.get();
                                if (view == null) {
                                    return;
                                }
                                // Removes the explosion that just finished and sends the new head,
                                // if any, so explosions run strictly one after another.
                                view.magicQueue.remove(0);
                                if (view.magicQueue.size() > 0) {
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = view.magicQueue.get(0);
                                    MessageHandler.this.sendMessage(message);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        GiftV2View view = MessageHandler.this.viewRef.get();
                        if (view != null) {
                            skipMagicHead(view);
                        }
                    }
                });
            }
        }
    }

    /**
     * Reuses SVGAImageViews for magic path animations. Borrowed views are reset, placed at the
     * start point and made visible; returned views are reset and hidden. Such a view is removed
     * from the layout only when attached, before release, and while the Activity window has focus.
     */
    private static class SvgaViewPool extends ObjectPool<SVGAImageView> {
        private WeakReference<GiftV2View> viewRef;

        SvgaViewPool(GiftV2View view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * Clears the drawable, the transforms, the callback and the visibility, so a reused view
         * does not carry over a previous animation's offset, scale or playback callback.
         */
        private SVGAImageView resetSvgaView(SVGAImageView svgaImageView) {
            // 复位操作
            svgaImageView.setBackground(null);
            svgaImageView.setImageDrawable(null);
            svgaImageView.clearAnimation();
            svgaImageView.setTranslationX(0f);
            svgaImageView.setTranslationY(0f);
            svgaImageView.setAlpha(1f);
            svgaImageView.setScaleX(1f);
            svgaImageView.setScaleY(1f);
            svgaImageView.setClearsAfterStop(true);
            svgaImageView.setCallback(null);
            svgaImageView.setVisibility(View.GONE);
            return svgaImageView;
        }

        /**
         * Returns null when the host view has been collected. A pooled view may still be a child
         * from an earlier use, so it is added only if absent.
         */
        SVGAImageView borrowSvgaView(Point point) {
            GiftV2View view = viewRef.get();
            if (view == null) {
                return null;
            }

            SVGAImageView svgaImageView = resetSvgaView(super.borrowObject());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(view.giftWidth, view.giftHeight);
            svgaImageView.setLayoutParams(layoutParams);
            // Margins are written after setLayoutParams on the same params object, so they still
            // apply at the next layout, which the visibility change below requests.
            layoutParams.leftMargin = point.x;
            layoutParams.topMargin = point.y;
            svgaImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The 1.5 scale is the resting size for path animations. It overrides the 1.0 that
            // resetSvgaView just set.
            svgaImageView.setScaleX(1.5f);
            svgaImageView.setScaleY(1.5f);

            if (view.indexOfChild(svgaImageView) == -1) {
                view.addView(svgaImageView);
            }

            svgaImageView.setVisibility(View.VISIBLE);

            return svgaImageView;
        }

        /**
         * Builds a new view from the host's context, or returns null when the host is gone.
         */
        @Override
        protected SVGAImageView createObject() {
            GiftV2View view = viewRef.get();
            if (view == null) {
                return null;
            }

            return new SVGAImageView(view.appContext);
        }

        /**
         * Detaches the view only under the conditions above, then resets it before pooling. A view
         * that stays attached keeps its slot and is only hidden.
         */
        @Override
        public void returnObject(SVGAImageView obj) {
            GiftV2View view = viewRef.get();
            if (view == null) {
                return;
            }

            if (obj != null) {
                int index = view.indexOfChild(obj);
                if (index >= 0) {
                    if (obj.isAttachedToWindow() && !view.isReleased) {
                        Context context = view.appContext;
                        if (context instanceof Activity && ((Activity) context).hasWindowFocus()) {
                            view.removeViewAt(index);
                        }
                    }
                }
                super.returnObject(resetSvgaView(obj));
            }
        }
    }
}
