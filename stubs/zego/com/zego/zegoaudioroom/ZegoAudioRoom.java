// Stand-in for the Zego audio-room SDK's ZegoAudioRoom (not served; native). No audio is captured or played here:
// the room keeps its switches, login completes with 0 on the main thread, publish state is kept.
package com.zego.zegoaudioroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZegoAudioRoom {
    private static String userId;
    private static String userName;

    private boolean initialized;
    private String roomId;
    private boolean micEnabled = true;
    private boolean speakerEnabled = true;
    private boolean publishing;
    private int captureVolume = 100;
    private ZegoAudioRoomDelegate roomDelegate;
    private ZegoAudioLivePublisherDelegate publisherDelegate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setUseTestEnv(boolean useTestEnv) {
    }

    public static void setVerbose(boolean verbose) {
    }

    public static boolean setUser(String id, String name) {
        userId = id;
        userName = name;
        return true;
    }

    public static void setAudioDeviceMode(int mode) {
    }

    public boolean initWithAppId(long appID, byte[] signKey, Context context) {
        initialized = true;
        return true;
    }

    public void setManualPublish(boolean manual) {
    }

    public void setManualPlay(boolean manual) {
    }

    public boolean enableAEC(boolean enable) {
        return true;
    }

    public boolean enableAECWhenHeadsetDetected(boolean enable) {
        return true;
    }

    public boolean enableAGC(boolean enable) {
        return true;
    }

    public boolean enableDTX(boolean enable) {
        return true;
    }

    public boolean enableLoopback(boolean enable) {
        return true;
    }

    public boolean setAudioBitrate(int bitrate) {
        return true;
    }

    public boolean setCaptureVolume(int volume) {
        captureVolume = volume;
        return true;
    }

    /**
     * In this stub the delegates set here are stored but never called, so no disconnect, stream or
     * publish events arrive, unlike the SDK.
     */
    public void setAudioRoomDelegate(ZegoAudioRoomDelegate delegate) {
        roomDelegate = delegate;
    }

    public void setAudioPublisherDelegate(ZegoAudioLivePublisherDelegate delegate) {
        publisherDelegate = delegate;
    }

    public void setAudioPlayerDelegate(Object delegate) {
    }

    public void setAudioLiveEventDelegate(Object delegate) {
    }

    public void setAudioRecordDelegate(Object delegate) {
    }

    public void setAudioDeviceEventDelegate(Object delegate) {
    }

    public void setAudioAVEngineDelegate(Object delegate) {
    }

    /**
     * In this stub login succeeds whenever initWithAppId ran first, always with error code 0 and
     * with no server contact, while the SDK reports the server's result.
     */
    public boolean loginRoom(String roomID, final ZegoLoginAudioRoomCallback callback) {
        if (!initialized) {
            return false;
        }
        roomId = roomID;
        if (callback != null) {
            mainHandler.post(() -> callback.onLoginCompletion(0));
        }
        return true;
    }

    public boolean logoutRoom() {
        roomId = null;
        publishing = false;
        return true;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    public boolean startPublish() {
        publishing = roomId != null;
        return publishing;
    }

    public void stopPublish() {
        publishing = false;
    }

    public void restartPublishStream() {
        publishing = roomId != null;
    }

    public boolean startPlay(String streamID) {
        return roomId != null;
    }

    public boolean stopPlay(String streamID) {
        return true;
    }
}
