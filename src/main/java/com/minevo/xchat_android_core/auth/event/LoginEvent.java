/*
 * A fieldless event whose type alone marks a login.
 */
package com.minevo.xchat_android_core.auth.event;

public class LoginEvent {
}
