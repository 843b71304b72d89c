package com.alibaba.security.realidentity.bridge;

/**
 * Progress is reported as a pair of raw counts, not a percentage.
 */
public interface ProgressCallback<T> {
    /**
     * 回调函数
     *
     * @param done  完成数量
     * @param total 总数量
     */
    void onProgress(long done, long total);

}
