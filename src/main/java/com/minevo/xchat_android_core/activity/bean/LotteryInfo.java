/*
 * An empty type carried by ActivityEvent; it declares no fields.
 */
package com.minevo.xchat_android_core.activity.bean;

public class LotteryInfo {
}
