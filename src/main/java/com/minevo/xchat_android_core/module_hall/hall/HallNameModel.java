/*
 * Sends a hall rename request as the logged-in user and, on success, emits the name that was
 * submitted. get() returns a lazily created singleton that holds the proxy.
 */
package com.minevo.xchat_android_core.module_hall.hall;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class HallNameModel extends BaseModel implements IHallNameModel {

    private static final String TAG = "HallNameModel";

    private final Api api = RxNet.create(Api.class);

    public static HallNameModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public Single<String> updateHallName(String hallName) {
        // Success emits the hallName argument rather than a value from the response, so callers
        // can show the new name without fetching it again. Failure yields an error carrying the
        // server's message.
        return api
                .updateHallName(AuthModel.get().getCurrentUid(), hallName)
                .compose(RxHelper.handleSchAndExce())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(hallName);
                    }
                    return Single.error(new Throwable(result.getMessage()));
                });
    }

    private static final class Helper {
        public static final HallNameModel INSTANCE = new HallNameModel();
    }

    interface Api {

        /**
         * POST whose uid and hallName go in the URL query string, not in a form body.
         */
        @POST("/hall/updateHallName")
        Single<ServiceResult> updateHallName(@Query("uid") long uid, @Query("hallName") String hallName);

    }
}
