/*
 * Contract for sharing a room, voice item, family, family team, H5 page or app bitmap to a given
 * Platform; each share returns a Single of String, and reportShareVoiceData reports a voice share
 * without returning anything.
 */
package com.minevo.xchat_android_core.share;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

import com.minevo.xchat_android_core.web.bean.WebJsBeanInfo;

import io.reactivex.rxjava3.core.Single;

public interface IShareModel {

    Single<String> shareRoom(final Platform platform, long uid, String type);

    /**
     * Unlike the overload above, this one takes an explicit httpsAvatar flag, which turns the
     * avatar URL into https.
     */
    Single<String> shareRoom(final Platform platform, long uid, String type, boolean httpsAvatar);

    Single<String> shareVoice(final Platform platform, String volId, String avatar, String nick);

    Single<String> shareFamily(final Platform platform, String shareId, String shareImg, String name);

    Single<String> shareFamilyTeam(final Platform platform, String shareId, String shareImg, String name);

    /**
     * Takes the share content from a WebJsBeanInfo.DataBean instead of separate id and image
     * arguments.
     */
    Single<String> shareH5(WebJsBeanInfo.DataBean data, final Platform platform);

    Single<String> shareH5(WebJsBeanInfo.DataBean data, final Platform platform, boolean httpsUrl);

    /**
     * Shares a Bitmap directly instead of ids or URLs.
     */
    Single<String> shareApp(Platform platform, Bitmap bitmap);

    void reportShareVoiceData(boolean friendType, String volId, Platform platform);


}
