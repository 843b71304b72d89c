/*
 * Manages the account session. It logs in with phone and password or through WeChat or QQ via
 * ShareSDK, registers accounts, and sets or changes passwords against a Retrofit API, keeping the
 * signed-in account and ticket in memory and in DemoCache. Every login path runs the same chain:
 * handleLogin saves the account from the OAuth token call, then fetches and saves a ticket, and
 * imLogin signs into NetEase IM with the uid and NetEase token; only then is a LoginEvent posted.
 * getTicket reads the saved ticket back for the phone-binding and password calls, and reset wipes
 * account, ticket and third-party profile together. A status observer registered in the
 * constructor logs out on states that will not auto-login and retries IM login on states that ask
 * for it.
 */
package com.minevo.xchat_android_core.auth;

import io.reactivex.rxjava3.functions.Function;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.orhanobut.logger.Logger;
import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.UserUtils;
import com.minevo.xchat_android_core.auth.entity.AccountInfo;
import com.minevo.xchat_android_core.auth.entity.ThirdUserInfo;
import com.minevo.xchat_android_core.auth.entity.TicketInfo;
import com.minevo.xchat_android_core.auth.event.GetCurrentUidEvent;
import com.minevo.xchat_android_core.auth.event.KickOutEvent;
import com.minevo.xchat_android_core.auth.event.LoginEvent;
import com.minevo.xchat_android_core.auth.event.LogoutEvent;
import com.minevo.xchat_android_core.auth.exception.BanAccountException;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.bean.response.result.LoginResult;
import com.minevo.xchat_android_core.bean.response.result.RegisterResult;
import com.minevo.xchat_android_core.bean.response.result.TicketResult;
import com.minevo.xchat_android_core.im.custom.bean.CustomAttachParser;
import com.minevo.xchat_android_core.linked.LinkedModel;
import com.minevo.xchat_android_core.linked.bean.LinkedInfo;
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.utils.OldHttpErrorHandleUtil;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.config.BasicConfig;
import com.minevo.xchat_android_library.utils.ChannelUtils;
import com.minevo.xchat_android_library.utils.crypto.DesCipher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AuthModel extends BaseModel implements IAuthModel {

    private static final String TAG = "AuthModel";
    /**
     * Server result codes that handleLogin turns into a BanAccountException instead of a plain
     * error; they are compared with LoginResult.getCode(), not with the HTTP status.
     */
    public static final int CODE_BAN_ACCOUNT = 407;
    public static final int CODE_BAN_DEVICE = 408;
    /**
     * Sent in thirdLogin as the string form of the type field, so WeChat logins post "1" and QQ
     * logins post "2".
     */
    private static final int TYPE_WECHAT_LOGIN = 1;
    private static final int TYPE_QQ_LOGIN = 2;
    /**
     * Retrofit endpoints, created once by RxNet.create in the constructor; each method returns a
     * Single that sends nothing until the chains below subscribe to it.
     */
    private interface Api {
        /**
         * Used by requestTicket with issue_type "multi" and the stored access token; the returned
         * data replaces ticketInfo in both autoLogin and handleLogin.
         */
        @GET("/oauth/ticket")
        Single<TicketResult> requestTicket(@Query("issue_type") String issueType, @Query("access_token") String accessToken);

        /**
         * Password grant: login passes the phone number as both phone and username, the channel
         * name as version, and the password already run through DESAndBase64.
         */
        @FormUrlEncoded
        @POST("/oauth/token")
        Single<LoginResult> login(@Field("phone") String phoneNo,
                                  @Field("version") String version,
                                  @Field("client_id") String clientId,
                                  @Field("username") String username,
                                  @Field("password") String password,
                                  @Field("grant_type") String grantType,
                                  @Field("client_secret") String clientSecret);

        /**
         * Same token path as login, but with grant_type "openid"; linkedmeChannel may be null, and
         * Retrofit leaves a null field out of the form body.
         */
        @FormUrlEncoded
        @POST("/oauth/token")
        Single<LoginResult> thirdLogin(@Field("version") String version,
                                       @Field("client_id") String clientId,
                                       @Field("grant_type") String grantType,
                                       @Field("client_secret") String clientSecret,
                                       @Field("openid") String openid,
                                       @Field("unionid") String unionid,
                                       @Field("type") String type,
                                       @Field("linkedmeChannel") String linkedChannel);

        /**
         * register sends the encrypted password; this call does not sign the account in.
         */
        @FormUrlEncoded
        @POST(value = "/user/signup")
        Single<RegisterResult> register(@Field("phone") String phoneNo, @Field("smsCode") String smsCode,
                                        @Field("password") String psw, @Field("linkedmeChannel") String linkedmeChannel);

        /**
         * isBindPhone uses only the success flag and message of this result.
         */
        @GET(value = "/user/isBindPhone")
        Single<ServiceResult> isBindPhone(@Query("uid") String uid);

        /**
         * The ticket comes from getTicket, which yields an empty string when no ticket is held.
         */
        @FormUrlEncoded
        @POST(value = "/withDraw/phone")
        Single<ServiceResult> bindPhone(@Field("uid") String uid, @Field("phone") String phoneNumber,
                                        @Field("code") String smsCode, @Field("ticket") String ticket);

        /**
         * requestResetPsw fills uid from UserUtils.getUserUid, not from currentAccountInfo.
         */
        @FormUrlEncoded
        @POST(value = "/user/pwd/reset")
        Single<ServiceResult> requestResetPsw(@Field("phone") String phoneNo,
                                              @Field("uid") long uid,
                                              @Field("smsCode") String smsCode,
                                              @Field("newPwd") String newPwd);

        /**
         * Called only after setLoginPwd has checked that both a uid and a ticket are present.
         */
        @FormUrlEncoded
        @POST(value = "user/pwd/set")
        Single<ServiceResult<String>> setLoginPwd(@Field("phone") String phoneNo,
                                                  @Field("newPwd") String newPwd,
                                                  @Field("uid") String uid,
                                                  @Field("ticket") String ticket);

        /**
         * 用户登录密码修改接口
         */
        @FormUrlEncoded
        @POST("user/pwd/modify")
        Single<ServiceResult<String>> changeLoginPwd(@Field("phone") String phone,
                                                     @Field("pwd") String pwd,
                                                     @Field("uid") long uid,
                                                     @Field("newPwd") String newPwd,
                                                     @Field("ticket") String ticket);

    }

    /**
     * Proxy built by RxNet.create; it is not reassigned after construction.
     */
    private Api api;
    /**
     * Lazily created singleton; it is volatile so the unsynchronized read in get() sees a fully
     * constructed instance.
     */
    private static volatile AuthModel instance;
    /**
     * Signed-in account with uid, access token and NetEase token; loaded from DemoCache at start
     * and replaced by handleLogin and by reset.
     */
    private AccountInfo currentAccountInfo;
    /**
     * Ticket list from /oauth/ticket; getTicket reads its first entry.
     */
    private TicketInfo ticketInfo;
    /**
     * Set to the ShareSDK WeChat platform each time wxLogin runs; qq plays the same role for
     * qqLogin.
     */
    private Platform wechat;
    private Platform qq;
    /**
     * Name, gender and icon from the last completed WeChat or QQ authorization; null until one
     * completes and again after reset.
     */
    private ThirdUserInfo thirdUserInfo;
    /**
     * Last status pushed by the NetEase online-status observer; null until the first callback.
     */
    private StatusCode statusCode;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two instances.
     */
    public static AuthModel get() {
        if (instance == null) {
            synchronized (AuthModel.class) {
                if (instance == null) {
                    instance = new AuthModel();
                }
            }
        }
        return instance;
    }

    /**
     * Restores the persisted account and ticket and replaces a missing one with an empty object,
     * so the getters and requestTicket can dereference them right after start. Because the
     * singleton runs this only once, the custom attachment parser and the status observer are also
     * registered only once.
     */
    private AuthModel() {
        api = RxNet.create(Api.class);
        currentAccountInfo = DemoCache.readCurrentAccountInfo();
        ticketInfo = DemoCache.readTicketInfo();
        if (currentAccountInfo == null) {
            currentAccountInfo = new AccountInfo();
        }
        if (ticketInfo == null) {
            ticketInfo = new TicketInfo();
        }

        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerAuthServiceObserver();
    }

    public AccountInfo getCurrentAccountInfo() {
        return currentAccountInfo;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    /**
     * Turns NetEase notifications on; called only from imLogin's success callback.
     */
    private void initNotificationConfig() {
        NIMClient.toggleNotification(true);
    }

    @Override
    public ThirdUserInfo getThirdUserInfo() {
        return thirdUserInfo;
    }

    /**
     * True only while the observer's last status is LOGINED; before the first callback the status
     * is null, which also gives false.
     */
    @Override
    public boolean isImLogin() {
        return statusCode == StatusCode.LOGINED;
    }

    @SuppressLint("CheckResult")
    private void registerAuthServiceObserver() {
        // The second argument true registers the observer. The lambda parameter shadows the field,
        // so the assignment has to go through AuthModel.this.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusCode -> {
            AuthModel.this.statusCode = statusCode;
            Logger.d("User status changed to: " + statusCode);
            // Statuses that will not auto-login end the session: kick-outs post a KickOutEvent
            // first, forbidden and password errors are only logged, and every such status then
            // reaches logout, which clears account and ticket. Statuses that ask for a re-login
            // retry IM login instead, but only while the stored uid is non-zero.
            if (statusCode.wontAutoLogin()) {
                switch (statusCode) {
                    case KICKOUT:
                    case KICK_BY_OTHER_CLIENT:
                        EventBus.getDefault().post(new KickOutEvent());
                        break;
                    case FORBIDDEN:
                        Logger.e("被服务器禁止登录");
                        break;

                    case PWD_ERROR:
                        Logger.e("用户名或密码错误");
                        break;
                    default:
                        break;
                }
                // 被踢出、账号被禁、密码错误等情况，不会自动登录，直接退出登录
                logout();
            } else if (statusCode.shouldReLogin() && currentAccountInfo.getUid() != 0){
                // 需要重新登录时，延迟3秒后重新登录IM
                Single.just("")
                        .delay(3, TimeUnit.SECONDS)
                        .flatMap(new Function<String, SingleSource<String>>() {
                            // Runs after a fixed 3-second delay. imLogin reuses the stored uid and
                            // NetEase token, and on success IMNetEaseManager is told about the
                            // re-login with a null argument.
                            @Override
                            public SingleSource<String> apply(String s) throws Exception {
                                return imLogin();
                            }
                        })
                        .subscribe(s -> IMNetEaseManager.get().noticeImNetReLogin(null));
            }
        }, true);
    }

    @Override
    public long getCurrentUid() {
        // Returns 0 both when no account object exists and when the account has no uid;
        // setLoginPwd treats 0 as not signed in.
        return currentAccountInfo == null ? 0 : currentAccountInfo.getUid();
    }

    /**
     * Restores a session from the persisted access token without resending credentials. An empty
     * token fails at once; otherwise a new ticket is fetched and saved, IM login runs, and
     * LoginEvent is posted only if both steps succeed. The account info itself is not refreshed
     * here.
     */
    @Override
    public Single<String> autoLogin() {
        if (currentAccountInfo == null || TextUtils.isEmpty(currentAccountInfo.getAccess_token())) {
            return Single.error(new Throwable("没有账号信息"));
        }

        return requestTicket()
                .flatMap(new Function<TicketResult, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(TicketResult result) throws Exception {
                        // A non-success TicketResult becomes an error carrying the server message,
                        // so the IM login step is skipped.
                        if (result.isSuccess()) {
                            ticketInfo = result.getData();
                            DemoCache.saveTicketInfo(ticketInfo);
                            return Single.just("自动登录成功");
                        }
                        return Single.error(new Throwable(result.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<String, SingleSource<? extends String>>() {
                    // Placed after observeOn, so the IM login Single is subscribed on the main
                    // thread, where imLogin also pins itself.
                    @Override
                    public SingleSource<? extends String> apply(String s) throws Exception {
                        return imLogin();
                    }
                })
                .doOnSuccess(s -> EventBus.getDefault().post(new LoginEvent()));
    }

    /**
     * The access token must already be in currentAccountInfo; handleLogin saves the login result
     * before calling this.
     */
    private Single<TicketResult> requestTicket() {
        return api.requestTicket("multi", currentAccountInfo.getAccess_token());
    }

    /**
     * Runs when called, not on subscription: state is cleared and persisted, the NetEase logout is
     * requested and LogoutEvent is posted before the returned Single is subscribed. The status
     * observer calls this without subscribing.
     */
    @Override
    public Single<String> logout() {
        Logger.d("logout ~~ ");
        // reset runs first, so LogoutEvent listeners already see the cleared account.
        reset();
        NIMClient.getService(AuthService.class).logout();
        EventBus.getDefault().post(new LogoutEvent());
        return Single.just("登出成功");
    }

    /**
     * Wraps the callback-based NetEase login in a Single. The IM account is the uid as a decimal
     * string and the password is the stored NetEase token. It fails early without an access token,
     * although that token is not sent to NetEase.
     */
    public Single<String> imLogin() {
        if (currentAccountInfo == null || TextUtils.isEmpty(currentAccountInfo.getAccess_token())) {
            return Single.error(new Throwable("没有账户信息"));
        }
        Logger.d("account:"+currentAccountInfo.getUid());
        // 登录
        long startTime = System.currentTimeMillis();
        // Built from the account as it is when imLogin is called; a change to currentAccountInfo
        // before subscription is not reflected.
        LoginInfo info = new LoginInfo(String.valueOf(currentAccountInfo.getUid()), currentAccountInfo.getNetEaseToken());

        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                // Each subscription issues a new NetEase login request; a failure code or
                // exception text is carried in the error message.
                NIMClient.getService(AuthService.class).login(info)
                        .setCallback(new RequestCallback<LoginInfo>() {
                            @Override
                            public void onException(Throwable throwable) {
                                Logger.e(TAG, "失败异常信息：" + throwable.toString());
                                emitter.onError(new Throwable("IM登录失败异常信息：" + throwable.toString()));
                            }

                            @Override
                            public void onFailed(int i) {
                                Logger.e(TAG, "失败错误码：" + i);
                                emitter.onError(new Throwable("IM登录失败错误码：" + i));
                            }

                            // Notifications and third-party push are enabled only after a
                            // successful IM login, before success is emitted.
                            @Override
                            public void onSuccess(LoginInfo loginInfo) {
                                // 开启通知
                                initNotificationConfig();
                                // 启用第三方推送
                                NIMClient.getService(MixPushService.class).enable(true);
                                emitter.onSuccess("IM登录成功");
                                Logger.d("IM登录成功,消耗时间"+(System.currentTimeMillis()-startTime)+"ms");
                            }
                        });
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Full phone login: the OAuth call passes through handleLogin, which saves the account and
     * then fetches and saves a ticket, then through RxHelper.handleSchedulers, then IM login.
     * LoginEvent is posted only after the IM step, so a failed IM login leaves the account and
     * ticket saved but posts no event.
     */
    @Override
    public Single<String> login(String phoneNo, String psw) {
        return api.login(phoneNo,
                ChannelUtils.getChannelName(),
                "YOUR_CLIENT_ID",
                phoneNo, DESAndBase64(psw),
                "password",
                "YOUR_CLIENT_SECRET")
                .compose(handleLogin())
                .compose(RxHelper.handleSchedulers())
                .flatMap(s -> imLogin())
                .doOnSuccess(s -> EventBus.getDefault().post(new LoginEvent()));
    }

    @Override
    public Single<String> register(String phoneNo, String smsCode, String psw) {
        // A linkedme channel is attached only when LinkedModel has one with non-empty text;
        // otherwise null is passed and the field is dropped from the form.
        String linkedChannel = null;
        LinkedInfo linkedInfo = LinkedModel.get().getLinkedInfo();
        if (linkedInfo != null && !TextUtils.isEmpty(linkedInfo.getChannel())) {
            linkedChannel = linkedInfo.getChannel();
        }
        return api.register(phoneNo, smsCode,
                DESAndBase64(psw), linkedChannel)
                .flatMap(new Function<RegisterResult, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(RegisterResult registerResult) throws Exception {
                        // Success yields only a message; signing in still takes a separate login
                        // call.
                        if (registerResult.isSuccess()) {
                            return Single.just("注册成功");
                        }
                        return Single.error(new Throwable(registerResult.getMessage()));
                    }
                })
                .compose(RxHelper.handleException())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Encrypts the given text with DesCipher.encrypt. Any exception is printed and an empty string
     * is returned, so the request then goes out with an empty password field.
     */
    private String DESAndBase64(String emailOrPhoneNo) {
        String encryptResult = "";
        try {
            encryptResult = DesCipher.encrypt(emailOrPhoneNo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return encryptResult;
    }

    /**
     * Requires a non-zero uid. The Single carries only a fixed success message or the server's
     * message; no result data is passed on.
     */
    @Override
    public Single<String> isBindPhone() {
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return Single.error(new Throwable("获取不到当前用户UID"));
        }
        return api.isBindPhone(String.valueOf(currentAccountInfo.getUid()))
                .flatMap(new Function<ServiceResult, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            return Single.just("获取手机绑定信息成功");
                        }
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Also requires a non-zero uid. The current ticket is sent as-is, even when empty, whereas
     * setLoginPwd and modifyLoginPwd refuse to run without one.
     */
    @Override
    public Single<String> bindPhone(String phoneNo, String smsCode) {
        if (currentAccountInfo == null || currentAccountInfo.getUid() == 0) {
            return Single.error(new Throwable("获取不到当前用户UID"));
        }
        return api.bindPhone(String.valueOf(currentAccountInfo.getUid()), phoneNo, smsCode, getTicket())
                .flatMap(new Function<ServiceResult, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(ServiceResult serviceResult) throws Exception {
                        if (serviceResult.isSuccess()) {
                            return Single.just("绑定手机成功");
                        }
                        return Single.error(new Throwable(serviceResult.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Puts empty objects in memory and in DemoCache, so the next start restores the empty state
     * rather than the old session. thirdUserInfo becomes null in memory but an empty ThirdUserInfo
     * on disk.
     */
    @Override
    public void reset() {
        currentAccountInfo = new AccountInfo();
        ticketInfo = new TicketInfo();
        thirdUserInfo = null;
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        DemoCache.saveTicketInfo(new TicketInfo());
        DemoCache.saveThirdUserInfo(new ThirdUserInfo());
    }

    /**
     * Returns the first ticket's value, or an empty string when ticketInfo or its list is null or
     * the list is empty. For example, a list of two tickets yields the first one. setLoginPwd and
     * modifyLoginPwd treat the empty string as no ticket.
     */
    @Override
    public String getTicket() {
        if (ticketInfo != null && ticketInfo.getTickets() != null && ticketInfo.getTickets().size() > 0) {
            return ticketInfo.getTickets().get(0).getTicket();
        }
        return "";
    }

    /**
     * Runs the reset request with blockingGet inside Single.create on an io thread, so the network
     * call executes on that thread. A non-success result emits the server message, and any thrown
     * exception is turned into text by OldHttpErrorHandleUtil.handle.
     */
    @Override
    public Single<String> requestResetPsw(String phoneNo, String smsCode, String newPsw) {
        return Single.create(new SingleOnSubscribe<String>() {
                    @Override
                    public void subscribe(SingleEmitter<String> emitter) throws Exception {
                        try {
                            ServiceResult serviceResult = api.requestResetPsw(phoneNo, UserUtils.getUserUid(), smsCode, DESAndBase64(newPsw)).blockingGet();
                            if (serviceResult.isSuccess()) {
                                emitter.onSuccess("重置密码成功");
                            } else {
                                emitter.onError(new Throwable(serviceResult.getMessage()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(new Throwable(OldHttpErrorHandleUtil.handle(e)));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置登录密码
     */
    @Override
    public Single<String> setLoginPwd(String phoneNo, String newPsw) {
        // The checks run in order: a missing uid is reported before a missing ticket.
        if (getCurrentUid() == 0) {
            return Single.error(new Throwable("没有uid"));
        } else if (TextUtils.isEmpty(getTicket())) {
            return Single.error(new Throwable("没有ticket信息"));
        }
        return api.setLoginPwd(phoneNo, newPsw, String.valueOf(getCurrentUid()), getTicket())
            .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                @Override
                public SingleSource<String> apply(ServiceResult<String> result) throws Exception {
                    if (result.isSuccess()) {
                        return Single.just("设置登录密码成功");
                    }
                    return Single.error(new Throwable(result.getMessage()));
                }
            })
            .compose(new BaseModel.Transformer<>());
    }

    /**
     * 修改登录密码
     */
    @Override
    public Single<String> modifyLoginPwd(String phone, String oldPsw, String newPsw) {
        // Only the ticket is checked here; the uid comes from UserUtils.getUserUid, and oldPsw is
        // sent as the pwd field.
        if (TextUtils.isEmpty(getTicket())) {
            return Single.error(new Throwable("没有ticket信息"));
        }
        return api.changeLoginPwd(phone, oldPsw, UserUtils.getUserUid(), newPsw, getTicket())
            .flatMap(new Function<ServiceResult<String>, SingleSource<? extends String>>() {
                @Override
                public SingleSource<? extends String> apply(ServiceResult<String> result) throws Exception {
                    if (result.isSuccess()) {
                        return Single.just("修改登录密码成功");
                    }
                    return Single.error(new Throwable(result.getMessage()));
                }
            })
            .compose(new BaseModel.Transformer<>());
    }

    /**
     * Authorizes with WeChat through ShareSDK, logs in on the server with the openid and unionid,
     * then signs into IM. The chain is subscribed on the main thread, where the ShareSDK
     * authorization is started.
     */
    @Override
    public Single<String> wxLogin() {
        return Single.create(e -> {
            wechat = ShareSDK.getPlatform(Wechat.NAME);
            // Fails at once when the platform is missing or ShareSDK reports no valid WeChat
            // client.
            if (wechat == null || !wechat.isClientValid()) {
                e.onError(new Throwable("未安装微信"));
                return;
            }

            // An existing authorization is removed so that showUser runs a fresh authorization
            // instead of reusing the old one.
            if (wechat.isAuthValid()) {
                wechat.removeAccount(true);
            }

            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                    // Only the user-info action completes the Single; other completed actions are
                    // ignored.
                    if (action == Platform.ACTION_USER_INFOR) {
                        String openId = platform.getDb().getUserId();
                        String unionId = platform.getDb().get("unionid");
                        Logger.d(platform.getDb().getUserGender() + "----openid" + openId + "unionid" + unionId + platform.getDb().getUserIcon());
                        // The profile is kept in memory and persisted; unlike the one built in
                        // qqLogin, this record also gets a platform label.
                        thirdUserInfo = new ThirdUserInfo();
                        thirdUserInfo.setPlatform("微信");
                        thirdUserInfo.setUserName(platform.getDb().getUserName());
                        thirdUserInfo.setUserGender(platform.getDb().getUserGender());
                        thirdUserInfo.setUserIcon(platform.getDb().getUserIcon());
                        DemoCache.saveThirdUserInfo(thirdUserInfo);
                        e.onSuccess(platform);
                    }
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    e.onError(new Throwable("获取微信信息失败"));
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    e.onError(new Throwable("微信登录取消"));
                }
            });

            // The listener is installed before showUser starts the authorization, so its result
            // reaches the emitter.
            wechat.SSOSetting(false);
            wechat.showUser(null);
        })
                .flatMap(new Function<Object, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(Object o) throws Exception {
                        // The emitted value is the Platform, cast back here. The openid is the
                        // platform db's user id and the unionid is read from its "unionid" key.
                        Platform platform = (Platform) o;
                        return thirdLogin(platform.getDb().getUserId(), platform.getDb().get("unionid"), TYPE_WECHAT_LOGIN);
                    }
                })
                .flatMap(new Function<String, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(String s) throws Exception {
                        return imLogin();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(s -> EventBus.getDefault().post(new LoginEvent()));
    }

    /**
     * Same flow as wxLogin, with the QQ platform and type 2. Here, errors also pass through
     * RxHelper.handleException before the LoginEvent step.
     */
    @Override
    public Single<String> qqLogin() {
        return Single.create(new SingleOnSubscribe<Platform>() {
            @Override
            public void subscribe(SingleEmitter<Platform> e) throws Exception {
                qq = ShareSDK.getPlatform(QQ.NAME);
                if (qq == null || !qq.isClientValid()) {
                    e.onError(new Throwable("未安装腾讯QQ或TIM"));
                    return;
                }

                if (qq.isAuthValid()) {//是否已经授权
                    qq.removeAccount(true); //移除授权
                }

                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                        if (action == Platform.ACTION_USER_INFOR) {
                            Logger.d("openid:" + platform.getDb().getUserId() + "    unionid:" + platform.getDb().get("unionid") + platform.getDb().getUserIcon());
                            thirdUserInfo = new ThirdUserInfo();
                            thirdUserInfo.setUserName(platform.getDb().getUserName());
                            thirdUserInfo.setUserGender(platform.getDb().getUserGender());
                            thirdUserInfo.setUserIcon(platform.getDb().getUserIcon());
                            DemoCache.saveThirdUserInfo(thirdUserInfo);
                            e.onSuccess(platform);
                            return;
                        }
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        e.onError(new Throwable("获取QQ登录信息错误"));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        e.onError(new Throwable("QQ登录取消"));
                    }
                });// 设置授权回调

                qq.SSOSetting(false);
                qq.showUser(null);//执行授权,获取用户信息
            }
        }).flatMap(new Function<Platform, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(Platform platform) throws Exception {
                return thirdLogin(platform.getDb().getUserId(), platform.getDb().get("unionid"), TYPE_QQ_LOGIN);
            }
        })
                .flatMap(new Function<String, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(String s) throws Exception {
                        return imLogin();
                    }
                })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxHelper.handleException())
        .doOnSuccess(s -> EventBus.getDefault().post(new LoginEvent()));
    }

    /**
     * Shared by both third-party logins: it sends grant_type "openid" with the platform ids, the
     * type as text, and the linkedme channel when one exists. The result runs through handleLogin,
     * so account and ticket are saved exactly as for a phone login.
     */
    private Single<String> thirdLogin(String openId, String unionId, int type) {
        String linkedChannel = null;
        LinkedInfo linkedInfo = LinkedModel.get().getLinkedInfo();
        if (linkedInfo != null && !TextUtils.isEmpty(linkedInfo.getChannel())) {
            linkedChannel = linkedInfo.getChannel();
        }
        return api.thirdLogin(ChannelUtils.getChannelName(),
                "YOUR_CLIENT_ID", "openid",
                "YOUR_CLIENT_SECRET",
                openId,
                unionId,
                String.valueOf(type),
                linkedChannel)
                .compose(handleLogin())
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Turns an OAuth LoginResult into a saved session. HTTP errors are first recovered: a
     * non-empty error body is parsed with Gson into a LoginResult and handled like a normal
     * response, so server codes sent with error statuses still reach the checks below. With no
     * body or an empty one, the original error continues.
     */
    public SingleTransformer<LoginResult, String> handleLogin() {
        return upstream -> upstream.onErrorResumeNext((Function<Throwable, SingleSource<LoginResult>>) throwable -> {
            if (throwable instanceof HttpException) {
                Response<?> response = ((HttpException) throwable).response();
                if (response.errorBody() == null) {
                    return Single.error(throwable);
                }
                // bytes() consumes the OkHttp error body, which can be read only once.
                byte[] data = response.errorBody().bytes();
                if (data.length <= 0) {
                    return Single.error(throwable);
                }
                Gson gson = new Gson();
                LoginResult loginResult = gson.fromJson(new String(data, StandardCharsets.UTF_8), LoginResult.class);
                return Single.just(loginResult);
            }
            return Single.error(throwable);
        }).compose(RxHelper.handleException())
                .flatMap(new Function<LoginResult, SingleSource<TicketResult>>() {
                    @Override
                    public SingleSource<TicketResult> apply(LoginResult loginResult) throws Exception {
                        // On success, the account is stored in memory and DemoCache and
                        // GetCurrentUidEvent(true) is posted before the ticket request, because
                        // requestTicket reads the new access token from currentAccountInfo.
                        if (loginResult.isSuccess()) {
                            currentAccountInfo = loginResult.getData();
                            DemoCache.saveCurrentAccountInfo(currentAccountInfo);
                            EventBus.getDefault().post(new GetCurrentUidEvent(true));
                            return requestTicket();
                        }
                        // For example, an error body that parses to code 408 becomes a
                        // BanAccountException built from its reason and date, while any other
                        // non-success code, such as 500, becomes a plain Throwable with the
                        // message.
                        if (loginResult.getCode() == CODE_BAN_ACCOUNT || loginResult.getCode() == CODE_BAN_DEVICE) {
                            return Single.error(new BanAccountException(loginResult.getReason(), loginResult.getDate()));
                        }
                        return Single.error(new Throwable(loginResult.getMessage()));
                    }
                })
                .flatMap(new Function<TicketResult, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(TicketResult ticketResult) throws Exception {
                        // The ticket is saved only on success. On failure, the account stays saved
                        // while the Single errors with the ticket message.
                        if (ticketResult.isSuccess()) {
                            ticketInfo = ticketResult.getData();
                            DemoCache.saveTicketInfo(ticketInfo);
                            return Single.just("登录成功!");
                        }
                        return Single.error(new Throwable(ticketResult.getMessage()));
                    }
                });
    }

}
