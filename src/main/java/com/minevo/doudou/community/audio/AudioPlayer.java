/*
 * Plays one audio source at a time through a MediaPlayer, handling audio focus, speakerphone
 * routing and regular position reports. playOnSpeaker switches to the music stream and calls
 * restart, which frees any current player before startPlayback builds a new one, asks for
 * transient focus and prepares it asynchronously; onPrepared then starts playback and the
 * handler's progress loop. Completion, errors, a null source, stop and focus loss all end in
 * releasePlayer, which gives up focus, frees the player, clears mediaPlayer to mark the idle state
 * and ends the loop. Each event goes to callback first, then to every entry of listeners when that
 * list is non-null.
 */
package com.minevo.doudou.community.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;

public final class AudioPlayer {

    private PlaybackListener callback;

    private List<PlaybackListener> listeners;

    private AudioManager audioManager;

    // data
    private String dataSource;
    private MediaPlayer mediaPlayer;

    /**
     * Milliseconds between onPlaying reports, so listeners see positions about half a second
     * apart, for example 0, 500 and 1000 ms.
     */
    private long progressInterval = 500;

    /**
     * Used by startPlayback both for the player stream and to choose speakerphone routing;
     * playOnSpeaker changes it to STREAM_MUSIC and nothing here sets it back to the voice call
     * stream.
     */
    private int streamType = AudioManager.STREAM_VOICE_CALL;// 播放的类型

    /**
     * 设置播放时候的监听
     *
     * @param callback
     */
    public void setCallback(PlaybackListener callback) {
        this.callback = callback;
    }

    @SuppressLint({"WrongThread", "HandlerLeak"})
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 更新进度条
                    if (callback != null) {
                        callback.onPlaying(mediaPlayer.getCurrentPosition());
                    }
                    if (listeners != null) {
                        for (PlaybackListener listener : listeners) {
                            listener.onPlaying(mediaPlayer.getCurrentPosition());
                        }
                    }
                    sendEmptyMessageDelayed(0, progressInterval);
                    break;
                case 1:// 重新播放
                    startPlayback();
                    break;
            }
        }
    };


    public AudioPlayer(Context context) {
        this(context, null, null);
    }

    public AudioPlayer(Context context, String data, PlaybackListener callback) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        this.dataSource = data;
        this.callback = callback;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Focus gain restores full volume; both permanent and transient loss call stop, which frees
     * the player and reports onInterrupt, and playback does not resume on its own; loss that
     * allows ducking drops the volume to 10 percent.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:// 获得焦点
                    if (isPlaying()) {
                        mediaPlayer.setVolume(1f, 1f);
                    }
                    //恢复音量
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:// 失去焦点
                    stop();
                    //停止播放，释放播放器资源
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 短暂性失去焦点
                    stop();
                    //停止播放
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:// 短暂性失去焦点，但是能够小声播放
                    if (isPlaying()) {
                        mediaPlayer.setVolume(0.1f, 0.1f);
                    }
                    //降低音量
                    break;
                default:

            }
        }

    };

    /**
     * Gives up focus even when no player exists. Setting mediaPlayer to null is what makes
     * isPlaying false and turns stop into a no-op, and removing message 0 stops the progress loop.
     */
    private void releasePlayer() {
        audioManager.abandonAudioFocus(audioFocusListener);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            handler.removeMessages(0);
        }
    }

    /**
     * Freeing first keeps at most one MediaPlayer and one progress loop alive.
     */
    private void restart() {
        releasePlayer();
        startPlayback();
    }

    private void startPlayback() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
        mediaPlayer.setAudioStreamType(streamType);

        if (streamType == AudioManager.STREAM_MUSIC) {
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setSpeakerphoneOn(false);
        }
        // Transient focus is requested on the current stream; playback goes on whatever result
        // this call returns.
        audioManager.requestAudioFocus(audioFocusListener, streamType, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The progress loop begins before start, so the first report gives the position at
                // the moment of preparation.
                handler.sendEmptyMessage(0);
                // The field may already have been cleared by releasePlayer before preparation
                // finished.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                if (callback != null) {
                    callback.onPrepared();
                }
                if (listeners != null) {
                    for (PlaybackListener listener : listeners) {
                        listener.onPrepared();
                    }
                }
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Freeing before notifying means listeners already see isPlaying return false.
                releasePlayer();// 播放结束，停止播放，释放资源

                if (callback != null) {
                    callback.onCompletion();
                }
                if (listeners != null) {
                    for (PlaybackListener listener : listeners) {
                        listener.onCompletion();
                    }
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                releasePlayer();
                if (callback != null) {
                    callback.onError(String.format("OnErrorListener what:%d extra:%d", what, extra));
                }
                if (listeners != null) {
                    for (PlaybackListener listener : listeners) {
                        listener.onError(String.format("OnErrorListener what:%d extra:%d", what, extra));
                    }
                }
                // Returning true marks the error as handled, so MediaPlayer does not also invoke
                // the completion listener.
                return true;
            }
        });

        try {
            // With no source the new player is freed at once and onError reports "no datasource"
            // without preparing.
            if (dataSource == null) {
                releasePlayer();
                if (callback != null) {
                    callback.onError("no datasource");
                }
                if (listeners != null) {
                    for (PlaybackListener listener : listeners) {
                        listener.onError("no datasource");
                    }
                }
                return;
            }
            mediaPlayer.setDataSource(this.dataSource);

            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();

            releasePlayer();// 停止播放，释放资源
            if (callback != null) {
                callback.onError("Exception\n" + e.toString());
            }
            if (listeners != null) {
                for (PlaybackListener listener : listeners) {
                    listener.onError("Exception\n" + e.toString());
                }
            }
        }
    }

    /************* Controller *****************/
    public void setDataSource(String dataSource) {
        // Only stores the source; it takes effect on the next startPlayback, and TextUtils.equals
        // treats two nulls as equal.
        if (!TextUtils.equals(dataSource, this.dataSource)) {
            this.dataSource = dataSource;
        }
    }

    /**
     * 用扬声器播放
     */
    public void playOnSpeaker() {
        streamType = AudioManager.STREAM_MUSIC;
        restart();
    }

    /**
     * 停止
     */
    public void stop() {
        // Listeners hear onInterrupt only when a player existed, so calling stop while idle, for
        // example after completion, reports nothing.
        if (mediaPlayer != null) {
            releasePlayer();

            if (callback != null) {
                callback.onInterrupt();
            }

            if (listeners != null) {
                for (PlaybackListener listener : listeners) {
                    listener.onInterrupt();
                }
            }
        }
    }


}
