package io.realm;

/**
 * Declares realmGet$/realmSet$ accessor pairs for a song's fields. localId, duration and fileSize
 * are long, isInPlayerList and deleted are primitive booleans, and every other field is a String.
 */
public interface SongProxy {
    public long realmGet$localId();
    public void realmSet$localId(long value);
    public String realmGet$localUri();
    public void realmSet$localUri(String value);
    public String realmGet$remoteUri();
    public void realmSet$remoteUri(String value);
    public String realmGet$songId();
    public void realmSet$songId(String value);
    public String realmGet$songName();
    public void realmSet$songName(String value);
    /**
     * Both of these fields are stored as plain Strings; the interface does not parse or check
     * their contents.
     */
    public String realmGet$artistNamesJson();
    public void realmSet$artistNamesJson(String value);
    public String realmGet$artistIdsJson();
    public void realmSet$artistIdsJson(String value);
    public String realmGet$artistIndex();
    public void realmSet$artistIndex(String value);
    public String realmGet$albumId();
    public void realmSet$albumId(String value);
    public String realmGet$albumName();
    public void realmSet$albumName(String value);
    public String realmGet$albumIndex();
    public void realmSet$albumIndex(String value);
    public String realmGet$songAlbumCover();
    public void realmSet$songAlbumCover(String value);
    public long realmGet$duration();
    public void realmSet$duration(long value);
    /**
     * year is stored as a String, not a number.
     */
    public String realmGet$year();
    public void realmSet$year(String value);
    public long realmGet$fileSize();
    public void realmSet$fileSize(long value);
    public String realmGet$quality();
    public void realmSet$quality(String value);
    public String realmGet$lyricUrl();
    public void realmSet$lyricUrl(String value);
    public boolean realmGet$isInPlayerList();
    public void realmSet$isInPlayerList(boolean value);
    public boolean realmGet$deleted();
    public void realmSet$deleted(boolean value);
}
