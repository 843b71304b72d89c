/*
 * Exposes one app-wide AudioPlayer, built with the application context from BasicConfig, through
 * static calls. setListener replaces that player's single callback, and start always plays on the
 * speaker stream.
 */
package com.minevo.doudou.community.audio;

import com.minevo.xchat_android_library.utils.LogUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

public class AudioPlayerManager {

    private AudioPlayer player = new AudioPlayer(BasicConfig.INSTANCE.getAppContext());

    public static AudioPlayerManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialized only on first access, so the manager is created lazily and
     * once, with the JVM guarding concurrent first calls.
     */
    private static class SingletonHolder {
        private static AudioPlayerManager instance = new AudioPlayerManager();
    }

    private AudioPlayerManager() {
    }

    public static boolean isPlaying() {
        return getInstance().player.isPlaying();
    }

    public static void setDataSource(String dataSource){
        getInstance().player.setDataSource(dataSource);
    }

    public static void setListener(PlaybackListener playbackListener){
        getInstance().player.setCallback(playbackListener);
    }

    public static void stop(){
        LogUtils.debug("---------stop------");
        getInstance().player.stop();
    }

    public static void start(){
        LogUtils.debug("-------start--------");
        getInstance().player.playOnSpeaker();
    }

}
