package com.minevo.xchat_android_library.rxnet.callback;

/**
 * <pre>
 *     desc  : 返回类型解析
 * </pre>
 */


public interface ResponseCallback<T> {
    /**
     * 返回成功
     * @param data 封装好的数据
     */
    void onSuccess(T data);

    /**
     * 返回失败
     * @param errCode 失败码
     * @param errMsg 失败信息
     */
    void onFail(int errCode,String errMsg);
}
