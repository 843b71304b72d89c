/*
 * Empty type with no fields or methods; instances carry no data.
 */
package com.minevo.xchat_android_core.room.bean;

public class RoomHistoryInfo {
}
