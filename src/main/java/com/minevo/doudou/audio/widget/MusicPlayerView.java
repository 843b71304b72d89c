/*
 * Shows a collapsible music player: a small flag with a spinning icon, and a box holding the song
 * name, play/pause, next, a playlist button and a volume bar. It keeps no player state of its own
 * and reads it all from the PlayerModel singleton. Each current-music, pause, playing or stop
 * event on EventBus reruns updateMusicInfo to redraw the name, button icon and rotation. Tapping
 * the flag slides it away and brings the box in, and tapping the root reverses that; release() and
 * detaching from the window both unregister from the bus.
 */
package com.minevo.doudou.audio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.audio.activity.AddMusicListActivity;
import com.minevo.doudou.base.BaseMvpActivity;
import app.common.util.DisplayUtils;
import com.minevo.xchat_android_core.player.PlayerModel;
import com.minevo.xchat_android_core.player.bean.LocalMusicInfo;
import com.minevo.xchat_android_core.player.event.CurrentMusicUpdateEvent;
import com.minevo.xchat_android_core.player.event.MusicPauseEvent;
import com.minevo.xchat_android_core.player.event.MusicPlayingEvent;
import com.minevo.xchat_android_core.player.event.MusicStopEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicPlayerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The expanded panel, moved by translationX in showMusicBox and hideMusicBox and set GONE
     * while collapsed.
     */
    private RelativeLayout musicBoxLayout;

    /**
     * Wraps the flag icon; it is the tap target that opens the box and sits dp2px(80) to the left
     * while the box is shown.
     */
    private LinearLayout musicFlagLayout;
    private ImageView musicFlag;
    private ImageView packUpButton;

    private ImageView musicListMore;
    private ImageView playPauseButton;
    private SeekBar voiceSeek;
    private TextView musicName;
    private ImageView playNextButton;
    private View rootView;

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Registering before the first updateMusicInfo lets any later event redraw the view; the
        // matching unregister is in release and onDetachedFromWindow.
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_music_player_view, this, true);

        rootView = findViewById(R.id.fl_root);
        rootView.setOnClickListener(this);
        rootView.setClickable(false);

        musicFlagLayout = (LinearLayout) findViewById(R.id.music_flag_layout);
        musicFlagLayout.setOnClickListener(this);

        musicFlag = (ImageView) findViewById(R.id.music_flag);

        packUpButton = (ImageView) findViewById(R.id.pack_up);
        packUpButton.setOnClickListener(this);

        musicBoxLayout = (RelativeLayout) findViewById(R.id.music_box_layout);
        musicBoxLayout.setOnClickListener(this);

        musicListMore = (ImageView) findViewById(R.id.music_list_more);
        musicListMore.setOnClickListener(this);

        playPauseButton = (ImageView) findViewById(R.id.music_play_pause);
        playPauseButton.setOnClickListener(this);

        voiceSeek = (SeekBar) findViewById(R.id.voice_seek);
        voiceSeek.setMax(100);
        // The initial volume is set before the listener is attached, so it is not echoed back into
        // seekVolume; progress runs 0 to 100.
        voiceSeek.setProgress(PlayerModel.get().getCurrentVolume());
        voiceSeek.setOnSeekBarChangeListener(this);

        musicName = (TextView) findViewById(R.id.music_name);

        playNextButton = (ImageView) findViewById(R.id.music_play_next);
        playNextButton.setOnClickListener(this);

        updateMusicInfo();
    }

    /**
     * Loads rotate_quick_anim and replaces its interpolator with a linear one, so the flag spins
     * at constant speed.
     */
    private void startFlagRotation() {
        Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_quick_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        musicFlag.startAnimation(rotateAnimation);
    }

    /**
     * Collapses in two 150 ms steps: the box slides from (screen width - dp2px(287)) / 2 to
     * -dp2px(287), then after a 150 ms delay the flag slides from -dp2px(80) back to 0. With a
     * 1080 px screen and dp2px(287) = 861, the box starts at (1080 - 861) / 2 = 109.5, centred if
     * it is that wide.
     */
    private void hideMusicBox() {
        ObjectAnimator boxAnimator = ObjectAnimator.ofFloat(musicBoxLayout, "translationX", (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 287.0)) / 2.0f, -DisplayUtils.dp2px(getContext(), 287.0)).setDuration(150);
        boxAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        boxAnimator.start();

        ObjectAnimator flagAnimator = ObjectAnimator.ofFloat(musicFlagLayout, "translationX", -DisplayUtils.dp2px(getContext(), 80.0), 0).setDuration(150);
        flagAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        flagAnimator.setStartDelay(150);
        flagAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // The box is set GONE when the delayed flag animation starts, which is after its
                // own slide-out has had its 150 ms.
                musicBoxLayout.setVisibility(GONE);
            }
        });
        flagAnimator.start();
    }

    /**
     * Opens in reverse order: the flag slides dp2px(80) left first, then after 150 ms the box is
     * made VISIBLE and slides from -dp2px(287) to the centred position.
     */
    private void showMusicBox() {
        ObjectAnimator flagAnimator = ObjectAnimator.ofFloat(musicFlagLayout, "translationX", 0, -DisplayUtils.dp2px(getContext(), 80.0)).setDuration(150);
        flagAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        flagAnimator.start();

        ObjectAnimator boxAnimator = ObjectAnimator.ofFloat(musicBoxLayout, "translationX", -DisplayUtils.dp2px(getContext(), 287.0), (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 287.0)) / 2.0f).setDuration(150);
        boxAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        boxAnimator.setStartDelay(150);
        boxAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                musicBoxLayout.setVisibility(VISIBLE);
            }
        });
        boxAnimator.start();
    }

    private void stopFlagRotation() {
        musicFlag.clearAnimation();
    }

    /**
     * Three outcomes: a current song with model state 1 gets icon_music_play and a spinning flag;
     * a song in any other state gets icon_music_pause_small and a still flag; no current song
     * shows the placeholder name with that same still look.
     */
    private void updateMusicInfo() {
        LocalMusicInfo info = PlayerModel.get().getCurrent();
        if (info != null) {
            musicName.setText(info.getSongName());
            // state 1: playing
            if (PlayerModel.get().getState() == 1) {
                playPauseButton.setImageResource(R.drawable.icon_music_play);
                startFlagRotation();
            } else {
                playPauseButton.setImageResource(R.drawable.icon_music_pause_small);
                stopFlagRotation();
            }
        } else {
            musicName.setText("暂无歌曲播放");
            playPauseButton.setImageResource(R.drawable.icon_music_pause_small);
            stopFlagRotation();;
        }
    }

    /**
     * Resyncs the bar with the model; when the value differs, setProgress fires onProgressChanged,
     * so the same volume is written back through seekVolume.
     */
    public void refreshVolume() {
        voiceSeek.setProgress(PlayerModel.get().getCurrentVolume());
    }

    public void release() {
        stopFlagRotation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The root and flag cases also set rootView's clickability, so taps on the root count only
     * while the box is open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_root:
                rootView.setClickable(false);
                hideMusicBox();
                break;
            case R.id.music_flag_layout:
                rootView.setClickable(true);
                showMusicBox();
                break;
            case R.id.music_list_more:
                AddMusicListActivity.start(getContext());
                break;
            // A null or empty playlist opens AddMusicListActivity instead. Otherwise state 2
            // resumes with play(null), state 1 pauses, and any other state starts playNext.
            case R.id.music_play_pause:
                List<LocalMusicInfo> musicInfos = PlayerModel.get().getPlayerListMusicInfos();
                if (musicInfos != null && musicInfos.size() > 0) {
                    int state = PlayerModel.get().getState();
                    if (state == 2) {
                        PlayerModel.get().play(null);
                    } else if (state == 1) {
                        PlayerModel.get().pause();
                    } else {
                        // A negative result shows a toast: -3 the empty-playlist message, any
                        // other negative value the playback-failure message. The context must be a
                        // BaseMvpActivity, or the cast throws ClassCastException.
                        int ret = PlayerModel.get().playNext();
                        if (ret < 0) {
                            if (ret == -3) {
                                ((BaseMvpActivity) getContext()).toast("播放列表中还没有歌曲哦！");
                            } else {
                                ((BaseMvpActivity) getContext()).toast("播放失败，文件异常");
                            }
                        }
                    }
                } else {
                    AddMusicListActivity.start(getContext());
                }
                break;
            // Same list check and error toasts as the play/pause branch, but this one calls
            // playNext whatever the current state.
            case R.id.music_play_next:
                List<LocalMusicInfo> playList = PlayerModel.get().getPlayerListMusicInfos();
                if (playList != null && playList.size() > 0) {
                    int ret = PlayerModel.get().playNext();
                    if (ret < 0) {
                        if (ret == -3) {
                            ((BaseMvpActivity) getContext()).toast("播放列表中还没有歌曲哦！");
                        } else {
                            ((BaseMvpActivity) getContext()).toast("播放失败，文件异常");
                        }
                    }
                } else {
                    AddMusicListActivity.start(getContext());
                }
                break;
        }
    }

    /**
     * Subscribers run on the main thread, so updateMusicInfo can touch views whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentMusicUpdate(CurrentMusicUpdateEvent event) {
        updateMusicInfo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here too stops event delivery once the view leaves the window, even if
        // release() was never called.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPause(MusicPauseEvent event) {
        updateMusicInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlaying(MusicPlayingEvent event) {
        updateMusicInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicStop(MusicStopEvent event) {
        updateMusicInfo();
    }

    /**
     * Every progress change, whether from a drag or from setProgress, becomes the new volume; the
     * fromUser flag is not read.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        PlayerModel.get().seekVolume(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
