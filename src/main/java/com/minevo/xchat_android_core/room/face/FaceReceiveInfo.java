/*
 * One received face: the face id, the sender's nick and uid, and the result frame indexes. Every
 * field has a setter. resultIndexes keeps the given list reference without copying it and stays
 * null until it is set.
 */
package com.minevo.xchat_android_core.room.face;

import java.util.List;

public class FaceReceiveInfo {

    private int faceId;
    private List<Integer> resultIndexes;
    private String nick;
    private long uid;

    public int getFaceId() {
        return faceId;
    }

    public List<Integer> getResultIndexes() {
        return resultIndexes;
    }

    public void setResultIndexes(List<Integer> resultIndexes) {
        this.resultIndexes = resultIndexes;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
