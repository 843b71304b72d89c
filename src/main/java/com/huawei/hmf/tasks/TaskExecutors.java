/*
 * Holds process-wide executors in a singleton built at class initialization. One is a background
 * thread pool used by Tasks.call, and the other is a main-looper executor that TaskImpl uses for
 * listener callbacks by default.
 */
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.internal.ThreadPools;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskExecutors {

    /**
     * Built once during class initialization, so every Tasks.call shares the same background pool.
     */
    private static final TaskExecutors INSTANCE = new TaskExecutors();

    private final ExecutorService backgroundExecutor;

    private final Executor mainExecutor;

    private  final Executor directExecutor;


    private TaskExecutors(){
        backgroundExecutor = ThreadPools.newBackgroundExecutor();
        directExecutor = new DirectExecutor();
        mainExecutor = ThreadPools.getMainThreadExecutor();
    }

    static ExecutorService getBackgroundExecutor(){
        return INSTANCE.backgroundExecutor;
    }

    public static Executor getMainExecutor(){
        return INSTANCE.mainExecutor;
    }

    /**
     * Runs each runnable on the calling thread before execute returns.
     */
    static final class DirectExecutor implements Executor{

        @Override
        public final void execute(Runnable runnable) {
            runnable.run();
        }
    }

}
