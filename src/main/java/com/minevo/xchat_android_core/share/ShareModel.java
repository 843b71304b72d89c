/*
 * Wraps ShareSDK share calls in RxJava Singles for the app download page, families, voice works,
 * H5 pages and rooms, each link carrying the current user's uid. Each Single fills
 * Platform.ShareParams, sets a listener that turns complete, error and cancel into onSuccess or
 * onError with the MSG texts, and then calls platform.share. On completion the voice flow reports
 * through reportShareVoiceData; the family, H5 and room flows report through reportShare; the room
 * flow also posts a tip into the current chat room; shareApp reports nothing. One instance is
 * served by get(), and shareHost is fixed once in its constructor from the cached init info.
 */
package com.minevo.xchat_android_core.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.initial.bean.InitInfo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.web.bean.WebJsBeanInfo;
import com.minevo.xchat_android_library.rxnet.RxNet;

import reactive.core.base.schedulers.SchedulerProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 分享
 */
public class ShareModel extends BaseModel implements IShareModel {

    /**
     * Retrofit proxy for the two reporting endpoints; final and built once in the constructor, so
     * every report goes through the same instance.
     */
    private final Api api;

    /**
     * Holder-class singleton: the instance is created on the first call, when Helper is
     * initialised, and the JVM runs that initialisation only once.
     */
    public static ShareModel get() {
        return Helper.INSTANCE;
    }

    private ShareModel() {
        api = RxNet.create(Api.class);
        // The share host comes from init info already cached in memory; no request is made here,
        // so the value is whatever was cached when the instance was first created.
        InitInfo initInfo = InitialModel.get().getCacheInitInfo();
        // Field initialisers run before this body, so shareHost already holds its default; it is
        // replaced only when the cached web host name is non-empty, and later cache changes are
        // not picked up.
        if (!TextUtils.isEmpty(initInfo.getWebHostName())) {
            shareHost = initInfo.getWebHostName();
        }
    }

    /**
     * 分享应用
     */
    @Override
    public Single<String> shareApp(final Platform platform, final Bitmap bitmap) {
        // The share starts only when the Single is subscribed, and the Single ends only when
        // ShareSDK calls back into the listener below.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                // With a null platform nothing is set up, so the Single emits neither success nor
                // error.
                if (null != platform) {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setText("来音宝，寻找最爱的宝");
                    sp.setTitle("音宝");
                    if (null != bitmap) {
                        sp.setImageData(bitmap);
                    }
                    String url = shareHost + "haitang/modules/share/share_download.html?uid=" + AuthModel.get().getCurrentUid();
                    sp.setSite("来音宝，寻找最爱的宝");
                    // The same URL is set as site, title and content URL, so it is used whichever
                    // of these fields the chosen platform reads.
                    sp.setSiteUrl(url);
                    sp.setTitleUrl(url);
                    sp.setUrl(url);
                    sp.setShareType(4);
                    // The listener is attached before share() is called, so this subscription's
                    // emitter receives the result of this share.
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            emitter.onSuccess(MSG.success);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            // Failure and cancel both end the Single with onError; callers tell
                            // them apart only by the message, MSG.failed or MSG.cancel.
                            emitter.onError(new Throwable(MSG.failed));
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            emitter.onError(new Throwable(MSG.cancel));
                        }
                    });
                    platform.share(sp);
                }
            }
        });
    }

    /**
     * 分享家族
     */
    @Override
    public Single<String> shareFamily(Platform platform, String shareId, String shareImg, String name) {
        // Unlike shareApp, there is no null check on platform here, so the platform must be
        // non-null.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                String url = shareHost + "haitang/modules/share/share_family.html";
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText("加入家族,和你兴趣相投的小伙伴一起玩耍吧~");
                sp.setTitle("hi,我想邀请您加入我的音宝家族:“" + name + "”");
                sp.setImageUrl(shareImg);
                sp.setSite("加入家族,和你兴趣相投的小伙伴一起玩耍吧~");
                // Query parameters are appended by hand with no encoding; for uid 42 and shareId 7
                // the URL ends with share_family.html?shareUid=42&familyId=7.
                url = url + "?shareUid=" + AuthModel.get().getCurrentUid() + "&familyId=" + shareId;
                // The URL is copied into a final local so the anonymous listener can capture it
                // for the report.
                final String finalUrl = url;
                sp.setSiteUrl(finalUrl);
                sp.setTitleUrl(finalUrl);
                sp.setUrl(finalUrl);
                sp.setShareType(4);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The report passes no target uid, code 1 as the page id and the family
                        // link that was shared.
                        reportShare(null, 1, platform, finalUrl);
                        emitter.onSuccess(MSG.success);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        emitter.onError(new Throwable(MSG.failed));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        emitter.onError(new Throwable(MSG.cancel));
                    }
                });
                platform.share(sp);
            }
        });
    }

    /**
     * 分享家族团队
     */
    @Override
    public Single<String> shareFamilyTeam(Platform platform, String shareId, String shareImg, String name) {
        // Builds the same texts, family page URL and report call as shareFamily, with the same
        // parameters.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                String url = shareHost + "haitang/modules/share/share_family.html";
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setText("加入家族,和你兴趣相投的小伙伴一起玩耍吧~");
                sp.setTitle("hi,我想邀请您加入我的音宝家族:“" + name + "”");
                sp.setImageUrl(shareImg);
                sp.setSite("加入家族,和你兴趣相投的小伙伴一起玩耍吧~");
                // As in shareFamily, the link has shareUid and familyId and points at
                // share_family.html.
                url = url + "?shareUid=" + AuthModel.get().getCurrentUid() + "&familyId=" + shareId;
                final String finalUrl = url;
                sp.setSiteUrl(finalUrl);
                sp.setTitleUrl(finalUrl);
                sp.setUrl(finalUrl);
                sp.setShareType(4);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Reported the same way as a family share: null target, code 1 and the
                        // shared link.
                        reportShare(null, 1, platform, finalUrl);
                        emitter.onSuccess(MSG.success);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        emitter.onError(new Throwable(MSG.failed));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        emitter.onError(new Throwable(MSG.cancel));
                    }
                });
                platform.share(sp);
            }
        });
    }

    /**
     * 分享语音
     */
    @Override
    public Single<String> shareVoice(Platform platform, String volId, String avatar, String nick) {
        return Single.create(emitter -> {
            // Concatenating with an empty string turns a null nick into the text "null" rather
            // than passing null to the share params.
            String shareDesc = "" + nick;
            String shareContent = shareHost + "haitang/modules/share/share-wx.html";
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("——来自音宝语音情感社区");
            sp.setText(shareDesc);
            sp.setImageUrl(avatar);
            sp.setSite(shareDesc);
            // For uid 42 and volId "v9" the link ends with share-wx.html?shareUid=42&worksId=v9.
            final String finalUrl = shareContent + "?shareUid=" + AuthModel.get().getCurrentUid() + "&worksId=" + volId;
            sp.setSiteUrl(finalUrl);
            sp.setTitleUrl(finalUrl);
            sp.setUrl(finalUrl);
            sp.setShareType(4);
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform completedPlatform, int i, HashMap<String, Object> hashMap) {
                    // The report uses the platform this method received, not the completedPlatform
                    // argument, and passes false so the platform name picks the type instead of
                    // the in-app value.
                    reportShareVoiceData(false, volId, platform);
                    emitter.onSuccess(MSG.success);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    emitter.onError(new Throwable(MSG.failed));
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    emitter.onError(new Throwable(MSG.cancel));
                }
            });
            platform.share(sp);
        });
    }

    /**
     * 上报语音分享数据
     */
    @Override
    public void reportShareVoiceData(boolean friendType, String volId, Platform platform) {
        // Stays 0 when the platform matches none of the four names below and friendType is false.
        int platformType = 0;
        // friendType true means an in-app share: the platform is not checked and the type is 5.
        if (!friendType) {
            // These codes follow the /works/share numbering (WeChat 1, QQ 2, Moments 3, QZone 4,
            // in-app 5), which differs from the numbering reportShare sends to /usershare/save.
            if (platform.getName().equals(Wechat.NAME)) {
                StatUtil.onEvent("share_WeChat", "萌圈_分享到微信");
                platformType = 1;
            } else if (platform.getName().equals(WechatMoments.NAME)) {
                StatUtil.onEvent("share_friendscircle", "萌圈_分享到朋友圈");
                platformType = 3;
            } else if (platform.getName().equals(QQ.NAME)) {
                StatUtil.onEvent("share_QQ", "萌圈_分享到QQ好友");
                platformType = 2;
            } else if (platform.getName().equals(QZone.NAME)) {
                StatUtil.onEvent("share_QZone", "萌圈_分享到QQ空间");
                platformType = 4;
            }
        } else {
            // Every branch records a StatUtil event along with setting the type, so the event and
            // the server report stay paired.
            StatUtil.onEvent("share_cutefriend", "萌圈_分享到站内好友");
            platformType = 5;
        }

        // The report is sent whatever the share result; the request runs on the io scheduler and
        // nothing is done with its response.
        api.reportShareVoiceData(AuthModel.get().getCurrentUid(), volId, AuthModel.get().getTicket(), platformType)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * h5分享
     */
    @Override
    public Single<String> shareH5(WebJsBeanInfo.DataBean bean, Platform platform) {
        // Keeps the image URL exactly as the bean gives it.
        return shareH5(bean, platform, false);
    }

    @Override
    public Single<String> shareH5(final WebJsBeanInfo.DataBean bean, final Platform platform, boolean httpsUrl) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                // A null bean or a null platform skips all work, and the Single then never emits.
                if (null != bean) {
                    if (null != platform) {
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setText(bean.getDesc());
                        sp.setTitle(bean.getTitle());
                        if (httpsUrl){
                            sp.setImageUrl(bean.getImgUrl().replace("http:","https:"));
                        }else {
                            sp.setImageUrl(bean.getImgUrl());
                        }
                        // showUrl is dereferenced here without a null check, so the bean must
                        // carry a show URL.
                        String url = bean.getShowUrl();
                        String shareUid = "shareUid=" + AuthModel.get().getCurrentUid();
                        // Appends shareUid with the right separator; for uid 42: page.html gives
                        // page.html?shareUid=42, page.html? gives page.html?shareUid=42, and
                        // page.html?a=1 gives page.html?a=1&shareUid=42.
                        if (url.contains("?")) {
                            if (url.endsWith("?")) {
                                url = url + shareUid;
                            } else {
                                url = url + "&" + shareUid;
                            }
                        } else {
                            url = url + "?" + shareUid;
                        }
                        final String finalUrl = url;
                        sp.setSite(bean.getDesc());
                        sp.setSiteUrl(finalUrl);
                        sp.setTitleUrl(finalUrl);
                        sp.setUrl(finalUrl);
                        sp.setShareType(4);
                        platform.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                // The report uses the bean's link, not the shared URL; shareUid is
                                // added only when the link has no "?", so a link that already has
                                // a query is reported unchanged.
                                String link = bean.getLink();
                                if (null != link && !link.contains("?")){
                                    link += "?shareUid=" + AuthModel.get().getCurrentUid();
                                }
                                // Page code 888 is chosen only when both the lottery page URI and
                                // this bean's showUrl contain modules/userDraw/; every other H5
                                // share reports code 1.
                                if (UriProvider.getLotteryActivityPage().contains("modules/userDraw/")
                                        && null!=bean.getShowUrl()
                                        && bean.getShowUrl().contains("modules/userDraw/")) {
                                    reportShare(null, 888, platform, link);
                                }else{
                                    reportShare(null, 1, platform, link);
                                }
                                emitter.onSuccess(MSG.success);
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                emitter.onError(new Throwable(MSG.failed));
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                emitter.onError(new Throwable(MSG.cancel));
                            }
                        });
                        platform.share(sp);
                    }
                }
            }
        });
    }

    /**
     * 分享房间
     */
    @Override
    public Single<String> shareRoom(final Platform platform, final long uid, final String type) {
        // Keeps the avatar URL exactly as the cached user info gives it.
        return shareRoom(platform, uid, type, false);
    }

    @Override
    public Single<String> shareRoom(final Platform platform, final long uid, final String type, boolean httpsAvatar) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {
                // The room owner's info must already be in the user cache; if it is missing the
                // Single never emits and no share starts.
                UserInfo info = UserModel.get().getCacheUserInfoByUid(uid);
                if (null != info) {
                    if (null != platform) {
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setText("来音宝，寻找最爱的宝");
                        sp.setTitle("音宝");
                        // Same http-to-https swap as in shareH5, applied to the avatar URL.
                        if (httpsAvatar){
                            sp.setImageUrl(info.getAvatar().replace("http:","https:"));
                        }else {
                            sp.setImageUrl(info.getAvatar());
                        }
                        // For the current uid 42 and room uid 1001 the link ends with
                        // shareRoom/index.html?shareUid=42&uid=1001.
                        String url = shareHost + "haitang/modules/shareRoom/index.html?shareUid=" + AuthModel.get().getCurrentUid() + "&uid=" + uid;

                        sp.setSite("来音宝，寻找最爱的宝");
                        final String finalUrl = url;
                        sp.setSiteUrl(finalUrl);
                        sp.setTitleUrl(finalUrl);
                        sp.setUrl(finalUrl);
                        sp.setShareType(4);
                        platform.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                // The tip goes out first, then the report is sent with the room
                                // uid as the target and page code 1, and only then does the Single
                                // succeed.
                                sendShareRoomTipMsg(uid);
                                reportShare(String.valueOf(uid),1, platform, finalUrl);
                                emitter.onSuccess(MSG.success);
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                emitter.onError(new Throwable(MSG.failed));
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                emitter.onError(new Throwable(MSG.cancel));
                            }
                        });
                        platform.share(sp);
                    }
                }
            }
        });
    }

    /**
     * 发送分享房间提示消息
     */
    @SuppressLint("CheckResult")
    private void sendShareRoomTipMsg(long uid) {
        // Reads the room currently held by AvRoomDataManager, so the tip goes to whatever room is
        // current when the share completes, not when it started.
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        UserInfo toTargetInfo = UserModel.get().getCacheUserInfoByUid(uid);
        // With no current room or no cached info for the target user, the method returns quietly
        // and the share still counts as a success.
        if (null == currentRoomInfo || null == toTargetInfo) {
            return;
        }

        long selfUid = AuthModel.get().getCurrentUid();
        // The sender's own info is read from the cache; its nick appears in the tip next to the
        // target's nick. Without it no tip is sent.
        UserInfo userInfo = UserModel.get().getCacheUserInfoByUid(selfUid);
        if (null == userInfo) {
            return;
        }
        // The two constructor numbers are passed as they stand and choose the tip's kind; the uids
        // and nicks set below fill the tip's text.
        RoomTipAttachment attachment = new RoomTipAttachment(2, 21);
        attachment.setUid(selfUid);
        attachment.setNick(userInfo.getNick());
        attachment.setTargetUid(uid);
        attachment.setTargetNick(toTargetInfo.getNick());

        // The chat room id is turned into a String by concatenation, since the message builder
        // takes the room id as text.
        ChatRoomMessage chatRoomTipMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage
                ("" + currentRoomInfo.getRoomId(), attachment);
        // The message is sent through IMNetEaseManager; the returned subscription is not kept,
        // which is why the method suppresses the CheckResult lint.
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomTipMessage, true)
                .subscribe(chatRoomMessage -> {
                    if (null != chatRoomMessage) {
                        // A sent message is added to the local message list at once, so the sender
                        // sees the tip without waiting for it to come back from the room.
                        IMNetEaseManager.get().addMessagesImmediately(chatRoomMessage);
                    }
                });
    }

    /**
     * 分享完成上报
     */
    private void reportShare(String toUid, int code, Platform platform, String finalUrl) {
        // The type stays 0 for any platform other than the four below; this mapping (WeChat 1,
        // Moments 2, QQ 3, QZone 4) is the /usershare/save numbering.
        int type = 0;
        if (platform.getName().equals(Wechat.NAME)) {
            type = 1;
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            type = 2;
        } else if (platform.getName().equals(QQ.NAME)) {
            type = 3;
        } else if (platform.getName().equals(QZone.NAME)) {
            type = 4;
        }
        // Fire-and-forget: uid, type and code are sent as strings along with the login ticket, the
        // call runs on the io scheduler, and its result is not used.
        api.getShareRedPacket(String.valueOf(AuthModel.get().getCurrentUid()), toUid, String.valueOf(type),"" + code, finalUrl, AuthModel.get().getTicket())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    /**
     * Retrofit service created by RxNet.create; both endpoints are POSTs that send every value as
     * a query parameter and return a Single.
     */
    interface Api {
        /**
         * 分享领红包
         */
        @POST("/usershare/save")
        Single<ServiceResult<Object>> getShareRedPacket(@Query("uid") String uid, @Query("targetUid") String toUid, @Query("shareType") String shareType, @Query("sharePageId") String code, @Query("shareUrl") String shareUrl, @Query("ticket") String ticket);

        /**
         * 作品分享
         * productID 作品ID
         * shareType 1微信|2 QQ|3 微信朋友圈|4 QQ空间|5 站内
         */
        @POST("/works/share")
        Single<ServiceResult<Object>> reportShareVoiceData(@Query("uid") long uid,
                                                                   @Query("worksId") String productID,
                                                                   @Query("ticket") String ticket,
                                                                   @Query("platform") int shareType
        );

    }

    /**
     * Holds the single instance so it is built lazily and only once.
     */
    private static final class Helper {

        public static final ShareModel INSTANCE = new ShareModel();
    }

    /**
     * Default base for every share link; it must end with "/" because the page paths are appended
     * straight after it.
     */
    private String shareHost = "https://www.share-host.example/";

    /**
     * 消息
     */
    private interface MSG {
        /**
         * Sent through onSuccess, so a successful share emits this exact text.
         */
        String success = "分享成功";
        /**
         * Used as the Throwable message when the platform calls onError.
         */
        String failed = "分享失败，请重试";
        /**
         * Used as the Throwable message when the user cancels, so a cancel also reaches
         * subscribers as an error.
         */
        String cancel = "分享取消";
    }
}
