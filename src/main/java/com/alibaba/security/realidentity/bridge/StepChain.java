/*
 * Links business steps into a chain. run() executes this node's step and routes its outcome. On
 * success with a nested chain set, the flow delivers its next business type and the nested chain
 * runs. Otherwise the outcome walks the next links, calling begin() after success, prepare() after
 * failure or complete() after a cancel on each later step. Only the last node's callback hears the
 * result, and only when isSafe is true.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.business.base.chain.BusinessType;
import com.alibaba.security.realidentity.business.bucket.BucketParams;

/**
 * 业务流程实体，用来关联上下一级业务，整理成链式流程
 */
public final class StepChain {
    /**
     * 流程回调，用来通知流程完成
     */
    private BusinessListener callback;

    /**
     * 当前的业务步骤
     */
    private final BusinessStep step;

    /**
     * 下一级的流程
     */
    StepChain next;

    /**
     * 当前流程结束之后，回调BusinessListener之前的下个流程
     */
    StepChain nested;

    int depth;

    /**
     * 构造函数
     * @param step 当前流程业务
     */
    public StepChain(BusinessStep step) {
        this.step = step;
    }

    /**
     * 构造函数
     * @param step 当前流程业务
     * @param callback 流程完成回调接口
     */
    public StepChain(BusinessStep step, BusinessListener callback) {
        this.step = step;
        this.callback = callback;
    }

    /**
     * 执行流程
     * @param businessFlow 业务流程
     */
    public final void run(final BusinessFlow businessFlow) {
        step.execute(businessFlow, new BucketListener() {
            @Override
            public void onBucketResult(BucketParams params, boolean isSafe) {
                // nested is consulted only on success, while failure and cancel always go down the
                // next links. deliverNext() runs first so the flow's params for the next type
                // exist before the nested step executes.
                if (nested != null) {
                    businessFlow.deliverNext();
                    nested.run(businessFlow);
                } else {
                    finishWithSuccess(businessFlow, params, isSafe);
                }
            }

            @Override
            public void onBucketFailed(BusinessType businessType, BucketParams params, String errorMessage, boolean isSafe) {
                finishWithError(businessType, businessFlow, params, errorMessage, isSafe);
            }

            @Override
            public void onBucketStateChanged(BusinessType businessType, BucketParams params, boolean isSafe) {
                finishWithResult(businessType, businessFlow, params, isSafe);
            }
        });
    }

    /**
     * Calls begin() on each following step in turn. At the tail, success reaches the callback as
     * onSuccess(), and only when isSafe is true.
     */
    final void finishWithSuccess(BusinessFlow flow, BucketParams params, boolean isSafe) {
        if (next != null) {
            next.runBegin(flow, params, isSafe);
        } else if (callback != null) {
            if (isSafe) {
                callback.onSuccess();
            }
        }
    }

    /**
     * Failure counterpart of finishWithSuccess: each later step gets prepare(flow, params), then
     * the tail's callback gets onFailure(errorMessage).
     */
    final void finishWithError(BusinessType businessType, BusinessFlow flow, BucketParams params, String errorMessage, boolean isSafe) {
        if (next != null) {
            next.runPrepare(businessType, flow, params, errorMessage, isSafe);
        } else if (callback != null) {
            if (isSafe) {
                callback.onFailure(errorMessage);
            }
        }
    }

    /**
     * Cancel counterpart: each later step gets complete(flow, params), then the tail's callback
     * gets dispatch(businessType, flow).
     */
    final void finishWithResult(BusinessType businessType, BusinessFlow flow, BucketParams params, boolean isSafe) {
        if (next != null) {
            next.runRequest(businessType, flow, params, isSafe);
        } else if (callback != null) {
            if (isSafe) {
                callback.dispatch(businessType, flow);
            }
        }
    }

    /**
     * Each hop runs its hook and then recurses through finishWithError, so stack depth grows with
     * chain length. For a chain A, B, C, a failure in A calls B.prepare, then C.prepare, then C's
     * onFailure.
     */
    private void runPrepare(BusinessType businessType, BusinessFlow flow, BucketParams params, String errorMessage, boolean isSafe) {
        if (step != null) {
            step.prepare(flow, params);
        }
        finishWithError(businessType, flow, params, errorMessage, isSafe);
    }

    private void runBegin(BusinessFlow flow, BucketParams params, boolean isSafe) {
        if (step != null) {
            step.begin(flow);
        }
        finishWithSuccess(flow, params, isSafe);
    }

    private void runRequest(BusinessType businessType, BusinessFlow flow, BucketParams params, boolean isSafe) {
        if (step != null) {
            step.complete(flow, params);
        }
        finishWithResult(businessType, flow, params, isSafe);
    }
}
