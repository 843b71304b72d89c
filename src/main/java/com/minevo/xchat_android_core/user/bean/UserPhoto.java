/*
 * Realm-stored, serializable record of one profile photo with its pid, URL and an isReview flag.
 * Because it extends RealmObject, Realm builds instances through the implicit no-arg constructor.
 */
package com.minevo.xchat_android_core.user.bean;

import io.realm.RealmObject;

import java.io.Serializable;

public class UserPhoto extends RealmObject implements Serializable {
    private long pid;
    private String photoUrl;
    /**
     * The field is isReview, but its accessors are isReview() and setReview(), so tools that
     * derive names from accessors see a property called review.
     */
    private boolean isReview;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isReview() {
        return isReview;
    }

    public void setReview(boolean review) {
        isReview = review;
    }
}
