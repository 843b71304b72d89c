/*
 * Supplies the two kinds of executor that TaskExecutors holds. One is a new background thread pool
 * sized from the processor count, and the other is a shared executor that posts runnables to the
 * Android main looper.
 */
package com.huawei.hmf.tasks.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    private static final ThreadPools INSTANCE = new ThreadPools();

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Example: with 4 processors, the pool keeps up to 5 core threads and allows a maximum of 9.
     */
    static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private final Executor mainThreadExecutor = new MainThreadExecutor();

    public static ExecutorService newBackgroundExecutor(){
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        // Idle core threads also exit after one second, so an unused pool shrinks to zero threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public final static Executor getMainThreadExecutor(){
        return INSTANCE.mainThreadExecutor;
    }

    static final class MainThreadExecutor implements Executor{

        private MainThreadExecutor(){}

        @Override
        public final void execute(Runnable runnable) {
            // Posting queues the runnable even when called on the main thread, so it always runs
            // later rather than inside execute.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        }
    }

}
