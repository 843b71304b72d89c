/*
 * Marker event posted after a splash picture download succeeds.
 */
package com.minevo.xchat_android_core.initial.event;

public class SplashComponentPictEvent {
}
