/*
 * Empty marker class with no fields, so an instance carries no data beyond its type.
 */
package com.minevo.xchat_android_core.manager.event;

public class HallInfoChangeEvent {
}
