/*
 * Adapts an OnSuccessListener to TaskImpl's completion hook. A task that completed without an
 * exception or cancellation is passed to the given executor, which calls the listener with
 * getResult() under this wrapper's lock.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class ExecutorOnSuccessListener<TResult> implements OnCompleteListener<TResult> {

    private final Object lock;

    private OnSuccessListener<TResult> listener;

    private Executor executor;

    ExecutorOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener){
        this.lock = new Object();
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // For a failed task getResult would throw, so this check keeps the posted runnable from
        // ever reaching it.
        if(task.isSuccessful() && !task.isCanceled()){
            this.executor.execute(new Runnable(){
                public final void run() {
                    synchronized(ExecutorOnSuccessListener.this.lock) {
                        if(ExecutorOnSuccessListener.this.listener != null) {
                            ExecutorOnSuccessListener.this.listener.onSuccess(task.getResult());
                        }

                    }
                }
            });
        }
    }
}
