/*
 * Realm-stored record of one catalog song, with ids, names, album and artist data, remote and
 * local URIs, quality, year, duration, file size, lyric URL, cover, and deleted and in-playlist
 * flags. Each field has only a realmGet$/realmSet$ pair that reads or writes the plain field
 * directly; there are no other accessors and no logic. Artist ids and names are held as JSON
 * strings rather than lists, so writers must serialize them and readers must parse them.
 */
package com.minevo.xchat_android_core.player.bean;

import io.realm.RealmObject;

/**
 * 曲库里的一首歌(Realm存储); realmGet$/realmSet$ 是Realm代理类读写的访问器
 */
public class BaseMusicInfo extends RealmObject {

    /**
     * A numeric id kept separately from the string songId; no primary-key annotation is declared
     * in this class.
     */
    private long id;
    private String songId;
    private String songName;
    private String albumId;
    private String albumIndex;
    private String albumName;
    /**
     * Holds a list of artist ids encoded as one JSON string.
     */
    private String artistIdsJson;
    private String artistIndex;
    /**
     * Holds the artist names in the same JSON-string form as artistIdsJson.
     */
    private String artistNamesJson;
    private String remoteUri;
    private String localUri;
    private String quality;
    private String year;
    private long duration;
    private boolean deleted;
    /**
     * Because the field is named isInPlayerList, its accessors are realmGet$isInPlayerList and
     * realmSet$isInPlayerList; LocalMusicInfo names the same idea inPlayerList.
     */
    private boolean isInPlayerList;
    private long fileSize;
    private String lyricUrl;
    private String songAlbumCover;

    /**
     * The accessor pairs below match the fields one for one and add no checks; a null String is
     * stored as null.
     */
    public long realmGet$id() {
        return id;
    }

    public void realmSet$id(long value) {
        this.id = value;
    }

    public String realmGet$songId() {
        return songId;
    }

    public void realmSet$songId(String value) {
        this.songId = value;
    }

    public String realmGet$songName() {
        return songName;
    }

    public void realmSet$songName(String value) {
        this.songName = value;
    }

    public String realmGet$albumId() {
        return albumId;
    }

    public void realmSet$albumId(String value) {
        this.albumId = value;
    }

    public String realmGet$albumIndex() {
        return albumIndex;
    }

    public void realmSet$albumIndex(String value) {
        this.albumIndex = value;
    }

    public String realmGet$albumName() {
        return albumName;
    }

    public void realmSet$albumName(String value) {
        this.albumName = value;
    }

    public String realmGet$artistIdsJson() {
        return artistIdsJson;
    }

    public void realmSet$artistIdsJson(String value) {
        this.artistIdsJson = value;
    }

    public String realmGet$artistIndex() {
        return artistIndex;
    }

    public void realmSet$artistIndex(String value) {
        this.artistIndex = value;
    }

    public String realmGet$artistNamesJson() {
        return artistNamesJson;
    }

    public void realmSet$artistNamesJson(String value) {
        this.artistNamesJson = value;
    }

    public String realmGet$remoteUri() {
        return remoteUri;
    }

    public void realmSet$remoteUri(String value) {
        this.remoteUri = value;
    }

    public String realmGet$localUri() {
        return localUri;
    }

    public void realmSet$localUri(String value) {
        this.localUri = value;
    }

    public String realmGet$quality() {
        return quality;
    }

    public void realmSet$quality(String value) {
        this.quality = value;
    }

    public String realmGet$year() {
        return year;
    }

    public void realmSet$year(String value) {
        this.year = value;
    }

    public long realmGet$duration() {
        return duration;
    }

    public void realmSet$duration(long value) {
        this.duration = value;
    }

    public boolean realmGet$deleted() {
        return deleted;
    }

    public void realmSet$deleted(boolean value) {
        this.deleted = value;
    }

    public boolean realmGet$isInPlayerList() {
        return isInPlayerList;
    }

    public void realmSet$isInPlayerList(boolean value) {
        this.isInPlayerList = value;
    }

    public long realmGet$fileSize() {
        return fileSize;
    }

    public void realmSet$fileSize(long value) {
        this.fileSize = value;
    }

    public String realmGet$lyricUrl() {
        return lyricUrl;
    }

    public void realmSet$lyricUrl(String value) {
        this.lyricUrl = value;
    }

    public String realmGet$songAlbumCover() {
        return songAlbumCover;
    }

    public void realmSet$songAlbumCover(String value) {
        this.songAlbumCover = value;
    }
}
