package com.minevo.xchat_android_library.eventbus;

/**
 * Static shortcut that posts an event onto the shared RxBus instance.
 */
public class EventPoster {
    public static void post(Object event) {
        RxBus.getInstance().post(event);
    }
}
