/*
 * Fetches the app's startup configuration, keeps it in memory and in DemoCache, and pushes parts
 * of it into other singletons. A connectivity receiver registered at construction calls init(true)
 * when the network is up and no request is running, and the first successful response unregisters
 * it. init is guarded by the requesting and success flags; on success it records the server
 * timestamp, calls cacheInitData and posts InitInfoUpdateEvent. getCacheInitInfo and
 * getLocalSplashVo read the cached data back, using the saved time to refresh or to drop the
 * splash, while downloadSplashPicture stores the image file path.
 */
package com.minevo.xchat_android_core.initial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.minevo.xchat_android_core.DemoCache;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.certification.BoradBindPhoneCertificationModel;
import com.minevo.xchat_android_core.certification.BoradCertificationModel;
import com.minevo.xchat_android_core.certification.CertificationModel;
import com.minevo.xchat_android_core.initial.bean.InitInfo;
import com.minevo.xchat_android_core.initial.bean.PrivacyAgreementInfo;
import com.minevo.xchat_android_core.initial.event.SplashComponentPictEvent;
import com.minevo.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.minevo.xchat_android_core.utils.CurrentTimeUtils;
import com.minevo.xchat_android_core.utils.SharedPreferenceUtils;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_core.withdraw.WithdrawModel;
import com.minevo.xchat_android_library.rxnet.RxNet;
import com.minevo.xchat_android_library.utils.NetworkUtils;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;

import reactive.core.base.schedulers.SchedulerProvider;
import chat.support.config.CurrentUserIdHolder;

/**
 * 初始化相关
 */

public class InitialModel extends BaseModel implements IInitialModel {

    /**
     * TIME_EXPIRED below is 86,400,000 ms (24 hours), the age past which getLocalSplashVo stops
     * returning the cached splash.
     */
    private static final String TAG = "InitialModel";
    //超时的时间
    private static final long TIME_EXPIRED = 1000 * 60 * 60 * 24;
    //单例
    private static volatile InitialModel model;
    //标识是否有请求
    private boolean requesting;
    //标识是否成功
    private boolean success;
    //Retrofit接口
    private final Api api = RxNet.create(Api.class);
    //接口拆分
    private interface Api {
        /**
         * 获取初始化信息
         */
        @GET("/client/init")
        Single<ServiceResult<InitInfo>> init();

        /**
         * Unwrapped by RxHelper.handleBeanData in getLatestPrivacyPolicy, whereas init hands its
         * ServiceResult to callers whole.
         */
        @GET("/client/getLatestPrivacyPolicy")
        Single<ServiceResult<PrivacyAgreementInfo>> getLatestPrivacyPolicy();

    }

    //本地缓存的InitInfo
    private InitInfo initInfo;
    //监听网络状态的广播
    private BroadcastReceiver receiver;

    /**
     * Private so instances come only from get(); construction registers the connectivity receiver
     * on the application context.
     */
    private InitialModel() {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //有网络
                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
                // init(true) ignores the success flag, so each reconnect seen before the first
                // success starts a new request.
                if (!requesting && isNetworkAvailable)
                    init(true).subscribe();
            }
        };
        try {
            // A failed registration is ignored, and the model then gets no automatic retries on
            // reconnect.
            BasicConfig.INSTANCE.getAppContext().registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            //注册广播失败时忽略
        }

    }

    /**
     * 缓存初始化的信息
     */
    private void cacheInitData(InitInfo initInfo) {
        // A response without data leaves both the memory copy and DemoCache unchanged.
        if (initInfo == null) {
            return;
        }
        this.initInfo = initInfo;
        //本地缓存
        DemoCache.saveInitInfo(initInfo);
        //缓存的时间
        DemoCache.saveInitInfoSavingTime(System.currentTimeMillis());

        //保存启动页图片
        if (initInfo.getSplashVo() != null) {
            // Splash info is saved before the download, so getLocalSplashVo can fetch again from
            // its pict URL if the file goes missing.
            DemoCache.saveSplashInfo(initInfo.getSplashVo());
            downloadSplashPicture(initInfo.getSplashVo().getPict());
        }

        if (initInfo.getTax() != null) {
            WithdrawModel.get().setTaxInfo(initInfo.getTax());
        }

        // Zero counts as absent here and for the rate below, so a response carrying 0 keeps the
        // previously stored value.
        if (initInfo.getExchangeGoldRate() != 0) {
            SharedPreferenceUtils.setExchangeGoldRate(initInfo.getExchangeGoldRate());
        }

        if (initInfo.getExchangeRate() != 0) {
            SharedPreferenceUtils.setExchangeRate(initInfo.getExchangeRate());
        }

        // The uid decides, yet both id and uid are stored; an empty uid leaves the earlier hall
        // values in place.
        if (!TextUtils.isEmpty(initInfo.getPublicChatRoomUid())) {
            PublicChatHallDataManager.get().setPublicChatHallId(initInfo.getPublicChatRoomId());
            PublicChatHallDataManager.get().setPublicChatHallUid(initInfo.getPublicChatRoomUid());
        }

        // Zero or empty ids keep the earlier CurrentUserIdHolder values, so this method only
        // replaces them with non-empty ones.
        if (initInfo.getCustomerUid()!=0)
            CurrentUserIdHolder.customerUid = initInfo.getCustomerUid();
        if (initInfo.getSystemMessageUid()!=0)
            CurrentUserIdHolder.systemMessageUid = initInfo.getSystemMessageUid();
        if (initInfo.getSecretaryUid()!=0)
            CurrentUserIdHolder.secretaryUid = initInfo.getSecretaryUid();
        if (!TextUtils.isEmpty(initInfo.getHallMessageUid()))
            CurrentUserIdHolder.hallMessageUid = initInfo.getHallMessageUid();
        // Unlike the fields above, the three certification types are set with no guard.
        CertificationModel.get().setCertificationType(initInfo.getCertificationType());
        BoradCertificationModel.get().setCertificationType(initInfo.getBroadCertified());
        BoradBindPhoneCertificationModel.get().setCertificationType(initInfo.getBroadBindPhone());
    }

    /**
     * 缓存启动页的图片
     */
    private void downloadSplashPicture(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The download is skipped only when the URL equals the stored picture value and a file
        // exists at that path.
        if (url.equals(DemoCache.readSplashPicture())) {
            //url相同，检查一下文件是不是存在
            File file = new File(url);
            if (file.exists()) { //如果存在图片就直接不用下载
                return;
            }
        }

        // Integer.MIN_VALUE for both sizes asks Glide for the original size; get() blocks, which
        // is why this runs on the io scheduler.
        Single.create(emitter -> {
            //原始尺寸
            Future<File> futureTarget =
                    com.bumptech.glide.Glide.with(BasicConfig.INSTANCE.getAppContext())
                            .asFile()
                            .load(url)
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            try {
                File cacheFile = futureTarget.get();
                if (cacheFile != null) {
                    DemoCache.saveSplashPicture(cacheFile.getAbsolutePath());
                }
                emitter.onSuccess(true);
            } catch (Exception e) {
                // An empty stored path makes getLocalSplashVo return null until a later download
                // succeeds.
                DemoCache.saveSplashPicture("");
                emitter.onError(e);
            }
        })
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.io())
                .subscribe(aBoolean -> EventBus.getDefault().post(new SplashComponentPictEvent()));
    }

    //单例模式
    public static InitialModel get() {
        // Double-checked locking on the volatile field creates the instance at most once.
        if (model == null) {
            synchronized (InitialModel.class) {
                if (model == null) {
                    model = new InitialModel();
                }
            }
        }
        return model;
    }

    /**
     * 取最近缓存的初始化信息
     */
    @Override
    public InitInfo getCacheInitInfo() {
        // 如果时间超过一定时间就重新初始化
        long time = System.currentTimeMillis() - DemoCache.readInitInfoSavingTime();
        // 10 minutes is 600,000 ms; an older save time starts a background refresh while a value
        // is still returned at once.
        if (time > 1000 * 60 * 10) {
            //重新初始化一次
            init(true).subscribe();
        }
        // Memory first, then DemoCache; only when both are missing is an empty InitInfo returned,
        // so the result is never null.
        if (initInfo != null) {
            return initInfo;
        }
        InitInfo tempInitInfo = DemoCache.readInitInfo();
        if (tempInitInfo == null) {
            //重新初始化一次
            init(true).subscribe();
            return new InitInfo();
        }
        return tempInitInfo;
    }

    /**
     * 获取初始化信息
     *
     * @param checkNetwork 为true时即使已经成功也重新请求
     * @return (initData,InitInfo)
     */
    @Override
    public Single<ServiceResult<InitInfo>> init(boolean checkNetwork) {
        //判断是否需要重新服务器获取信息
        if (!checkNetwork && success || requesting) {
            // && binds before ||, so this rejects init(false) after a success and any call while a
            // request is pending; init(true) after a success proceeds.
            return Single.error(new Exception("已经请求成功了或在请求了!"));
        } else {
            // Set when the Single is built, not on subscribe; doFinally clears it on success,
            // error or disposal.
            requesting = true;  //正在请求（开始请求）
            return api.init()
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> requesting = false)  //请求结束
                    .doOnSuccess(serviceResult -> {
                        // From now on init(false) is rejected, and the reconnect retries end
                        // because the receiver is unregistered below.
                        success = true; //根据标识下次就不会重新走网络请求
                        //取消网络的广播
                        if (receiver != null) {
                            BasicConfig.INSTANCE.getAppContext().unregisterReceiver(receiver);
                            receiver = null;
                        }
                        if (serviceResult != null) {
                            //更新api使用的时间
                            CurrentTimeUtils.initTime(serviceResult.getTimestamp());

                            InitInfo initInfo = serviceResult.getData();
                            cacheInitData(initInfo);
                            // Posted even when getData is null, in which case cacheInitData
                            // changed nothing.
                            EventBus.getDefault().post(new InitInfoUpdateEvent());  //通知缓存数据更新
                        }
                    }).subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * 取出本地缓存的启动页面信息
     *
     * @return 返回启动页面信息
     */
    @Override
    public SplashComponent getLocalSplashVo() {
        //默认两个时间差为24小时，看是否需要去取最新的时间
        long time = System.currentTimeMillis() - DemoCache.readInitInfoSavingTime();
        // Example: saved 25 hours ago gives 90,000,000 ms, above 86,400,000, so no splash is
        // shown.
        if (time > TIME_EXPIRED) {
            return null;
        }
        SplashComponent localSplash = DemoCache.readSplashInfo();
        if (localSplash == null) {
            return null;
        }

        String pictPath = DemoCache.readSplashPicture();
        if (TextUtils.isEmpty(pictPath)) {
            return null;
        }

        //图片下载的地址存在
        File pict = new File(pictPath);
        // File removed since download: fetch it again from the stored URL but show no splash this
        // time.
        if (!pict.exists()) {
            downloadSplashPicture(localSplash.getPict());
            return null;
        }
        return localSplash;
    }

    /**
     * 获取平台隐私协议
     */
    @Override
    public Single<PrivacyAgreementInfo> getLatestPrivacyPolicy() {
        return api.getLatestPrivacyPolicy()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }
}
