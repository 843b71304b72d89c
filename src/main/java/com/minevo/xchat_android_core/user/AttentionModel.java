/*
 * Fetches a user's follow list and fan list from the server through a Retrofit interface built by
 * RxNet. Both requests return RxJava Singles that run on the IO scheduler and deliver on the
 * Android main thread. One shared instance is reached through get() and held in a lazily loaded
 * holder class. The follow list is unwrapped by hand, turning a failed response into an error that
 * carries the server message, while the fan list is unwrapped by RxHelper.handleBeanData.
 */
package com.minevo.xchat_android_core.user;

import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.result.AttentionListResult;
import com.minevo.xchat_android_core.bean.response.result.FansListResult;
import com.minevo.xchat_android_core.user.bean.AttentionInfo;
import com.minevo.xchat_android_core.user.bean.FansListInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import reactive.core.base.schedulers.SchedulerProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class AttentionModel extends BaseModel implements IAttentionModel {
    private static final String TAG = "AttentionModel";

    /**
     * Returns the single instance that is created when Helper is first loaded, which class
     * initialization does once.
     */
    public static AttentionModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Built together with the instance; both requests share it.
     */
    private final Api api = RxNet.create(Api.class);

    /**
     * The two endpoints take pageSize and pageNo in different orders, so each call site passes its
     * arguments to match its own signature.
     */
    interface Api {

        // 关注列表
        @GET("/fans/following")
        Single<AttentionListResult> getAllFans(
                @Query("uid") String uid,
                @Query("pageSize") String pageSize,
                @Query("pageNo") String pageNo);

        // 粉丝列表
        @GET("/fans/fanslist")
        Single<FansListResult> getFansList(
                @Query("uid") String uid,
                @Query("pageNo") String pageNo,
                @Query("pageSize") String pageSize);
    }

    @Override
    public Single<List<AttentionInfo>> getAttentionList(long uid, int pageNum, int pageSize) {
        // Numbers are sent as strings and pageSize goes before pageNum to match getAllFans; for
        // uid 42, page 1 and size 20 the query is uid=42, pageSize=20, pageNo=1.
        return api.getAllFans(String.valueOf(uid), String.valueOf(pageSize), String.valueOf(pageNum))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(attentionListResult -> {
                    // flatMap comes after observeOn, so this success check runs on the main
                    // thread.
                    if (attentionListResult.isSuccess()) {
                        return Single.just(attentionListResult.getData());
                    }
                    // A failed result becomes an error whose message is the server's, which
                    // subscribers receive in onError.
                    return Single.error(new Throwable(attentionListResult.getMessage()));
                });
    }

    @Override
    public Single<FansListInfo> getFansList(long uid, int pageNo, int pageSize) {
        // pageNo goes before pageSize here, matching getFansList, and the response is unwrapped to
        // FansListInfo by RxHelper.handleBeanData instead of a hand-written check.
        return api.getFansList(String.valueOf(uid), String.valueOf(pageNo), String.valueOf(pageSize))
                .compose(RxHelper.handleBeanData())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Holder whose INSTANCE is built on the first call to get().
     */
    private static final class Helper {
        public static final AttentionModel INSTANCE = new AttentionModel();
    }
}
