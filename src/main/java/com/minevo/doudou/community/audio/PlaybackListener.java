/*
 * Receives AudioPlayer events; onPlaying gets the playback position in milliseconds.
 */
package com.minevo.doudou.community.audio;

public interface PlaybackListener {

    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String errorMsg);

    void onPlaying(long currPosition);
}
