/*
 * Static entry points: call runs a Callable on the shared background pool and returns its task.
 * await blocks a worker thread until a task finishes, then returns its result or throws
 * ExecutionException.
 */
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.internal.TaskHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class Tasks {

    private static TaskHelper helper = new TaskHelper();

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        // The listeners below post to the main looper, so waiting on the main thread would block
        // the very thread that must release the latch.
        TaskHelper.assertNotMainThread("await must not be called on the UI thread");
        if(task.isComplete()) {
            return TaskHelper.getResult(task);
        }

        TaskHelper.BlockingListener<TResult> blockingListener = new TaskHelper.BlockingListener<>();
        task.addOnSuccessListener(blockingListener).addOnFailureListener(blockingListener);

        blockingListener.latch.await();
        return TaskHelper.getResult(task);
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable){
        return helper.callOnExecutor(TaskExecutors.getBackgroundExecutor(), callable);
    }

}
