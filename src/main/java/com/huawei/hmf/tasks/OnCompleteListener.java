/*
 * Listener that TaskImpl stores and calls synchronously once its task completes.
 */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
