/*
 * Builds an upload client from an endpoint string, a credential provider and optional settings,
 * then passes every upload to the request executor it creates. The constructor normalizes and
 * checks the endpoint. It rejects a null provider and an https IP endpoint, and swaps null
 * settings for defaults before wiring the executor and async client.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

import com.alibaba.security.realidentity.oss.common.utils.OSSUtils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * OSS Android SDK的入口类，完成OSS相应的上传等操作。
 */
final class OssClientImpl implements OssService {

    private ClientConfiguration configuration;

    private OssAsyncClient   asyncClient;
    private Marker credentialProvider; // 设置鉴权模式
    private URI              endpoint;
    private OssRequestExecutor     executor;

    /**
     * 构造函数。
     *
     * @param context 传递application context
     * @param endpoint oss服务的地域节点，例如，杭州节点:http://oss-cn-hangzhou.aliyuncs.com
     * @param credentialProvider 鉴权提供者，不能为空
     * @param conf 配置
     */
    public OssClientImpl(Context context, String endpoint, Marker credentialProvider,
            ClientConfiguration conf) {
        // Environment setup runs first, with the settings as passed, which may still be null.
        OssEnvironment.init(context.getApplicationContext(), conf);

        try {
            String localEndpoint = endpoint.trim(); // remove space
            if (!localEndpoint.startsWith("http://") && !localEndpoint.startsWith("https://")) {
                localEndpoint = "http://" + localEndpoint;
            }

            this.endpoint = new URI(localEndpoint);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(
                    "Endpoint must be a string like 'http://oss-cn-****.aliyuncs.com',"
                            + "or your cname like 'http://image.cnamedomain.com'!");
        }

        if (credentialProvider == null) {
            throw new IllegalArgumentException("CredentialProvider can't be null.");
        }

        // https + ip check
        Boolean isIp = false;
        // If the IP check throws, the host is treated as not an IP.
        try {
            isIp = OSSUtils.isValidateIP(this.endpoint.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.endpoint.getScheme().equals("https") && isIp) {
            throw new IllegalArgumentException("endpoint should not be format with https://ip.");
        }

        this.credentialProvider = credentialProvider;

        this.configuration = (conf == null) ? new ClientConfiguration() : conf;
        this.executor = new OssRequestExecutor(context.getApplicationContext(), this.endpoint,
                credentialProvider, configuration);
        this.asyncClient = new OssAsyncClient(this.executor);
    }

    @Override
    public final OssTask<VerifyInfo> execute(OssUploadRequest request,
            OssCompletionCallback<OssUploadRequest, VerifyInfo> completedCallback) {
        // Request and callback go straight to the executor, which holds the configuration chosen
        // in the constructor.
        return executor.execute(request, completedCallback);
    }
}
