/*
 * Empty class with no fields, so only its type carries meaning.
 */
package com.minevo.xchat_android_core.im;

public class AntiSpamEvent {
}
