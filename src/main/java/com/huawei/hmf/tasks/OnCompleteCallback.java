/*
 * Callback receiving a finished task; TaskImpl runs it through an executor.
 */
package com.huawei.hmf.tasks;

public interface OnCompleteCallback<TResult> {
    void onComplete(Task<TResult> task);
}
