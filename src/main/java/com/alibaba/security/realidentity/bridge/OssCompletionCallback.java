package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.oss.ClientException;
import com.alibaba.security.realidentity.oss.ServiceException;
import com.alibaba.security.realidentity.oss.model.OSSRequest;

/**
 * oss上传成功或失败后的回调接口。
 *
 * @param <T1> {@link com.alibaba.security.realidentity.oss.model.OSSRequest}子类。
 * @param <T2> {@link BaseInfo}子类。
 */
public interface OssCompletionCallback<T1 extends OSSRequest, T2 extends BaseInfo> {
    /**
     * 成功后的回调接口。
     *
     * @param request oss请求
     * @param result 结果
     */
    void onSuccess(T1 request, T2 result);


    /**
     * 失败后的回调接口。
     *
     * @param request 请求
     * @param clientException client exception
     * @param serviceException service exception
     */
    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
