/*
 * Supports Tasks. getResult maps a finished task to its value or to an ExecutionException,
 * callOnExecutor bridges a Callable to a TaskCompletionSource, and BlockingListener releases a
 * latch with a count of one on either success or failure.
 */
package com.huawei.hmf.tasks.internal;

import android.os.Looper;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class TaskHelper {
    public static <TResult> TResult getResult(Task<TResult> task) throws ExecutionException {
        // A canceled task lands here too; its getException() is null, so the ExecutionException
        // has no cause.
        if(!task.isSuccessful()){
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    public static void assertNotMainThread(String msg){
        // Threads without a looper get null from myLooper, which never equals the main looper, so
        // they pass this check.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(msg);
        }
    }

    public final <TResult> Task<TResult> callOnExecutor(Executor executor, final Callable<TResult> callable){
        final TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource<>();

        try {
            // The task is returned at once and completes later on the executor thread with the
            // callable's value or the exception it throws.
            executor.execute(new Runnable() {
                public final void run() {
                    try {
                        taskCompletionSource.setResult(callable.call());
                    } catch (Exception callException) {
                        taskCompletionSource.setException(callException);
                    }

                }
            });
        } catch (Exception executeException) {
            // If the executor refuses the runnable, the task fails immediately with that exception
            // instead of never completing.
            taskCompletionSource.setException(executeException);
        }

        return taskCompletionSource.getTask();
    }

    public static final class BlockingListener<TResult> implements OnFailureListener, OnSuccessListener<TResult> {

        public final CountDownLatch latch = new CountDownLatch(1);

        public BlockingListener() {
        }

        public final void onFailure(Exception exception) {
            latch.countDown();
        }

        public final void onSuccess(TResult result) {
            latch.countDown();
        }
    }
}
