/*
 * Static hooks for prepared, error and playing events; each takes a PlaybackListener plus that
 * event's data, and the bodies do no work.
 */
package com.minevo.doudou.community.audio;

public final class PlayerListeners {

    public static void notifyPrepared(PlaybackListener listener) {
    }

    public static void notifyError(PlaybackListener listener, String errorMsg) {
    }

    public static void notifyPlaying(PlaybackListener listener, long position) {
    }

}
