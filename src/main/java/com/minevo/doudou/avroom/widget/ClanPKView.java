/*
 * Renders a red-versus-blue clan PK: team names, level images, scores, a shared progress ratio, a
 * countdown and win/lose icons. State enters through two paths: setClanPkInfo applies a status
 * snapshot, and a chat-room event subscription made at construction delivers start, score, result
 * and reset updates. The cached redScore and blueScore feed updateProgress and the max check in
 * setPKScore. timeDisposable holds the countdown, which startCountdown and clearCountdown replace
 * or stop. Detaching from the window disposes both subscriptions, cancels the timer pulse
 * animation and unbinds the views.
 */
package com.minevo.doudou.avroom.widget;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minevo.doudou.R;
import com.minevo.doudou.image.ImageLoader;
import com.minevo.xchat_android_core.im.custom.bean.PKProgressAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKResultAttachment;
import com.minevo.xchat_android_core.im.custom.bean.PKStartAttachment;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;
import com.minevo.xchat_android_core.room.bean.ClanPkInfo;
import com.minevo.xchat_android_core.room.bean.ClanPkResult;
import com.minevo.xchat_android_core.room.bean.ClanPkStartInfo;
import com.minevo.xchat_android_core.room.bean.ClanPkTeamInfo;
import com.minevo.xchat_android_library.utils.LogUtils;
import com.minevo.xchat_android_library.utils.TimeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 家族PK布局
 */
public class ClanPKView extends FrameLayout {

    @BindView(R.id.iv_pk_bg)
    ImageView ivPkBg;
    @BindView(R.id.tv_red_clan_name)
    TextView tvRedClanName;
    @BindView(R.id.tv_blue_clan_name)
    TextView tvBlueClanName;
    @BindView(R.id.iv_red_clan_level)
    ImageView ivRedClanLevel;
    @BindView(R.id.iv_blue_clan_level)
    ImageView ivBlueClanLevel;
    @BindView(R.id.iv_blue_clan_win)
    ImageView ivBlueClanWin;
    @BindView(R.id.iv_red_clan_win)
    ImageView ivRedClanWin;
    @BindView(R.id.tv_red_clan_score)
    TextView tvRedClanScore;
    @BindView(R.id.tv_blue_clan_score)
    TextView tvBlueClanScore;
    @BindView(R.id.clan_pk_anchor)
    ClanPKAnchor clanPKAnchor;
    @BindView(R.id.clan_pk_bar)
    ClanPKBar clanPKBar;
    @BindView(R.id.tv_pk_time_bg)
    TextView pkTimeBg;
    @BindView(R.id.tv_pk_time)
    TextView pkTime;

    private Unbinder unbinder;
    private Context context;
    private ObjectAnimator pkTimeAnimator;
    /**
     * Last applied team scores. Every score path writes these before calling updateProgress, and
     * setPKScore compares incoming values against them.
     */
    private float redScore;
    private float blueScore;
    private Disposable disposable;

    public ClanPKView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public ClanPKView(Context context, AttributeSet set, int def) {
        super(context, set, def);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_clan_pk_view, this, true);
        // The subscription lives until onDetachedFromWindow disposes it. Each event is routed to
        // onRoomEvent.
        disposable = IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(roomEvent -> {
                    onRoomEvent(roomEvent);
                });
        unbinder = ButterKnife.bind(this);
        // Timer pulse: scale 1 at the start, 1.4 at 30% of the 600 ms run (180 ms), then back to 1
        // at the end, with linear steps between keyframes.
        Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kf1 = Keyframe.ofFloat(0.3f, 1.4f);
        Keyframe kf2 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe("scaleX", kf0, kf1, kf2);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe("scaleY", kf0, kf1, kf2);
        pkTimeAnimator = ObjectAnimator.ofPropertyValuesHolder(pkTime, pvhScaleX, pvhScaleY);
        pkTimeAnimator.setInterpolator(new LinearInterpolator());
        pkTimeAnimator.setDuration(600);
    }

    /**
     * time is the full span in milliseconds and aLong is the tick index. For time 30500, tick 0
     * shows 30500 ms left, tick 30 leaves 500 ms, and that falls under 1000 so the end text is
     * shown.
     */
    private void countdown(long time, Long aLong) throws Throwable {
        long left = time - aLong * 1000;
        if (left < 1000) {
            pkTime.setText("PK结束");
        } else {
            String showTime = TimeUtils.formatCountdown(left);
            pkTime.setText(showTime);
            // 最后10秒时放大提示
            if (left <= 1000 * 10) {
                if (pkTimeAnimator != null)
                    pkTimeAnimator.start();
            }
        }
    }

    /**
     * Codes other than 66 to 69 fall through the switch and change nothing.
     */
    private void onRoomEvent(RoomEvent roomEvent) {
        LogUtils.debug("clan pk view RoomEvent=" + roomEvent.getEvent());
        switch (roomEvent.getEvent()) {
            case 66:
                PKStartAttachment startAttachment = roomEvent.getPkStartAttachment();
                if (startAttachment != null)
                    setPkClanInfo(startAttachment.getClanPkStartInfo());
                break;
            case 67:
                PKProgressAttachment progressAttachment = roomEvent.getPkProgressAttachment();
                if (progressAttachment != null)
                    setPKScore(progressAttachment.getClanPkTeamInfo());
                break;
            case 68:
                PKResultAttachment resultAttachment = roomEvent.getPkResultAttachment();
                if (resultAttachment != null) {
                    showResult(resultAttachment.getResult());
                }
                // The countdown stops even when the result attachment is absent.
                clearCountdown();
                break;
            case 69:
                resetPk();
                clearCountdown();
                break;
        }
    }

    /**
     * Handle of the countdown subscription, or null when none is running. startCountdown disposes
     * any previous handle, so at most one ticks.
     */
    private Disposable timeDisposable;

    /**
     * Nulling the field lets later null checks see that no countdown exists. With no countdown
     * this does nothing.
     */
    private void clearCountdown() {
        if (timeDisposable != null) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }

    /**
     * Copies each team that is present and leaves a missing team's display as it was. A null info
     * or result returns before updateProgress, so the bar is not touched.
     */
    private void applyPkInfo(ClanPkInfo pkInfo) {
        if (pkInfo == null) {
            return;
        }
        ClanPkResult result = pkInfo.result;
        if (result == null) {
            return;
        }
        ClanPkTeamInfo redTeam = result.redTeam;
        if (redTeam != null) {
            redScore = redTeam.teamScore;
            tvRedClanScore.setText(String.valueOf(redTeam.teamScore));
            tvRedClanName.setText(redTeam.clanName);
            ImageLoader.loadUrl(context, redTeam.clanPkRankLevelImg, ivRedClanLevel);
        }
        ClanPkTeamInfo blueTeam = pkInfo.result.blueTeam;
        if (blueTeam != null) {
            blueScore = blueTeam.teamScore;
            tvBlueClanScore.setText(String.valueOf(blueTeam.teamScore));
            tvBlueClanName.setText(blueTeam.clanName);
            ImageLoader.loadUrl(context, blueTeam.clanPkRankLevelImg, ivBlueClanLevel);
        }

        updateProgress();
    }

    /**
     * Teams with a type other than 1 or 2 are skipped. The progress ratio is recomputed only when
     * the list has entries, but the countdown starts either way.
     */
    private void setPkClanInfo(ClanPkStartInfo startInfo) {
        if (startInfo == null) {
            return;
        }
        List<ClanPkTeamInfo> list = startInfo.teamList;
        if (list != null && list.size() > 0) {
            for (ClanPkTeamInfo teamInfo : list) {
                // 1: 红队, 2: 蓝队
                if (teamInfo.teamType == 1) {
                    redScore = teamInfo.teamScore;
                    tvRedClanScore.setText(String.valueOf(teamInfo.teamScore));
                    tvRedClanName.setText(teamInfo.clanName);
                    ImageLoader.loadUrl(context, teamInfo.clanPkRankLevelImg, ivRedClanLevel);
                } else if (teamInfo.teamType == 2) {
                    blueScore = teamInfo.teamScore;
                    tvBlueClanScore.setText(String.valueOf(teamInfo.teamScore));
                    tvBlueClanName.setText(teamInfo.clanName);
                    ImageLoader.loadUrl(context, teamInfo.clanPkRankLevelImg, ivBlueClanLevel);
                }
            }
            updateProgress();
        }
        // The countdown length is endTime minus beginTime, not time left from the present moment.
        startCountdown(startInfo.beginTime, startInfo.endTime);
    }

    /**
     * Restores the default names and zero scores, hides the timer and both win icons, and centres
     * the bar at 0.5 because both scores are zero. It leaves any running countdown alone, so
     * onRoomEvent clears it separately.
     */
    public void resetPk() {
        redScore = 0;
        tvRedClanScore.setText("0");
        tvRedClanName.setText("红队");
        ImageLoader.loadUrl(context, "", ivRedClanLevel);
        blueScore = 0;
        tvBlueClanScore.setText("0");
        tvBlueClanName.setText("蓝队");
        ImageLoader.loadUrl(context, "", ivBlueClanLevel);
        pkTimeBg.setText("未开始");
        pkTime.setVisibility(View.GONE);
        ivRedClanWin.setVisibility(View.GONE);
        ivBlueClanWin.setVisibility(View.GONE);
        updateProgress();
    }

    /**
     * Example: now 10000 and nowEnd 40500 give time 30500 and 31 ticks (indices 0 to 30), one per
     * second, with the first tick at once.
     */
    public void startCountdown(long now, long nowEnd) {
        pkTimeBg.setText("");
        pkTime.setVisibility(View.VISIBLE);
        // An end at or before the start shows the end text straight away, with no ticking.
        if (nowEnd <= now) {
            clearCountdown();
            pkTime.setText("PK结束");
            return;
        }
        long time = nowEnd - now;
        if (timeDisposable != null && !timeDisposable.isDisposed()) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
        // intervalRange emits on a background scheduler, so observeOn moves each tick to the main
        // thread before countdown writes to pkTime.
        timeDisposable = Observable.intervalRange(
                0,
                time / 1000 + 1,
                0,
                1000,
                TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> countdown(time, aLong));
    }

    /**
     * The ratio is the red share of the total: red 30 and blue 10 give 0.75. When both are zero
     * the bar sits at 0.5, which also avoids dividing by zero.
     */
    public void updateProgress() {
        if (redScore + blueScore > 0) {
            float progress = redScore / (redScore + blueScore);
            clanPKBar.setProgress(progress);
            clanPKAnchor.setProgress(progress);
        } else {
            clanPKBar.setProgress(.5f);
            clanPKAnchor.setProgress(.5f);
        }

    }

    /**
     * Overwrites both cached scores with the final result, then recomputes the bar.
     */
    public void showResult(ClanPkResult result) {
        if (result == null) {
            return;
        }

        redScore = result.redTeam.teamScore;
        blueScore = result.blueTeam.teamScore;
        tvRedClanScore.setText(String.valueOf(result.redTeam.teamScore));
        tvBlueClanScore.setText(String.valueOf(result.blueTeam.teamScore));
        updateProgress();

        // The win drawable needs a strict lead, but visibility needs only a tie or better. At 60
        // to 40 only red is shown, with the win icon. At 50 to 50 both are shown, both with the
        // lose icon.
        ivRedClanWin.setImageResource(redScore > blueScore ? R.drawable.icon_win : R.drawable.icon_lose);
        ivBlueClanWin.setImageResource(blueScore > redScore ? R.drawable.icon_win : R.drawable.icon_lose);
        ivRedClanWin.setVisibility(redScore >= blueScore ? View.VISIBLE : View.GONE);
        ivBlueClanWin.setVisibility(blueScore >= redScore ? View.VISIBLE : View.GONE);

        pkTimeBg.setText("");
        pkTime.setText("PK结束");
        pkTime.setVisibility(VISIBLE);
    }

    /**
     * Releases everything set up in initView and any countdown. After this the view gets no
     * further room events.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        clearCountdown();
        if (pkTimeAnimator != null) {
            pkTimeAnimator.cancel();
            pkTimeAnimator = null;
        }
        // The EMPTY placeholder is skipped. Nulling the field prevents a second unbind, which the
        // binding class rejects with an exception.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Status 1 resets the view. Status 2 shows the teams and counts down. Statuses 3 and 4 show
     * the final scores and icons. Any other status is ignored.
     */
    public void setClanPkInfo(ClanPkInfo pkInfo) {
        if (pkInfo == null) {
            return;
        }
        switch (pkInfo.status) {
            case 1:
                resetPk();
                break;
            case 2:
                applyPkInfo(pkInfo);
                // This countdown runs from the snapshot's currentTime to endTime, so a view opened
                // mid-PK shows only the time that remains.
                startCountdown(pkInfo.currentTime, pkInfo.endTime);
                break;
            case 3:
            case 4:
                applyPkInfo(pkInfo);
                clearCountdown();
                showResult(pkInfo.result);
                break;
        }
    }

    /**
     * The same type codes as in setPkClanInfo pick the team. Math.max keeps a score from going
     * down: with 120 stored, an incoming 100 leaves 120. The display is cast to int, so any
     * fraction is dropped.
     */
    public void setPKScore(ClanPkTeamInfo teamInfo) {
        if (teamInfo.teamType == 1) {
            redScore = Math.max(redScore, teamInfo.teamScore);
            tvRedClanScore.setText(String.valueOf((int)redScore));
        } else if (teamInfo.teamType == 2) {
            blueScore = Math.max(blueScore, teamInfo.teamScore);
            tvBlueClanScore.setText(String.valueOf((int)blueScore));
        }
        updateProgress();
    }
}
