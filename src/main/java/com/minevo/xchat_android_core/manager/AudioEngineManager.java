package com.minevo.xchat_android_core.manager;

public class AudioEngineManager {
    private boolean mute;
    private boolean remoteMute;
    private int role;

    private static volatile AudioEngineManager instance;

    public static AudioEngineManager get() {
        if (instance == null) {
            synchronized (AudioEngineManager.class) {
                if (instance == null) {
                    instance = new AudioEngineManager();
                }
            }
        }
        return instance;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isRemoteMute() {
        return remoteMute;
    }

    public void setRemoteMute(boolean remoteMute) {
        this.remoteMute = remoteMute;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
