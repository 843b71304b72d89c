package com.minevo.xchat_android_core.player;

import com.minevo.xchat_android_core.player.bean.LocalMusicInfo;
import java.util.List;

public class PlayerModel {
    private String currentVolume;
    private String currentRecordingVolume;
    private LocalMusicInfo current;
    private int state;
    private List<LocalMusicInfo> playerListMusicInfos;

    private static volatile PlayerModel instance;

    public static PlayerModel get() {
        if (instance == null) {
            synchronized (PlayerModel.class) {
                if (instance == null) {
                    instance = new PlayerModel();
                }
            }
        }
        return instance;
    }

    public String getCurrentVolume() {
        return currentVolume;
    }

    public String getCurrentRecordingVolume() {
        return currentRecordingVolume;
    }

    public LocalMusicInfo getCurrent() {
        return current;
    }

    public int getState() {
        return state;
    }

    public List<LocalMusicInfo> getPlayerListMusicInfos() {
        return playerListMusicInfos;
    }
}
