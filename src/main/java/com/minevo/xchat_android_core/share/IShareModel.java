package com.minevo.xchat_android_core.share;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

import com.minevo.xchat_android_core.web.bean.WebJsBeanInfo;

import io.reactivex.rxjava3.core.Single;

public interface IShareModel {

    Single<String> shareRoom(final Platform platform, long uid, String target);

    /**
     * Unlike the target overload, this one carries a request tag and an explicit isNeedRequest
     * flag.
     */
    Single<String> shareRoom(final Platform platform, long uid, String requestTag, boolean isNeedRequest);

    Single<String> shareVoice(final Platform platform, String uid, String userNick, String voiceTitle);

    Single<String> shareFamily(final Platform platform, String type, String uid, String targetId);

    Single<String> shareFamilyTeam(final Platform platform, String type, String uid, String targetId);

    Single<String> shareH5(WebJsBeanInfo.DataBean data, final Platform platform);

    Single<String> shareH5(WebJsBeanInfo.DataBean data, final Platform platform, boolean isNeedRequest);

    Single<String> shareApp(Platform platform, Bitmap bitmap);

    void reportShareVoiceData(boolean isShareChatRoom, String reportRid, Platform plat);


}
