package com.alibaba.security.realidentity;

/**
 * 已废弃
 */
@Deprecated
public interface ResultCallback {

    /**
     * 回调接口
     *
     * @param identityResult 业务执行结果信息
     * @param code 调用结果码
     */
    void onResult(ALRealIdentityResult identityResult, String code);
}
