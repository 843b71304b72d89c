/*
 * Empty event posted by stop() and when starting mixing fails.
 */
package com.minevo.xchat_android_core.player.event;

public class MusicStopEvent {
}
