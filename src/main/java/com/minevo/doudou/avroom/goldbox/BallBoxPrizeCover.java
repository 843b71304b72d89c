/*
 * Queues prize records and turns each into a particle that flies out from the view's centre and
 * then into an end point. addPrizes fills prizeQueue. A 200 ms main-thread timer, started from the
 * constructor, takes one queued prize per tick. Glide loads that prize's bitmap, which becomes a
 * PrizeParticle. draw moves every particle according to its age and keeps asking for frames while
 * animating is true. The end point must be set through setEndView or setEndPoint, and release or
 * detaching stops the timer.
 */
package com.minevo.doudou.avroom.goldbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.R;
import com.minevo.xchat_android_core.glide.GlideApp;
import com.minevo.xchat_android_core.room.box.bean.PrizeInfo;
import com.minevo.xchat_android_library.utils.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BallBoxPrizeCover extends View {
    //Context
    private Context context;
    //动画总时长
    private static final int HOVER = 2000;
    /**
     * Each particle spends HOVER ms in drawFalling and then TOWARD ms in drawToward, so it is
     * removed once it is 4000 ms old.
     */
    private static final int TOWARD = 2000;
    //粒子数组
    private ArrayList<PrizeParticle> particles;
    //奖品列表
    private ArrayList<PrizeInfo> prizeQueue;
    /**
     * These are set in onSizeChanged, so a particle created before the first layout starts at (0,
     * 0).
     */
    private int width, height;
    //动画结束点
    private int endX, endY;
    //动画开关
    private boolean animating = true;
    //计时器
    private Disposable timerDisposable;

    public BallBoxPrizeCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context c) {
        this.context = c;
        particles = new ArrayList<>();
        prizeQueue = new ArrayList<>();
        //计时器，每200毫秒取一个奖品
        startTimer();
    }

    private void startTimer() {
        // The first tick fires at once, and ticks are filtered out while the queue is empty, so at
        // most one prize is taken every 200 ms. Every handler runs on the main thread, the same
        // thread as draw.
        timerDisposable = Observable.interval(0L, 200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::hasPrizes)
                .subscribe(this::loadNextPrize, this::onTimerError);
    }

    private void onTimerError(Throwable throwable) {
        // An exception thrown while taking a prize ends the old subscription, so a new timer is
        // subscribed to keep the queue draining.
        startTimer();
    }

    private boolean hasPrizes(Long t) {
        return prizeQueue.size() > 0;
    }

    private void loadNextPrize(Long t) {
        // The prize is removed before its URL is checked, so an entry with no image URL is
        // dropped, not retried.
        PrizeInfo prizeInfo = prizeQueue.remove(0);
        String url = prizeInfo.getPrizeImgUrl();
        if (TextUtils.isEmpty(url)) return;
        GlideApp.with(context)
                .asBitmap()
                .override(imageSize)
                .load(url)
                .error(R.drawable.icon_gold)
                .placeholder(R.drawable.icon_gold)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // particles.size() counts live particles, not prizes loaded, so the index
                        // passed to PrizeParticle falls again as particles expire. resume()
                        // restarts a frame loop that draw had stopped.
                        particles.add(new PrizeParticle(bitmap, width, height, particles.size()));
                        if (!animating) {
                            resume();
                        }
                    }
                });
    }

    private int imageSize = ScreenUtil.dip2px(50);

    /**
     * 动画目标点为传入View的中心，需在布局完成后使用post()测量其位置
     */
    public void setEndView(View end) {
        // post delays the measurement until end has been laid out. The result is in window
        // coordinates, while draw uses this view's own coordinates, so the two agree when this
        // view's top-left is at the window origin.
        end.post(() -> computeEndPosition(end));
    }

    private void computeEndPosition(View end) {
        int[] location = new int[2];
        end.getLocationInWindow(location);
        endX = location[0] + end.getWidth() / 2;
        endY = location[1] + end.getHeight() / 2;
    }

    /**
     * 直接设置动画结束点
     */
    public void setEndPoint(int x, int y) {
        endX = x;
        endY = y;
    }

    /**
     * 暂停动画
     */
    public void pause() {
        animating = false;
    }

    /**
     * 恢复动画并重绘
     */
    public void resume() {
        animating = true;
        invalidate();
    }

    public void addPrizes(List<PrizeInfo> prizes) {
        // Matching entries are removed from the caller's list itself, so that list must be
        // modifiable.
        if (ListUtils.isEmpty(prizes)) return;
        //去除掉全麦礼物类别，只展示普通礼物
        Iterator<PrizeInfo> iterator = prizes.iterator();
        while (iterator.hasNext()) {
            PrizeInfo prizeInfo = iterator.next();
            if (prizeInfo.getPrizeTypeDesc() != null && prizeInfo.getPrizeTypeDesc().contains("全麦礼物")) {
                iterator.remove();
            }
        }
        prizeQueue.addAll(prizes);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Returning before invalidate ends the frame loop; resume, or a newly loaded bitmap,
        // starts it again.
        if (!animating) {
            //不动画时不重绘
            return;
        }
        Iterator<PrizeParticle> iterator = particles.iterator();
        while (iterator.hasNext()) {
            PrizeParticle particle = iterator.next();
            // The phase is chosen by elapsed time, not by frame count. For example, a particle
            // 2500 ms old is past HOVER but under 4000 ms, so it moves toward the end point.
            if (System.currentTimeMillis() - particle.getStartTime() < HOVER) {
                particle.drawFalling(canvas);
            } else if (System.currentTimeMillis() - particle.getStartTime() < HOVER + TOWARD) {
                particle.drawToward(canvas, endX, endY);
            } else {
                iterator.remove();
                // Expiry of the last particle clears the flag, so the next draw stops the loop.
                if (particles.size() == 0) {
                    animating = false;
                }
            }
        }
        // Requests the next frame so the particles keep moving.
        invalidate();
    }

    /**
     * 停止计时器并清空待展示的奖品
     */
    public void release() {
        if (timerDisposable != null) {
            // Stops taking prizes. Anything still queued is discarded, and the frame loop ends at
            // the next draw.
            timerDisposable.dispose();
        }
        prizeQueue.clear();
        animating = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching only stops the timer; prizeQueue and particles are left as they are.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }
}
