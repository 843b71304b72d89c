/*
 * Adapts an OnCompleteCallback into the OnCompleteListener that TaskImpl stores. On completion it
 * hands the task to the given executor, which then calls the callback whether the task succeeded,
 * failed or was canceled.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.OnCompleteCallback;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class ExecutorOnCompleteListener<TResult> implements OnCompleteListener<TResult> {

    private final Object lock = new Object();

    private OnCompleteCallback<TResult> listener;

    Executor executor;

    ExecutorOnCompleteListener(Executor executor, OnCompleteCallback<TResult> listener){
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        executor.execute(new Runnable(){
            public final void run() {
                // Calls through this wrapper are serialized by its own lock, and a null callback
                // is skipped.
                synchronized(lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }

                    return;
                }
            }
        });
    }

}
