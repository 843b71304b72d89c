package com.minevo.xchat_android_core.player.bean;

import java.util.List;

public class LocalMusicInfo {
    private String songName;
    private long duration;
    private List<Object> artistNames;
    private boolean inPlayerList;
    private long localId;

    public String getSongName() {
        return songName;
    }

    public long getDuration() {
        return duration;
    }

    public List<Object> getArtistNames() {
        return artistNames;
    }

    public boolean isInPlayerList() {
        return inPlayerList;
    }

    public long getLocalId() {
        return localId;
    }
}
