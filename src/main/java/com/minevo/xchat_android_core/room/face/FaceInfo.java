/*
 * Serializable description of one dynamic face: frame index ranges for the animation and the
 * result, durations, repeat settings, display and face types, and a luck flag. Every field except
 * picturesRootDirectory is read-only. That directory is set separately, and getFacePath builds
 * frame file paths from it.
 */
package com.minevo.xchat_android_core.room.face;

/**
 * 动态表情: 帧序号范围、结果帧、播放方式; 图片在解压后的表情包目录里
 */
public class FaceInfo implements java.io.Serializable {
    /**
     * Has no getter; it must be set through setPicturesRootDirectory before getFacePath is used,
     * or paths begin with the text null.
     */
    private String picturesRootDirectory;
    private int animationIndexStart;
    private int animationIndexEnd;
    /**
     * A long, while resultDuration is an int.
     */
    private long animationDuration;
    private int repeatCount;
    private int resultCount;
    private int resultDuration;
    private int displayType;
    private int faceType;
    private boolean luckFace;
    private int iconImageIndex;
    private String CNName;
    private int id;
    private int resultIndexStart;
    private int resultIndexEnd;
    private int repeat;

    public int getAnimationIndexStart() {
        return animationIndexStart;
    }

    public int getAnimationIndexEnd() {
        return animationIndexEnd;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getResultCount() {
        return resultCount;
    }

    public int getResultDuration() {
        return resultDuration;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getFaceType() {
        return faceType;
    }

    public boolean isLuckFace() {
        return luckFace;
    }

    public int getIconImageIndex() {
        return iconImageIndex;
    }

    public String getCNName() {
        return CNName;
    }

    public int getId() {
        return id;
    }

    public int getResultIndexStart() {
        return resultIndexStart;
    }

    public int getResultIndexEnd() {
        return resultIndexEnd;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setPicturesRootDirectory(String picturesRootDirectory) {
        this.picturesRootDirectory = picturesRootDirectory;
    }

    /**
     * 第index帧图片的本地路径: 解压目录下的 index.png
     */
    public String getFacePath(int index) {
        // Plain string concatenation. For example, directory /data/faces with index 12 gives
        // /data/faces/12.png. The index is not checked against either frame range, and the file's
        // existence is not checked.
        return picturesRootDirectory + "/" + index + ".png";
    }
}
