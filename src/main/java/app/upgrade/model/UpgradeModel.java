package app.upgrade.model;

import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;

/**
 * Asks the server for the newest app version.
 */
public class UpgradeModel {

    private final Api api;

    private UpgradeModel() {
        api = RxNet.create(Api.class);
    }

    private static class Holder {
        private static final UpgradeModel INSTANCE = new UpgradeModel();
    }

    public static UpgradeModel get() {
        return Holder.INSTANCE;
    }

    public Single<UpgradeInfo> getNewestVersion() {
        return api.getNewestVersion()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.handleSchedulers());
    }

    private interface Api {
        @GET("version/newest")
        Single<ServiceResult<UpgradeInfo>> getNewestVersion();
    }
}
