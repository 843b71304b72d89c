package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.FinishCallback;
import com.alibaba.security.realidentity.RPResult;

/**
 * Adds separate failure and success callbacks on top of FinishCallback; both carry the RPResult
 * and certToken.
 */
public abstract class ResultCallback extends FinishCallback {

    /**
     * 认证过程有异常时回调
     *
     * @param code    错误码
     * @param message 错误信息
     */
    public abstract void onFailure(RPResult result, String code, String message, String certToken);

    /**
     * 认证成功时回调
     *
     * @param verifyData 实人认证通过数据
     * @param certToken  认证凭证cert_token
     */
    public abstract void onSuccess(RPResult result, String verifyData, String certToken, String faceId);

}
