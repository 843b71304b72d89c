/*
 * Serializable description of one song on the device. PlayerModel builds it from a media-store row
 * or restores it from its saved playlist JSON, and matches songs by localId alone.
 */
package com.minevo.xchat_android_core.player.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 本机的一首歌, inPlayerList 表示已加入房间的播放列表
 */
public class LocalMusicInfo implements Serializable {

    private long localId;
    private String songName;
    private List<String> artistNames;
    private String localUri;
    private long duration;
    private boolean inPlayerList;

    /**
     * The no-arg constructor lets Gson create instances when it reads the saved playlist.
     */
    public LocalMusicInfo() {
    }

    public LocalMusicInfo(long localId, String songName, List<String> artistNames, String localUri, long duration) {
        this.localId = localId;
        this.songName = songName;
        this.artistNames = artistNames;
        this.localUri = localUri;
        this.duration = duration;
    }

    public long getLocalId() {
        return localId;
    }

    public String getSongName() {
        return songName;
    }

    public List<String> getArtistNames() {
        return artistNames;
    }

    public String getLocalUri() {
        return localUri;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isInPlayerList() {
        return inPlayerList;
    }

    /**
     * This is the only setter; other fields are set by the constructors or by deserialization.
     */
    public void setInPlayerList(boolean inPlayerList) {
        this.inPlayerList = inPlayerList;
    }
}
