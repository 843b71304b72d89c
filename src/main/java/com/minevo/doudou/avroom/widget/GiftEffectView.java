/*
 * Shows a room gift banner and an optional full-screen gift animation for one received gift, then
 * hides the banner after a delay. showGiftEffect fills and slides in the banner when the gift's
 * total coin value is at least 520, and picks an SVGA or VAP player from the gift's effect type.
 * It also queues message 0 on a weak-reference handler, which after 6 seconds calls
 * slideOutContainer. That slide-out is what clears the animating flag and notifies the
 * GiftEffectListener, so callers should wait for onEffectEnd before sending the next gift.
 * cancelHide removes the queued hide.
 */
package com.minevo.doudou.avroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qgame.animplayer.AnimView;
import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.doudou.image.ImageLoadKt;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.gift.GiftModel;
import com.minevo.xchat_android_core.gift.bean.GiftInfo;
import com.minevo.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.minevo.xchat_android_core.glide.GlideApp;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_library.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 礼物特效View
 **/
public class GiftEffectView extends FrameLayout implements SVGACallback {

    /**
     * Set true at the start of each showGiftEffect; it is cleared only in the slide-out end
     * callback, and only when a listener is set.
     */
    private boolean animating;

    private View svgaBgView;
    private LinearLayout container;
    private ImageView giftLightBg;
    private ImageView giftImg;
    private ImageView benefactorAvatar;
    private ImageView receiverAvatar;
    private TextView benefactorNick;
    private TextView receiverNick;
    private TextView giftNumber;
    private TextView giftName;
    private SVGAImageView svgaImageView;
    private AnimView vapAnimView;
    /**
     * Delivers the delayed "what == 0" message that starts the slide-out; one instance per view,
     * created in initViews.
     */
    private GiftEffectHandler handler;

    private GiftEffectListener listener;

    public boolean isAnimating() {
        return animating;
    }

    public void setGiftEffectListener(GiftEffectListener giftEffectListener) {
        this.listener = giftEffectListener;
    }

    public GiftEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    /**
     * Removes any queued hide, so the banner stays on screen until another hide message is sent.
     */
    public void cancelHide() {
        handler.removeMessages(0);
    }

    /**
     * A gift missing its image URL is looked up again by id; if that lookup also fails, nothing is
     * shown, no hide is queued and animating stays true.
     */
    public void showGiftEffect(GiftReceiveInfo giftReceiveInfo) {
        animating = true;
        GiftInfo giftInfo = giftReceiveInfo.getGift();
        if (giftInfo == null || TextUtils.isEmpty(giftInfo.getGiftUrl())) {
            giftInfo = GiftModel.get().findGiftInfoById(giftReceiveInfo.getGiftId());
        }

        if (giftInfo != null) {
            // Gifts under 520 total coins skip the banner but still get the hide message and the
            // full-screen effect below.
            if (giftReceiveInfo.getTotalCoin() >= 520) {
                ImageLoader.loadAvatar(benefactorAvatar.getContext(), giftReceiveInfo.getAvatar(), benefactorAvatar);
                ImageLoader.loadUrl(giftImg.getContext(), giftInfo.getGiftUrl(), giftImg);
                benefactorNick.setText(giftReceiveInfo.getNick());
                giftNumber.setText("x" + giftReceiveInfo.getGiftNum());
                giftName.setText(giftInfo.getGiftName());
                container.setVisibility(View.VISIBLE);
                // An empty target avatar or an empty sender nick shows the app logo and the fixed
                // all-mics label as the receiver.
                if (StringUtil.isEmpty(giftReceiveInfo.getTargetAvatar())
                        || StringUtil.isEmpty(giftReceiveInfo.getNick())) {
                    GlideApp.with(receiverAvatar.getContext())
                            .load(R.drawable.app_logo)
                            .dontAnimate().transform(new CircleCrop())
                            .into(receiverAvatar);
                    receiverNick.setText("全麦");
                } else {
                    ImageLoader.loadAvatar(receiverAvatar.getContext(), giftReceiveInfo.getTargetAvatar(), receiverAvatar);
                    receiverNick.setText(giftReceiveInfo.getTargetNick());
                }
                //背景旋转动画
                Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.light_bg_rotate_anim);
                // A linear interpolator keeps the rotation at a constant speed, so repeated turns
                // join without easing at each cycle.
                rotateAnim.setInterpolator(new LinearInterpolator());
                giftLightBg.setAnimation(rotateAnim);

                //横覆动画
                Point point = new Point();
                point.x = DisplayUtils.getScreenWidth(getContext()) / 2;
                // The slide starts 400dp off the left edge and ends at half the screen width minus
                // half the container width. For example, a 1080px screen and a 600px-wide
                // container end at translationX 240.
                ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(container, "translationX",
                        -DisplayUtils.dp2px(getContext(), 400.0), point.x - container.getWidth() / 2)
                        .setDuration(500);
                slideInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                slideInAnimator.start();

                //淡入
                ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(container, "alpha", 0.0f, 1.0f)
                        .setDuration(500);
                fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeAnimator.start();

                //计算背景颜色
                if (giftReceiveInfo.getTotalCoin() < 4999) {
                    container.setBackgroundResource(R.drawable.icon_gift_effect_bg_1);
                } else if (giftReceiveInfo.getTotalCoin() < 9999) {
                    container.setBackgroundResource(R.drawable.icon_gift_effect_bg_2);
                } else {
                    container.setBackgroundResource(R.drawable.icon_gift_effect_bg_3);
                }

            }

            // Queued after every gift that resolves, banner or not, so the hide and the listener
            // callback still follow 6 seconds later.
            handler.sendEmptyMessageDelayed(0, 6000);

            if (!StringUtils.isEmpty(giftInfo.getGiftEffectUrl())) {
                // Type 1 plays SVGA and type 2 plays VAP; any other type plays no full-screen
                // effect.
                switch (giftInfo.getGiftEffectType()) {
                    case 1:
                        try {
                            playSvgaEffect(giftInfo.getGiftEffectUrl());
                        } catch (MalformedURLException e) {
                            // Thrown by new URL inside playSvgaEffect when the effect URL cannot
                            // be parsed; the SVGA effect is then skipped and the banner flow
                            // continues.
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        playVapEffect(giftInfo.getGiftEffectUrl());
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Slides the banner from its current x to the screen width over 500ms while fading it out. The
     * end listener on the slide is what resets animating and calls onEffectEnd.
     */
    private void slideOutContainer() {
        //横覆动画
        ObjectAnimator slideOutAnimator = ObjectAnimator.ofFloat(container, "translationX",
                        container.getX(), DisplayUtils.getScreenWidth(getContext()))
                .setDuration(500);
        slideOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideOutAnimator.start();

        //淡出
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(container, "alpha", 1.0f, 0.0f)
                .setDuration(500);
        slideOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    animating = false;
                    listener.onEffectEnd();
                }
            }
        });
        fadeOutAnimator.start();
    }

    /**
     * Returns without playing when the room has gift effects turned off. Decoding is asynchronous;
     * the dimmed background is shown only once decoding succeeds, and a failed decode shows
     * nothing.
     */
    private void playSvgaEffect(String url) throws MalformedURLException {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }
        SVGAParser parser = SVGAParser.Companion.shareParser();
        parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
                svgaBgView.setVisibility(VISIBLE);
                // The background fades in over 800ms; onFinished hides it again when the single
                // loop ends.
                ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(svgaBgView, "alpha", 0.0f, 1.0f)
                        .setDuration(800);
                fadeInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeInAnimator.start();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Uses the same room-wide gift effect switch as the SVGA path, then hands the URL to the
     * shared VAP helper.
     */
    private void playVapEffect(String url) {
        if (!AvRoomDataManager.get().mIsNeedGiftEffect) {
            return;
        }
        ImageLoadKt.playAnimation(vapAnimView, url);
    }

    /**
     * Must run before showGiftEffect or cancelHide, since it creates the handler and binds every
     * child view those methods use.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_effect, this, true);
        handler = new GiftEffectHandler(this);
        container = findViewById(R.id.container);
        giftLightBg = findViewById(R.id.gift_light_bg);
        giftImg = findViewById(R.id.gift_img);
        benefactorAvatar = findViewById(R.id.benefactor_avatar);
        receiverAvatar = findViewById(R.id.receiver_avatar);
        benefactorNick = findViewById(R.id.benefactor_nick);
        receiverNick = findViewById(R.id.receiver_nick);
        giftNumber = findViewById(R.id.gift_number);
        giftName = findViewById(R.id.gift_name);
        svgaImageView = findViewById(R.id.svga_imageview);
        // This view is the SVGA callback; its onFinished hides svgaBgView again. setLoops(1) limits
        // playback to a single loop.
        svgaImageView.setCallback(this);
        // Clearing after stop removes the last SVGA frame, so nothing stays drawn once playback
        // ends.
        svgaImageView.setClearsAfterStop(true);
        svgaImageView.setLoops(1);
        svgaBgView = findViewById(R.id.svga_imageview_bg);
        vapAnimView = findViewById(R.id.vap_anim_view);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        svgaBgView.setVisibility(GONE);
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int i, double v) {

    }

    /**
     * Holds the view through a WeakReference so a pending delayed message does not keep a detached
     * view in memory. If the view has already been collected, the message is dropped.
     */
    private static class GiftEffectHandler extends Handler {
        private WeakReference<GiftEffectView> viewRef;

        public GiftEffectHandler(GiftEffectView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewRef != null) {
                GiftEffectView view = viewRef.get();
                if (view != null) {
                    if (msg.what == 0) {
                        view.slideOutContainer();
                    }
                }
            }
        }
    }

    /**
     * Callback fired when the banner's slide-out finishes; the owner uses it to learn that the
     * view is free for the next gift.
     */
    public interface GiftEffectListener {
        public void onEffectEnd();
    }
}
