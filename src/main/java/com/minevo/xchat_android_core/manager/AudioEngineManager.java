/*
 * Base of the room voice engine: it stores mute, remote-mute, music, record and loopback flags
 * plus the speaking mic positions, while the engine operations here are empty or return -1 for a
 * subclass to override. get() lazily creates one ZegoEngineManager, so every caller works with
 * that subclass through this type. Joining runs startRtcEngine(uid, type), then
 * startRtcEngine(uid), then joinChannel with the current room id, then initRtcEngine with speed
 * and quality 0.
 */
package com.minevo.xchat_android_core.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间语音引擎的公共部分: 麦克风/扬声器开关、角色、混音(背景音乐)、说话人麦位;
 * 具体的引擎是ZegoEngineManager
 */
public abstract class AudioEngineManager {

    /** 角色: 主播(上麦说话) */
    public static final int ROLE_BROADCASTER = 1;
    /** 角色: 听众 */
    public static final int ROLE_AUDIENCE = 2;

    /**
     * Volatile for the double-checked locking in get().
     */
    private static volatile AudioEngineManager instance;

    protected boolean isMute;
    protected boolean isRemoteMute;
    protected boolean isMusicPlaying;
    protected boolean needRecord;
    protected boolean enableLoopBack;
    /** 正在说话的人所在的麦位 */
    protected final List<Integer> speakQueueMembersPosition = new ArrayList<>();

    public static AudioEngineManager get() {
        if (instance == null) {
            synchronized (AudioEngineManager.class) {
                if (instance == null) {
                    instance = new ZegoEngineManager();
                }
            }
        }
        return instance;
    }

    /**
     * 进入房间的语音频道
     *
     * @param audioSdkType 房间使用的语音sdk, 目前都由Zego承载
     */
    public void startRtcEngine(long uid, int audioSdkType) {
        // audioSdkType is ignored here; both overloads end in the same join.
        startRtcEngine(uid);
    }

    public void startRtcEngine(long uid) {
        // Reads the room id at call time, which is 0 when AvRoomDataManager has no current room,
        // so the room must be entered before the engine starts.
        joinChannel(AvRoomDataManager.get().getRoomId(), uid);
    }

    protected void joinChannel(long channelId, long uid) {
        initRtcEngine(channelId, uid, 0, 0);
    }

    protected void initRtcEngine(long channelId, long uid, int speed, int quality) {
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean isMute) {
        // In this class only the flag changes; the engine itself is untouched unless a subclass
        // overrides.
        this.isMute = isMute;
    }

    public boolean isRemoteMute() {
        return isRemoteMute;
    }

    public void setRemoteMute(boolean isRemoteMute) {
        this.isRemoteMute = isRemoteMute;
    }

    /**
     * 单独打开(mute为false)某个麦上用户的声音: 拉取他的流
     */
    public void setRemoteMute(long uid, boolean mute) {
        // Passing true does nothing here; only unmuting pulls the user's stream.
        if (!mute) {
            playStreamIdByUid(uid);
        }
    }

    /** 拉取该用户的语音流 */
    public void playStreamIdByUid(long uid) {
    }

    /**
     * @param role 1 主播, 2 听众
     */
    public void setRole(int role) {
    }

    public void switchLoopBack(boolean loopBack) {
        enableLoopBack = loopBack;
    }

    public void leaveChannel() {
    }

    public void resetChannel() {
    }

    public int startAudioMixing(String filePath, boolean loopback, int replace) {
        // -1 is the base result for every mixing call and position query below.
        return -1;
    }

    public int pauseAudioMixing() {
        return -1;
    }

    public int resumeAudioMixing() {
        return -1;
    }

    public int stopAudioMixing() {
        return -1;
    }

    public void adjustAudioMixingVolume(int volume) {
    }

    public void adjustRecordingSignalVolume(int volume) {
    }

    public int getAudioMixingCurrentPosition() {
        return -1;
    }

    public int getAudioMixingDuration() {
        return -1;
    }
}
