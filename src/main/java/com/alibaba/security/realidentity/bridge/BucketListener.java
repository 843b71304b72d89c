package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.business.base.chain.BusinessType;
import com.alibaba.security.realidentity.business.bucket.BucketParams;

/**
 * Receives bucket lookup outcomes. Success and failure both say whether the bucket changed;
 * failure also gives the business type and an error code.
 */
public interface BucketListener {
   /**
	 * 获取桶信息成功回调
	 *
	 * @param params 桶参数
	 * @param isBucketChange 桶是否变化
	 */
	void onBucketResult(BucketParams params, boolean isBucketChange);

	/**
	 * 桶状态发生变化的回调
	 *
	 * @param currentLevelInfo 当前业务类型
	 * @param params 桶参数
	 * @param enableDowngrade 是否采用降级方式
	 */
	void onBucketStateChanged(BusinessType currentLevelInfo, BucketParams params, boolean enableDowngrade);

	/**
	 * 获取桶信息失败回调
	 * @param currentLevelInfo 当前业务类型
	 * @param params 桶参数
	 * @param errorCode 错误码
	 * @param isBucketChange 桶是否变化
	 */
	void onBucketFailed(BusinessType currentLevelInfo, BucketParams params, String errorCode, boolean isBucketChange);
}
