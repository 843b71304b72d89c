/*
 * Plain data holder pairing a welcome text with its numeric id.
 */
package com.minevo.xchat_android_core.room.welcomwe;

public class WelcomeInfo {
    public int id;
    public String text;
}
