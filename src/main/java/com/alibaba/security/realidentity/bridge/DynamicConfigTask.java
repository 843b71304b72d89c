/*
 * Fetches dynamic configuration for a verify token on a background thread, then picks the next
 * verification path on the main thread. doInBackground runs fetchConfig, which builds the key list
 * and sends the request through sendRequest, blocking up to ten seconds. It then decodes and
 * parses the payload, writes the domain and web-view flags into the RPVerifyManager and
 * GetCacheDataManager singletons, and returns the config map. onResult either starts the native
 * flow or runs the supplied callback.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.security.biometrics.jni.ALBiometricsJni;
import com.alibaba.security.biometrics.service.common.GetCacheDataManager;
import com.alibaba.security.common.track.model.TrackLog;
import com.alibaba.security.realidentity.VerifyListener;
import com.alibaba.security.realidentity.business.dynamic.DynamicHttpRequest;
import com.alibaba.security.realidentity.business.dynamic.DynamicHttpResponse;
import com.alibaba.security.realidentity.http.base.RetrofitHttpCallback;
import com.alibaba.security.realidentity.http.model.HttpResponse;

import rp.verify.log.Logger2;
import app.common.sdk.core.util.Base64Utils;
import com.minevo.xchat_android_library.utils.json.JsonUtils;
import app.common.util.UrlUtils;
import app.common.sdk.core.util.WebViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 动态配置任务
 */
public class DynamicConfigTask extends AsyncConfigTask<Map<String, Object>> {

    private static final String tag = DynamicConfigTask.class.getSimpleName();
    public static final String[] types = new String[] {"BASIC"};

    /**
     * Set when fetchConfig begins; trackDynamicEnd subtracts it from the current time to report
     * the round-trip time.
     */
    private long startTime;
    /**
     * Written by whichever HTTP callback fires and read by sendRequest after the latch releases;
     * onError sets it to null.
     */
    private HttpResponse response;

    public DynamicConfigTask(Context context, String verifyToken, VerifyListener listener,
                             Runnable callback, VerifySession options) {
        super(context, verifyToken, listener, callback, options);
    }

    /**
     * Turns the asynchronous request into a blocking call: each callback stores its outcome and
     * counts down the one-count latch, so the background thread resumes as soon as any one fires.
     * It returns null on error, and if no callback arrives within ten seconds it returns whatever
     * response already holds, which is null for a fresh task.
     */
    private HttpResponse sendRequest(DynamicHttpRequest dynamicRequest) {
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            final com.alibaba.security.realidentity.http.base.HttpRequestModel httpRequest
                    = new com.alibaba.security.realidentity.http.base.HttpRequestModel(
                    DynamicHttpResponse.class,
                    new com.alibaba.security.realidentity.http.base.HttpRequestBody(
                            DynamicHttpRequest.class, dynamicRequest));
            HttpServiceManager.InstanceHolder.getInstance()
                    .getHttpService()
                    .request(httpRequest, new RetrofitHttpCallback() {

                        @Override
                        public final void onFailure(HttpResponse response) {
                            DynamicConfigTask.this.response = response;
                            latch.countDown();
                        }

                        @Override
                        public final void onError(Exception exception) {
                            RPVerifyManager.InstanceHolder.getInstance()
                                    .onTrackLog(TrackLog.createSimpleSdk(tag, "dynamicRequest",
                                            exception.getMessage()));
                            DynamicConfigTask.this.response = null;
                            latch.countDown();
                        }

                        @Override
                        public final void onSuccess(HttpResponse response) {
                            DynamicConfigTask.this.response = response;
                            latch.countDown();
                        }
                    });
            //设置最长拉取动态配置的时间10s
            latch.await(10, TimeUnit.SECONDS);
        } catch (Throwable ignore) {
            // An exception while building or sending, or an interrupted wait, is only tracked and
            // logged, and the method still returns the current response.
            RPVerifyManager.InstanceHolder.getInstance()
                .onTrackLog(TrackLog.createSimpleSdk(tag, "dynamicRequest", ignore.getMessage()));
            Logger2.logThrowable(tag, ignore);
        }
        return response;
    }

    /**
     * Returns null when the response is not a DynamicHttpResponse, carries no data, or its payload
     * does not parse; otherwise it returns the config map, which may itself be null.
     */
    private Map<String, Object> fetchConfig(String[] typesOfConfig) {
        //开始时间
        startTime = System.currentTimeMillis();
        List<String> configTypes = new ArrayList<String>();
        // H5_DOMAIN is always the first key and caller types follow, so passing {"BASIC"} gives
        // [H5_DOMAIN, BASIC] and passing no params gives just [H5_DOMAIN].
        configTypes.add("H5_DOMAIN");
        if (typesOfConfig != null && typesOfConfig.length > 0) {
            configTypes.addAll(Arrays.asList(typesOfConfig));
        }

        //请求拉取动态配置
        DynamicHttpRequest dynamicRequest = new DynamicHttpRequest();
        dynamicRequest.setVerifyToken(verifyToken);
        dynamicRequest.setKeys(configTypes);
        TrackLog trackLog = TrackLog.createDynamicBegin("", JsonUtils.toJson(dynamicRequest),
                "");
        RPVerifyManager.InstanceHolder.getInstance().onTrackLog(trackLog);

        HttpResponse httpResponse = sendRequest(dynamicRequest);

        /** 返回结果校验 */
        if (!(httpResponse instanceof DynamicHttpResponse)) {
            // Every exit after the request, failure or success, records exactly one dynamic-end
            // track entry.
            trackDynamicEnd(httpResponse, null);
            return null;
        }
        DynamicHttpResponse.Data data = ((DynamicHttpResponse) httpResponse).getData();
        if (data == null) {
            trackDynamicEnd(httpResponse, null);
            return null;
        }

        //对响应的配置信息进行解码和解密
        String dataStr = data.getData();
        if (!TextUtils.isEmpty(dataStr)) {
            // A non-empty payload is Base64-decoded and passed to ALBiometricsJni.dp; a failed
            // decode or an empty result leaves dataStr null before parsing.
            byte[] bytes = Base64Utils.decode(dataStr);
            dataStr = null != bytes ? ALBiometricsJni.dp(bytes) : null;
        }
        if (TextUtils.isEmpty(dataStr)) {
            dataStr = null;
        }

        //解密后的json字符串解析
        DynamicHttpResponse.DataConfig dataConfig = JsonUtils.parseObjectSafe(dataStr,
                DynamicHttpResponse.DataConfig.class, true);
        // The end entry is written before the null check, so an unparsable payload is still logged
        // with its round-trip time.
        trackDynamicEnd(httpResponse, dataConfig);
        /** 回传结果，设置域名 */
        if (dataConfig == null) {
            return null;
        }
        final String domain = dataConfig.getDomain();
        // An empty domain leaves the current verifyUrl untouched, while a non-empty one is stored
        // even when isValidUrl rejects it, and then only an error is logged.
        if (!TextUtils.isEmpty(domain)) {
            RPVerifyManager.InstanceHolder.getInstance().verifyUrl = domain;
        }
        if (!UrlUtils.isValidUrl(domain)) {
            Logger2.error(tag, "domain is illegal ,url is " + domain);
        }
        //拿到config配置
        Map<String, Object> config = dataConfig.getConfig();
        if (null != config) {
            // H5 views are used only when a WebView is available and rpsdkUseSystemWebView is not
            // "1"; for example, a supported WebView with the key absent gives true.
            RPVerifyManager.InstanceHolder.getInstance().useH5Tv = WebViewUtils.isWebViewSupported()
                    && !"1".equals((String) config.get("rpsdkUseSystemWebView"));
            // 未下发该配置项时默认开启
            boolean useHwMagicWindow = (config.get("rpUseHwMagicWindow") == null
                    || config.get("rpUseHwMagicWindow").equals("1"));
            // Any value other than "1", such as "0", turns the window flag off.
            GetCacheDataManager.getInstance().setUseHwMagicWindow(useHwMagicWindow);
        }
        return config;
    }

    /**
     * 动态配置拉取完成，打点日志
     *
     * @param httpResponse 动态配置的响应内容
     * @param dataConfig   data中的数据项
     */
    private void trackDynamicEnd(HttpResponse httpResponse,
                                 DynamicHttpResponse.DataConfig dataConfig) {
        TrackLog trackLog = TrackLog.createDynamicEnd("", JsonUtils.toJson(httpResponse),
                JsonUtils.toJson(dataConfig));
        trackLog.setRt(System.currentTimeMillis() - startTime);
        RPVerifyManager.InstanceHolder.getInstance().onTrackLog(trackLog);
    }

    @Override
    protected Map<String, Object> doInBackground(String... params) {
        //动态配置拉取
        return fetchConfig(params);
    }

    /**
     * 根据拉取的动态配置结果在主线程处理后续流程切换
     *
     * @param result doInBackground方法返回的处理结果
     */
    @Override
    public final void onResult(final Map<String, Object> result) {
        // The Context may have been collected while the request ran, and without it the native
        // flow cannot start, so the callback runs instead.
        Context context = contextRef.get();
        if (result != null && context != null) {
            //设置动态配置rpsdkToNativeSwitch项可以控制H5和native切换
            if ("1".equals(result.get("rpsdkToNativeSwitch"))) {
                // 切换到原生流程
                RPVerifyManager.InstanceHolder.getInstance().startVerify(context, listener);
            } else {
                // Any value other than "1", including a missing key, keeps the callback path.
                callback.run();
            }
        } else {
            callback.run();
        }
    }
}
