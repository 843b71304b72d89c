/*
 * Wraps the hall and clan HTTP endpoints as RxJava Singles, reached through the lazily created
 * singleton from get(). Each public method calls the private Api proxy, and most action methods
 * fill in the logged-in user's id from AuthModel. Each method then either composes an RxHelper
 * transformer to unwrap the ServiceResult, or checks isSuccess itself. In that second case a
 * success becomes a fixed status string or the response data, and a failure becomes an error
 * carrying the server's message. setManager, removeManager and getHallManagerAuths set their
 * threading directly, subscribing on the io scheduler and observing on the Android main thread.
 */
package com.minevo.xchat_android_core.module_hall.hall;

import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.module_hall.hall.bean.ApplyResult;
import com.minevo.xchat_android_core.module_hall.hall.bean.AuthInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.AuthListResult;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanAndHallInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.ClanInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.HallMenuByUidResult;
import com.minevo.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.OptionInfo;
import com.minevo.xchat_android_core.module_hall.hall.bean.OwnerHallInfo;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_library.rxnet.RxNet;

import reactive.core.base.schedulers.SchedulerProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class HallModel extends BaseModel implements IHallModel {

    /**
     * Proxy built by RxNet from the annotated Api interface below; every public method sends its
     * request through it, so endpoint paths and parameter names are defined only in Api.
     */
    private final Api api = RxNet.create(Api.class);

    /**
     * Returns the instance held by Helper; the JVM initializes that holder class on the first
     * call, so the model and its api proxy are created lazily.
     */
    public static HallModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public Single<ListMemberInfo> getHallAllMembers(long hallId, int page, int pageSize) {
        // Paged member list of a hall with no search text; queryHallMembers hits the same endpoint
        // with a queryStr added.
        return api.getAllMembers(hallId, page, pageSize).compose(RxHelper.handleCommon(ListMemberInfo::new));
    }

    @Override
    public Single<String> removeFromHall(long targetUid) {
        // Sends the logged-in user as uid and the member to drop as targetUid; the member list in
        // the response body is not read. Success becomes a fixed Chinese confirmation string meant
        // for display, and failure becomes an error whose message comes from
        // RxHelper.getValidMessage.
        return api
                .remove(AuthModel.get().getCurrentUid(), targetUid)
                .compose(RxHelper.handleSchAndExce())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just("移除公会成员成功");
                    }
                    return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                });
    }

    @Override
    public Single<String> inviteMember(long targetUid) {
        // Same success/failure mapping as removeFromHall: the current user invites targetUid, and
        // success emits a fixed invitation-succeeded string.
        return api
                .invite(AuthModel.get().getCurrentUid(), targetUid)
                .compose(RxHelper.handleSchAndExce())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just("邀请成功");
                    }
                    return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                });
    }

    @Override
    public Single<OwnerHallInfo> getOwnerHallInfo(long targetUid) {
        // The caller is identified from AuthModel, while targetUid is the user whose owned hall is
        // looked up.
        return api.getOwnerHallInfo(AuthModel.get().getCurrentUid(), targetUid)
                .compose(RxHelper.handleCommon(OwnerHallInfo::new));
    }

    @Override
    public Single<HallInfo> getHallInfo(long uid, long hallId) {
        // Hall details are requested as the logged-in user, whose id is read from AuthModel when
        // this method runs.
        return api.getHallInfo(AuthModel.get().getCurrentUid(), hallId)
                .compose(RxHelper.handleCommon(HallInfo::new));
    }

    @Override
    public Single<String> quit(long uid) {
        // Here uid comes from the caller, and the failure message is the raw result.getMessage()
        // rather than getValidMessage. The success text reports the application as submitted, not
        // as completed.
        return api.quit(uid)
                .compose(RxHelper.handleSchAndExce())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just("您的申请已提交");
                    }
                    return Single.error(new Throwable(result.getMessage()));
                });
    }

    @Override
    public Single<String> applyJoinHall(long hallId) {
        // Scheduling and exception handling are composed as two separate steps here, and the
        // scheduler transformer is applied first.
        return api.applyHall(AuthModel.get().getCurrentUid(), hallId)
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.handleException())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just("申请成功");
                    }
                    return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                });
    }

    @Override
    public Single<ListMemberInfo> queryHallMembers(long hallId, String queryStr, int page, int pageSize) {
        // queryStr narrows the /hall/listMembers results; this is the search variant of
        // getHallAllMembers.
        return api.queryHallMembers(hallId, queryStr, page, pageSize).compose(RxHelper.handleCommon(ListMemberInfo::new));
    }

    @Override
    public Single<ApplyResult> dealApply(String applyId, int type) {
        // applyId becomes the full request URL (see dealApply in Api). The current uid is turned
        // into a String by concatenation because that endpoint declares uid as a String query.
        return api.dealApply(applyId, type, AuthModel.get().getCurrentUid() + "").compose(RxHelper.handleCommon(ApplyResult::new));
    }

    @Override
    public Single<String> setManager(long targetUid, long hallId) {
        // Threading is set here directly instead of through RxHelper, and no exception transformer
        // is applied. Network errors therefore reach the subscriber unchanged, while a non-success
        // result becomes an error with the server message.
        return api.setManager(AuthModel.get().getCurrentUid(), targetUid, hallId)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just("success");
                    }
                    return Single.error(new Throwable(result.getMessage()));
                });
    }

    @Override
    public Single<String> removeManager(long targetUid, long hallId) {
        // Same threading and result handling as setManager, against /hall/removeManager.
        return api.removeManager(AuthModel.get().getCurrentUid(), targetUid, hallId)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just("success");
                    }
                    return Single.error(new Throwable(result.getMessage()));
                });
    }

    @Override
    public Single<List<AuthInfo>> getHallAuths(long uid, int roleType) {
        // Returns the auth list for a uid and role type; the ArrayList constructor reference is
        // passed to RxHelper.handleCommon together with the AuthListResult response.
        return api.getHallAuths(uid, roleType).compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<List<AuthInfo>> getHallManagerAuths(long managerUid) {
        // Reads managerUid's permissions as seen by the current user. On success the result's data
        // list is emitted directly, without the handleCommon unwrapping that getHallAuths uses.
        return api
                .getHallManagerAuths(AuthModel.get().getCurrentUid(), managerUid)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just(result.getData());
                    }
                    return Single.error(new Throwable(result.getMessage()));
                });
    }

    @Override
    public Single<String> setHallManagerAuths(long managerUid, long hallId, String authStr) {
        // authStr is sent verbatim as a query parameter; this method neither builds nor checks its
        // contents.
        return api.setHallManagerAuths(AuthModel.get().getCurrentUid(), managerUid, hallId, authStr)
                .compose(RxHelper.handleSchAndExce())
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        return Single.just("success");
                    }
                    return Single.error(new Throwable(result.getMessage()));
                });
    }

    @Override
    public Single<ListMemberInfo> getHallManager(long hallId) {
        return api.getHallManager(hallId).compose(RxHelper.handleCommon(ListMemberInfo::new));
    }

    @Override
    public Single<List<OptionInfo>> getHallMenusByUid(long uid) {
        return api.getHallMenusByUid(uid).compose(RxHelper.handleCommon(ArrayList::new));
    }

    @Override
    public Single<ListMemberInfo> getClanAllMembers(long uid, int page, int pageSize) {
        // Clan member listing is keyed by a user id rather than a clan id; queryClanMembers adds
        // queryStr to the same /clan/listMember endpoint.
        return api.getClanAllMembers(uid, page, pageSize).compose(RxHelper.handleCommon(ListMemberInfo::new));
    }

    @Override
    public Single<ListMemberInfo> queryClanMembers(long uid, String queryStr, int page, int pageSize) {
        return api.queryClanMembers(uid, queryStr, page, pageSize).compose(RxHelper.handleCommon(ListMemberInfo::new));
    }

    @Override
    public Single<List<HallInfo>> getClanHallList(long clanId) {
        // handleCommon is called without a constructor reference here and in the next two methods,
        // unlike the list and info calls above.
        return api.getClanHallList(clanId).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<ClanAndHallInfo> getUserHallAndClan(long uid) {
        return api.getUserHallAndClan(uid).compose(RxHelper.handleCommon());
    }

    @Override
    public Single<List<ClanInfo>> getClanRankList() {
        return api.getClanRankList().compose(RxHelper.handleCommon());
    }

    /**
     * Holder class whose static field is created once, when get() first touches it.
     */
    private static final class Helper {
        public static final HallModel INSTANCE = new HallModel();
    }

    /**
     * Endpoint declarations consumed by RxNet.create. In Retrofit, paths that begin with a slash
     * resolve against the host root of the base URL.
     */
    private interface Api {

        /**
         * Same path as queryHallMembers; the two differ only by the queryStr parameter.
         */
        @GET("/hall/listMembers")
        Single<ServiceResult<ListMemberInfo>> getAllMembers(@Query("hallId") long hallId,
                                                            @Query("page") int page,
                                                            @Query("pageSize") int pageSize);

        @GET("/clan/listMember")
        Single<ServiceResult<ListMemberInfo>> getClanAllMembers(@Query("uid") long uid,
                                                                @Query("page") int page,
                                                                @Query("pageSize") int pageSize);

        /**
         * Form-encoded POST, so uid and targetUid travel in the request body. The later POSTs
         * instead put their parameters in the URL query.
         */
        @FormUrlEncoded
        @POST("/hall/remove")
        Single<ServiceResult<ListMemberInfo>> remove(@Field("uid") long uid,
                                                     @Field("targetUid") long targetUid);

        @FormUrlEncoded
        @POST("/hall/apply")
        Single<ServiceResult<Void>> applyHall(@Field("uid") long uid, @Field("hallId") long hallId);

        @FormUrlEncoded
        @POST("/hall/invite")
        Single<ServiceResult<Void>> invite(@Field("uid") long uid, @Field("targetUid") long targetUid);

        @GET("/hall/getOwnerHallInfo")
        Single<ServiceResult<OwnerHallInfo>> getOwnerHallInfo(@Query("uid") long uid, @Query("targetUid") long targetUid);

        @GET("/hall/getHallInfo")
        Single<ServiceResult<HallInfo>> getHallInfo(@Query("uid") long uid, @Query("hallId") long hallId);

        /**
         * Declared with a raw ServiceResult, so no typed data is read from the reply; only success
         * and message are used.
         */
        @POST("/hall/quit")
        Single<ServiceResult> quit(@Query("uid") long uid);

        @GET("/hall/listMembers")
        Single<ServiceResult<ListMemberInfo>> queryHallMembers(@Query("hallId") long hallId,
                                                               @Query("queryStr") String queryStr,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

        @GET("/clan/listMember")
        Single<ServiceResult<ListMemberInfo>> queryClanMembers(@Query("uid") long uid,
                                                               @Query("queryStr") String queryStr,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

        @Headers("need_update_url:false")
        @POST
        Single<ServiceResult<ApplyResult>> dealApply(@Url String applyId, @Query("type") int type, @Query("uid") String uid);

        @POST("/hall/setManager")
        Single<ServiceResult> setManager(@Query("uid") long uid, @Query("targetUid") long targetUid, @Query("hallId") long hallId);

        @POST("/hall/removeManager")
        Single<ServiceResult> removeManager(@Query("uid") long uid, @Query("targetUid") long targetUid, @Query("hallId") long hallId);

        /**
         * Responds with AuthListResult rather than ServiceResult; getHallManagerAuths reads
         * isSuccess, getMessage and getData from it.
         */
        @POST("/hallAuth/getHallAuths")
        Single<AuthListResult> getHallAuths(@Query("uid") long uid, @Query("roleType") int roleType);

        @POST("/hallAuth/getHallManagerAuths")
        Single<AuthListResult> getHallManagerAuths(@Query("uid") long uid, @Query("managerUid") long managerUid);

        @POST("/hallAuth/setHallManagerAuths")
        Single<ServiceResult> setHallManagerAuths(@Query("uid") long uid, @Query("managerUid") long managerUid,
                                                  @Query("hallId") long hallId, @Query("authStr") String authStr);

        @GET("/hall/getHallManager")
        Single<ServiceResult<ListMemberInfo>> getHallManager(@Query("hallId") long hallId);

        @POST("/hallAuth/getHallMenusByUid")
        Single<HallMenuByUidResult> getHallMenusByUid(@Query("uid") long uid);

        @GET("/clan/listHall")
        Single<ServiceResult<List<HallInfo>>> getClanHallList(@Query("clanId") long clanId);

        @GET("/clan/getUserHallAndClan")
        Single<ServiceResult<ClanAndHallInfo>> getUserHallAndClan(@Query("uid") long uid);

        @GET("/clan/income/listRank")
        Single<ServiceResult<List<ClanInfo>>> getClanRankList();

    }
}
