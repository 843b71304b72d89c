/*
 * Lazily created singleton that fetches version information through a service built by RxNet. It
 * unwraps the ServiceResult envelope and delivers the result on the main thread.
 */
package com.minevo.xchat_android_core.version;

import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.VersionInfo;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * desc   : 版本相关
 */
public class VersionModel extends BaseModel implements IVersionModel {

    private Api api;

    private VersionModel() {
        api = RxNet.create(Api.class);
    }

    /**
     * The holder defers creating the instance until get is first called, and class initialization
     * makes that creation happen once.
     */
    private static class VersionModelHolder {
        private static VersionModel instance = new VersionModel();
    }

    public static VersionModel get() {
        return VersionModelHolder.instance;
    }

    /**
     * 版本信息
     */
    @Override
    public Single<VersionInfo> getVersion(String sid) {
        // handleBeanData fails when the result is unsuccessful or its data is null.
        // handleSchedulers then subscribes on io and observes on the main thread.
        return api.getVersion(sid)
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {

        /**
         * 取得系统版本信息
         */
        @GET("version/get")
        Single<ServiceResult<VersionInfo>> getVersion(@Query("version") String sid);
    }

}
