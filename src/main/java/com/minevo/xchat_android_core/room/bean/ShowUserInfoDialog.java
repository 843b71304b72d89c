/*
 * Carries an acount string and a mic position for a user info dialog. The no-arg constructor
 * leaves acount null and micPosition 0.
 */
package com.minevo.xchat_android_core.room.bean;

public class ShowUserInfoDialog {

    public ShowUserInfoDialog() {
    }

    public ShowUserInfoDialog(String acount, int micPosition) {
        this.acount = acount;
        this.micPosition = micPosition;
    }

    public int micPosition;
    public String acount;
}
