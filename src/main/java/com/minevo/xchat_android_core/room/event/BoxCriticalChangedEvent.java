/*
 * Field-less event; posting it carries no data beyond the event itself.
 */
package com.minevo.xchat_android_core.room.event;

public class BoxCriticalChangedEvent {
}
