/*
 * Lazily created singleton that makes the withdrawal requests through a service built by RxNet.
 * Each response envelope becomes a value or a Throwable, and the returned Singles subscribe on io
 * and deliver on the main thread. A successful exchange posts ExchangeInfoEvent and a successful
 * account binding posts RefreshInfo on the default EventBus. TaxInfo is plain in-memory state: it
 * is written by setTaxInfo, read by getTaxInfo, and null until first set.
 */
package com.minevo.xchat_android_core.withdraw;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.google.gson.Gson;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.base.BaseModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.bean.response.result.ExchangeInfoResult;
import com.minevo.xchat_android_core.bean.response.result.WithdrawListResult;
import com.minevo.xchat_android_core.bean.response.result.WithdrawUserInfoResult;
import com.minevo.xchat_android_core.initial.bean.TaxInfo;
import com.minevo.xchat_android_core.pay.bean.ChargeLimitException;
import com.minevo.xchat_android_core.pay.bean.NotRealNameYetException;
import com.minevo.xchat_android_core.utils.APIEncryptUtil;
import com.minevo.xchat_android_core.utils.net.RxHelper;
import com.minevo.xchat_android_core.withdraw.bean.ExchangerInfo;
import com.minevo.xchat_android_core.withdraw.bean.RefreshInfo;
import com.minevo.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.minevo.xchat_android_core.withdraw.bean.WithdrwaListInfo;
import com.minevo.xchat_android_core.withdraw.event.ExchangeInfoEvent;
import com.minevo.xchat_android_library.rxnet.RxNet;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 提现model
 *
 */
public class WithdrawModel extends BaseModel implements IWithdrawModel {

    /**
     * Server code compared with the exchange response code to raise NotRealNameYetException.
     */
    public static final int NOT_REAL_NAME_BEFORE_WITHDRAW = 10111;//提现前未实名认证

    /**
     * Null until setTaxInfo is called; the singleton keeps it for the life of the process.
     */
    private TaxInfo taxInfo;
    /**
     * Built once in the constructor by RxNet.create from the Api interface below.
     */
    private final Api api;

    private WithdrawModel() {
        api = RxNet.create(Api.class);
    }

    /**
     * Holder idiom: INSTANCE is created on the first call to get, and class initialization makes
     * that happen once.
     */
    private static final class Helper {
        public static final WithdrawModel INSTANCE = new WithdrawModel();
    }

    public static WithdrawModel get() {
        return Helper.INSTANCE;
    }

    @Override
    public Single<String> getSmsCode(long uid, String ticket) {
        // The map only feeds APIEncryptUtil, which turns ticket and uid into one encrypted params
        // string and a matching sign.
        Map<String, String> param = new HashMap<String, String>();
        param.put("ticket", ticket);
        param.put("uid", String.valueOf(uid));
        String paramCa = null;
        String signCa = null;
        // If encryption or signing throws, the stack trace is printed and the request is still
        // sent with whichever of the two values is still null.
        try {
            paramCa = APIEncryptUtil.encryptParams(param);
            signCa = APIEncryptUtil.paramsToSign(param);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only handleSchedulers is applied, so an IOException reaches the caller unchanged, not as
        // the network message.
        return api.getSms(paramCa,signCa)
                .flatMap(new Function<ServiceResult, SingleSource<String>>() {

                    @Override
                    public SingleSource<String> apply(ServiceResult response) throws Exception {
                        // The server message is emitted on success as well, so the caller gets
                        // message text rather than data. A null response fails with an
                        // empty-message Throwable.
                        String message = response == null ? "" : response.getMessage();
                        if (response != null && response.isSuccess()) {
                            return Single.just(message);
                        } else {
                            return Single.error(new Throwable(message));
                        }
                    }
                }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public TaxInfo getTaxInfo() {
        return taxInfo;
    }

    @Override
    public Single<List<WithdrwaListInfo>> getWithdrawList() {
        // handleBeanData turns an unsuccessful result or a null list into an error, so an empty
        // list passes but a missing one fails.
        return api.getWithdrawList()
                .compose(RxHelper.<List<WithdrwaListInfo>>handleBeanData())
                .compose(RxHelper.<List<WithdrwaListInfo>>handleSchedulers());
    }

    @Override
    public Single<WithdrawInfo> getWithdrawUserInfo(long uid) {
        // Same unwrap as getWithdrawList, with the schedulers written out inline; uid is sent as a
        // decimal string query parameter.
        return api.getWithdrawInfo(String
                .valueOf(uid))
                .compose(RxHelper.<WithdrawInfo>handleBeanData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<ExchangerInfo> requestExchange(int pid, String paymentPwd, int type){
        // Each failure cause gets its own exception type, so callers can tell a missing real-name
        // check, a charge limit and other errors apart with instanceof.
        return api.requestExchange(String.valueOf(pid), paymentPwd, type)
                .flatMap(new Function<ExchangeInfoResult, SingleSource<ExchangerInfo>>() {
                    @Override
                    public SingleSource<ExchangerInfo> apply(ExchangeInfoResult withdrawResult)
                            throws Exception {
                        // A null result fails with a Throwable that has no message.
                        if (withdrawResult == null) {
                            return Single.error(new Throwable());
                        }
                        if(withdrawResult.isSuccess()) {
                            // Single.just rejects null, so a success with null data ends the
                            // stream with a NullPointerException.
                            return Single.just(withdrawResult.getData());
                        }else if(withdrawResult.getCode() == NOT_REAL_NAME_BEFORE_WITHDRAW){//提现前未实名认证
                            return Single.error(new NotRealNameYetException(withdrawResult.getMessage(),withdrawResult.getCode()));
                        }else if( withdrawResult.getCode() == 25006){
                            return Single.error(new ChargeLimitException(withdrawResult.getMessage(), withdrawResult.getCode()));
                        }
                        return Single.error(new Throwable(withdrawResult.getMessage()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<ExchangerInfo>() {
                    @Override
                    public void accept(ExchangerInfo exchangerInfo) throws Exception {
                        EventBus.getDefault().post(new ExchangeInfoEvent(exchangerInfo));
                    }
                });
    }

    @Override
    public Single<String> bindBank(
            String bankCardName, String bankCardNo, String bankName, String subBankName,  String captcha) {
        // The card fields travel as a JSON body built by Gson. Retrofit leaves out null query
        // parameters, so the Alipay fields are not sent, and captcha goes as the code parameter.
        Map<String, String> param = new HashMap<String, String>();
        param.put("bankCardName", bankCardName);
        param.put("bankCardNo", bankCardNo);
        param.put("bankName", bankName);
        param.put("subBankName", subBankName);
        return api.bindWithdrawAccount(null , null ,captcha, RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), new Gson()
                .toJson(param))).flatMap(new Function<ServiceResult, SingleSource<String>>() {

            @Override
            public SingleSource<String> apply(ServiceResult result) throws Exception {
                // A null or failed result fails with the server message or DEFAULT_MSG; success
                // emits a fixed confirmation string.
                if (result != null && result.isSuccess()) {
                    return Single.just("绑定成功");
                } else {
                    return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                }
            }
        }).doOnSuccess(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // This runs before the observeOn in handleSchedulers, on the thread that emits the
                // response, so RefreshInfo is not posted on the main thread.
                EventBus.getDefault().post(new RefreshInfo());
            }
        }).compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<String> binderAlipay(String aliPayAccount,  String aliPayAccountName,   String captcha) {
        // The mirror image of bindBank: the Alipay details go as query parameters and the body is
        // an empty JSON object.
        return api
                .bindWithdrawAccount(
                        aliPayAccount, aliPayAccountName, captcha, RequestBody
                                .create(
                                        MediaType
                                                .parse(
                                                        "application/json; charset=utf-8"),
                                        "{}"))
                .flatMap(new Function<ServiceResult, SingleSource<String>>() {

                    @Override
                    public SingleSource<String> apply(ServiceResult result) throws Exception {
                        if (result != null && result.isSuccess()) {
                            return Single.just("绑定成功");
                        } else {
                            return Single.error(new Throwable(RxHelper.getValidMessage(result)));
                        }
                    }
                })
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // As in bindBank, the event is posted before the hop to the main thread.
                        EventBus.getDefault().post(new RefreshInfo());
                    }
                })
                .compose(RxHelper.<String>handleSchedulers());
    }

    @Override
    public Single<String> agreeAgreement() {
        // The uid is read from AuthModel when this method is called, not at subscription.
        // handleStringData turns a success with null data into a placeholder string.
        return api.agreeAgreement(AuthModel.get().getCurrentUid())
                .compose(RxHelper.handleStringData())
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public void setTaxInfo(TaxInfo taxInfo) {
        this.taxInfo = taxInfo;
    }

    /**
     * Service definition. Paths start with a slash, so Retrofit resolves them against the host of
     * the base URL and drops any path the base URL has.
     */
    interface Api {

        @GET("/withDraw/findList")
        Single<WithdrawListResult> getWithdrawList();

        @GET("/withDraw/exchange")
        Single<WithdrawUserInfoResult> getWithdrawInfo(@Query("uid") String uid);

        /**
         * The response is an ExchangeInfoResult whose code requestExchange checks for the
         * real-name and charge-limit cases.
         */
        @POST("/withDraw/v2/withDrawCash")
        Single<ExchangeInfoResult> requestExchange(
                @Query("pid") String pid,
                @Query("paymentPwd") String paymentPwd,
                @Query("type") int type);

        /**
         * Shared by both binding methods: Alipay fields go as query parameters and bank fields as
         * the JSON body.
         */
        @POST("/withDraw/bound")
        Single<ServiceResult<Object>> bindWithdrawAccount(
                @Query("aliPayAccount") String account,
                @Query("aliPayAccountName") String accountName,
                @Query("code") String captcha,
                @Body RequestBody paras);

        /**
         * Form-encoded POST, so uid goes in the request body as a form field, not in the URL.
         */
        @POST("/withDraw/agreement")
        @FormUrlEncoded
        Single<ServiceResult<String>> agreeAgreement(@Field("uid") long uid);


        /**
         * Takes the encrypted params and sign built by getSmsCode; the raw ServiceResult type
         * declares no data type.
         */
        @POST("/withDraw/getSms")
        Single<ServiceResult> getSms(@Query("params") String params,
                                     @Query("sign") String sign);
    }
}
