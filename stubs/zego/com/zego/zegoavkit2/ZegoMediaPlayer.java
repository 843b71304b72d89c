// Stand-in for the Zego AVKit ZegoMediaPlayer (not served; native): keeps the play state of one file;
// no sound is made, so a started file stays "playing" until stopped.
package com.zego.zegoavkit2;

public class ZegoMediaPlayer {
    /** The players inited and not yet uninited: a native player lives until uninit. */
    private static final java.util.List<ZegoMediaPlayer> LIVE = new java.util.ArrayList<>();

    /** For tests: how many live players are playing this file. */
    public static int playersPlaying(String path) {
        int count = 0;
        for (ZegoMediaPlayer p : LIVE) if (p.playing && path.equals(p.path)) count++;
        return count;
    }

    private int index;
    private String path;
    private boolean playing;
    private int volume = 100;
    private IZegoMediaPlayerWithIndexCallback callback;

    public void init(int type, int index) {
        this.index = index;
        if (!LIVE.contains(this)) LIVE.add(this);
    }

    public void uninit() {
        stop();
        callback = null;
        LIVE.remove(this);
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        this.callback = callback;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void start(String path, boolean repeat) {
        this.path = path;
        this.playing = true;
    }

    public void stop() {
        playing = false;
        path = null;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = path != null;
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentDuration() {
        return 0;
    }
}
