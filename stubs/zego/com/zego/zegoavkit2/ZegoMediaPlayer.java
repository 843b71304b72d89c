// Stand-in for the Zego AVKit ZegoMediaPlayer (not served; native): keeps the play state of one file;
// no sound is made, so a started file stays "playing" until stopped.
package com.zego.zegoavkit2;

public class ZegoMediaPlayer {
    private int index;
    private String path;
    private boolean playing;
    private int volume = 100;
    private IZegoMediaPlayerWithIndexCallback callback;

    public void init(int type, int index) {
        this.index = index;
    }

    public void uninit() {
        stop();
        callback = null;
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
