/*
 * Adapts an OnFailureListener to TaskImpl's completion hook. When the completed task is neither
 * successful nor canceled, so it ended through setException, the listener is scheduled on the
 * given executor and receives getException().
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class ExecutorOnFailureListener<TResult> implements OnCompleteListener<TResult> {

    private final Object lock;
    private OnFailureListener listener;
    private Executor executor;

    ExecutorOnFailureListener(Executor executor, OnFailureListener listener){
        this.lock = new Object();
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Canceled and successful tasks are dropped here, so nothing is posted to the executor for
        // them.
        if(!task.isSuccessful() && !task.isCanceled()){
            this.executor.execute(new Runnable() {
                public final void run() {
                    synchronized(ExecutorOnFailureListener.this.lock) {
                        if(ExecutorOnFailureListener.this.listener != null) {
                            ExecutorOnFailureListener.this.listener.onFailure(task.getException());
                        }

                    }
                }
            });
        }
    }
}
