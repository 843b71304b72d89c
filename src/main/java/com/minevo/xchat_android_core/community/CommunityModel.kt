/*
 * Exposes the community feed's server calls as RxJava Singles: posting, deleting, liking,
 * reporting and greeting on posts; topic, post and notification lists; post detail; and comments.
 * Each public method passes its arguments to the matching method of the private Retrofit interface
 * Api. It then composes RxHelper.handleSchedulers() and one of two data transformers, which turn
 * the ServiceResult-wrapped response into the plain value the method returns. The one api instance
 * is the only state the calls share.
 */
package com.minevo.xchat_android_core.community

import com.minevo.xchat_android_core.UserUtils
import com.minevo.xchat_android_core.bean.response.ServiceResult
import com.minevo.xchat_android_core.utils.net.RxHelper
import com.minevo.xchat_android_library.rxnet.RxNet
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

object CommunityModel {

    /**
     * Built once, on first access to the object, by RxNet.create from the annotations on Api, and
     * reused by every method.
     */
    private val api: Api = RxNet.create(Api::class.java)

    /**
     * 发布动态
     */
    fun releaseDynamic(text: String,
                       voiceUrl: String? = null,
                       voiceSecond: Int? = null,
                       pictureUrls: List<String>? = null,
                       topicIds: List<Int>? = null): Single<String> {
        // The optional parameters default to null, and Retrofit leaves null form fields out, so a
        // text-only post sends only "text". Each element of pictureUrls and topicIds goes out as a
        // repeated field of the same name; topicIds is sent under "pyqTopicId".
        return api.releaseDynamic(text, voiceUrl, voiceSecond, pictureUrls, topicIds)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleStringData())
    }

    /**
     * 删除动态
     */
    fun deleteDynamic(pyqId: String): Single<String> {
        return api.deleteDynamic(pyqId)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleStringData())
    }

    /**
     * 获取动态话题
     */
    fun getDynamicTopic(type: Int): Single<List<DynamicTopic>> {
        // Every method composes the scheduler transformer first and the data transformer second.
        // handleBeanData is used where the wrapped value is an object or list, and
        // handleStringData where it is a String.
        return api.getDynamicTopics(type).compose(
            RxHelper.handleSchedulers()).compose(RxHelper.handleBeanData())
    }

    /**
     * 获取动态列表
     */
    fun getDynamicList(userId: Long, viewType: Int, page: Int, size: Int, pyqTopicId: String? = null): Single<List<DynamicInfo>> {
        // page and size are sent as pageNumber and pageSize. A null pyqTopicId leaves that query
        // parameter off the request.
        return api.getDynamicList(
            userId, viewType, page, size, pyqTopicId)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleBeanData())
    }

    /**
     * 获取动态通知列表
     */
    fun getDynamicNotification(lastId: Int?, size: Int): Single<List<DynamicNotifyInfo>> {
        // The uid is not a parameter; it is whatever UserUtils.getUserUid() returns at the moment
        // this method runs. A null lastId is left out of the query.
        return api.getDynamicNotification(
            UserUtils.getUserUid(), lastId, size)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleBeanData())
    }

    /**
     * 查看动态通知
     */
    fun viewDynamic(id: Int): Single<String> {
        return api.viewDynamic(id)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleStringData())
    }

    /**
     * 举报动态
     *
     * @param pyqId
     * @param reason
     */
    fun reportDynamic(pyqId: String, reason: String): Single<String> {
        return api.reportDynamic(pyqId, reason)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleStringData())
    }

    /**
     * 点赞动态
     *
     * @param pyqId pyqId
     */
    fun likeDynamic(pyqId: String): Single<String> {
        return api.likeDynamic(pyqId)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleStringData())
    }

    /**
     * 向动态所有者打招呼
     *
     * @param id id
     */
    fun greetDynamic(id: String): Single<String> {
        // The id argument is sent as the "pyqId" form field.
        return api.greetDynamic(id)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleStringData())
    }

    /**
     * 获取动态详情
     *
     * @param pyqId pyqId
     */
    fun getDynamicDetail(pyqId: String): Single<DynamicInfo> {
        // pyqId is substituted into the URL path rather than sent as a query parameter, and
        // Retrofit URL-encodes it there.
        return api.getDynamicDetail(pyqId)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleBeanData())
    }

    /**
     * 点赞评论
     *
     * @param commentId commentId
     */
    fun likeComment(commentId: String): Single<String> {
        return api.likeComment(commentId)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleStringData())
    }

    /**
     * 获取动态评论
     *
     * @param pyqId  pyqId
     * @param lastId lastId
     * @param size   size
     */
    fun getDynamicComment(pyqId: String, lastId: String?, size: Int): Single<List<CommentBean>> {
        // Comments are fetched by cursor rather than page number: lastId and size go into the
        // query, and a null lastId is omitted.
        return api.getDynamicComment(pyqId, lastId, size)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleBeanData())
    }

    /**
     * 评价动态
     *
     * @param pyqId              pyqId
     * @param referencePyqCommentId referencePyqCommentId
     * @param textComment        textComment
     */
    fun commentDynamic(pyqId: String, referencePyqCommentId: String?, textComment: String): Single<String> {
        // A null referencePyqCommentId is left out of the form body, so only pyqId and textComment
        // are sent.
        return api.commentDynamic(pyqId, referencePyqCommentId, textComment)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleStringData())
    }

    /**
     * 删除评论
     *
     * @param commentId commentId
     */
    fun deleteComment(commentId: String): Single<String> {
        return api.deleteComment(commentId)
            .compose(RxHelper.handleSchedulers())
            .compose(RxHelper.handleStringData())
    }

    /**
     * Every path starts with "/", so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL carries. The form-encoded POSTs send their arguments in the
     * request body. The GET and DELETE calls put theirs in the query string or the path.
     */
    private interface Api {

        @FormUrlEncoded
        @POST("/pyq/publish")
        fun releaseDynamic(@Field("text") text: String,
                           @Field("voiceUrl") voiceUrl: String?,
                           @Field("voiceSecond") voiceSecond: Int?,
                           @Field("pictureUrls") pictureUrls: List<String>?,
                           @Field("pyqTopicId") topicIds: List<Int>?): Single<ServiceResult<String?>?>

        @DELETE("/pyq")
        fun deleteDynamic(@Query("pyqId") pyqId: String): Single<ServiceResult<String?>?>

        @GET("/pyq/topic")
        fun getDynamicTopics(@Query("type") type: Int): Single<ServiceResult<List<DynamicTopic>?>?>

        @GET("/pyq/paginate")
        fun getDynamicList(@Query("userId") userId: Long,
                           @Query("viewType") viewType: Int,
                           @Query("pageNumber") page: Int,
                           @Query("pageSize") size: Int,
                           @Query("pyqTopicId") pyqTopicId: String?,
        ): Single<ServiceResult<List<DynamicInfo>?>>

        @GET("/pyq/notify")
        fun getDynamicNotification(@Query("uid") uid: Long,
                                   @Query("lastId") lastId: Int?,
                                   @Query("size") size: Int): Single<ServiceResult<List<DynamicNotifyInfo>?>>

        @FormUrlEncoded
        @POST("/pyq/notify/view")
        fun viewDynamic(@Field("id") id: Int): Single<ServiceResult<String?>?>

        @FormUrlEncoded
        @POST("/pyq/report")
        fun reportDynamic(@Field("pyqId") pyqId: String,
                          @Field("reason") reason: String): Single<ServiceResult<String?>?>

        @FormUrlEncoded
        @POST("/pyq/like")
        fun likeDynamic(@Field("pyqId") pyqId: String): Single<ServiceResult<String?>?>

        @FormUrlEncoded
        @POST("/pyq/greet")
        fun greetDynamic(@Field("pyqId") pyqId: String): Single<ServiceResult<String?>?>

        @GET("/pyq/{pyqId}")
        fun getDynamicDetail(@Path("pyqId") pyqId: String): Single<ServiceResult<DynamicInfo?>?>

        @FormUrlEncoded
        @POST("/pyq/comment/like")
        fun likeComment(@Field("commentId") commentId: String): Single<ServiceResult<String?>?>

        @GET("/pyq/comment")
        fun getDynamicComment(@Query("pyqId") pyqId: String,
                              @Query("lastId") lastId: String?,
                              @Query("size") size: Int): Single<ServiceResult<List<CommentBean>?>?>

        @FormUrlEncoded
        @POST("/pyq/comment")
        fun commentDynamic(@Field("pyqId") pyqId: String,
                           @Field("referencePyqCommentId") referencePyqCommentId: String?,
                           @Field("textComment") textComment: String): Single<ServiceResult<String?>?>

        @DELETE("/pyq/comment")
        fun deleteComment(@Query("commentId") commentId: String): Single<ServiceResult<String?>?>
    }
}
