/*
 * Performs the start step of a business flow. request takes the flow's start parameters, waits for
 * a light sensor reading, stores it in them and sends them as a PATCH. StartBucketWorker then
 * writes the response back into startParams and forwards it to the listener. The prepare, begin,
 * complete and notifyDone hooks do nothing here.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

import com.alibaba.security.biometrics.service.model.result.SensorInfo;
import com.alibaba.security.biometrics.service.sensor.SensorGetter;
import com.alibaba.security.realidentity.business.base.chain.BusinessType;
import com.alibaba.security.realidentity.business.bucket.BucketParams;
import com.alibaba.security.realidentity.business.start.StartHttpParams;
import com.alibaba.security.realidentity.http.HttpRequestHandler;
import com.alibaba.security.realidentity.http.base.RpcRequest;

import com.minevo.xchat_android_library.utils.json.JsonUtils;

/**
 * start 接口的调用实现.
 */
public final class StartBusiness extends BusinessStep {

    /**
     * start api的参数实例.
     */
    protected StartHttpParams startParams;

    /**
     * 初始化参数.
     *
     * @param context android的context
     */
    public StartBusiness(Context context) {
        super(context);

    }

    @Override
    public final String getMethodName() {
        return "startApiBegin";
    }

    @Override
    public final String getMethod() {
        return "startApiEnd";
    }

    @Override
    public final String getService() {
        return "identity";
    }

    @Override
    public final void prepare(BusinessFlow flow, BucketParams flowParams) {

    }

    @Override
    public final void begin(BusinessFlow flow) {

    }

    /**
     * 异步调用 start 接口.
     * 1. 得到光线传感器值
     * 2. 设置到start的httpparams 中，进行rpc 的远程调用.
     *
     * @param flow start接口的参数Chain flow数据类
     * @param callback 远程调用结果的回调
     */
    @Override
    public final void request(BusinessFlow flow, Listener callback) {
        // A null flow returns without calling the listener, so the step never reports an outcome.
        if (flow == null) {
            return;
        }
        // This is assigned before the sensor request because the asynchronous callback reads this
        // field, not the flow.
        startParams = flow.startParams;
        // 获取光强
        SensorGetter.getDefault().collectLightSensorInfo(new SensorGetter.SensorCallback() {
            @Override
            public final void onGetSensorValue(float value) {
                // 设置光强值
                SensorInfo sensorInfo = new SensorInfo(value);
                startParams.setSensorInfo(sensorInfo);

                trackEvent();
                final RpcRequest rpcRequest = startParams.getRpcRequest();

                HttpRequestHandler httpClient = HttpManager.Holder
                        .getInstance().getHttpClient();

                // With no HTTP client, nothing is sent and the listener is never called.
                if (httpClient != null) {
                    httpClient.patch(rpcRequest, new StartBucketWorker(StartBusiness.this, startParams, callback));
                }
            }
        });
    }

    @Override
    public final void complete(BusinessFlow flow, BucketParams params) {

    }

    @Override
    public final void notifyDone() {

    }

    @Override
    public final String getParams() {
        // Serializes the current startParams, which after a response are the ones
        // StartBucketWorker stored.
        return JsonUtils.toJson(startParams);
    }

    @Override
    public final BusinessType getBusinessType() {
        return BusinessType.START;
    }
}
