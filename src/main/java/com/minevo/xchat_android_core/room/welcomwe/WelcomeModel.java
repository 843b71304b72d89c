/*
 * Fetches and updates welcome texts over HTTP through an Api proxy that RxNet builds from the
 * Retrofit-annotated interface in the constructor. Each call composes RxHelper's data transform,
 * which turns the ServiceResult envelope into its payload type, and then RxHelper's scheduler
 * transform, so callers get just the list or string. A lazily created, double-checked singleton is
 * exposed through get(), though the public constructor still allows separate instances.
 */
package com.minevo.xchat_android_core.room.welcomwe;

import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class WelcomeModel extends BaseModel implements IWelcomeModel {

    /**
     * Volatile so the unsynchronized first check in get() sees a fully constructed instance.
     */
    private static volatile WelcomeModel instance = null;

    private Api api;


    public WelcomeModel(){
        api = RxNet.create(Api.class);
    }

    public static WelcomeModel get(){
        if (instance == null) {
            synchronized (WelcomeModel.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // creating a model.
                if (instance == null) {
                    instance = new WelcomeModel();
                }
            }
        }
        return instance;
    }

    interface Api {
        @GET("/room/welcome")
        Single<ServiceResult<List<WelcomeInfo>>> requestWelcomeMessage();

        /**
         * The id and text go as query parameters on the POST, not in a request body.
         */
        @POST("/room/welcome/update")
        Single<ServiceResult<String>> updateWelcomeMessage(@Query("id") int id,
                                                           @Query("text") String text);
    }

    @Override
    public Single<List<WelcomeInfo>> requestMessages() {
        return api
                .requestWelcomeMessage()
                .compose(RxHelper.handleBeanData())
                .compose(RxHelper.<List<WelcomeInfo>>handleSchedulers());
    }

    @Override
    public Single<String> updateMessage(int id, String text) {
        // Uses the string variant of the data transform because the payload here is a String, not
        // a list.
        return api
                .updateWelcomeMessage(id, text)
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.<String>handleSchedulers());
    }
}
