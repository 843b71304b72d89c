package com.minevo.xchat_android_core.ad;

/**
 * Callers get no result or error back from checkByteDanceAd.
 */
public interface IChannelPageModel {

    /**
     * CHECK BYTE DANCE AD
     */
    void checkByteDanceAd(String evenType);
}
