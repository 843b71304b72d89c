/*
 * Event type with no fields; posting an instance carries no payload.
 */
package com.minevo.xchat_android_core.user.event;

public class CurrentUserInfoCompleteEvent {
}
