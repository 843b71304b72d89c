/*
 * Serializable clan PK state: status, current and end times, and result.
 */
package com.minevo.xchat_android_core.room.bean;

/**
 * 家族PK
 */
public class ClanPkInfo implements java.io.Serializable {
    public int status;
    public long currentTime;
    public long endTime;
    public ClanPkResult result;
}
