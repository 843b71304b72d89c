/*
 * Runs log tasks on one background thread while bounding how many wait. Tasks go through enqueue
 * to a one-thread pool with a 500-slot queue. When that queue is full, the rejection handler parks
 * the task in a pending list capped at 200 by dropping the oldest entry. A scheduler resubmits one
 * parked task every 1000 ms. A rejected resubmission goes back to the list's tail.
 */
package com.alibaba.security.realidentity.bridge;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LogTaskExecutor {

    private static LogTaskExecutor instance = new LogTaskExecutor();

    private final ThreadPoolExecutor executor;
    /**
     * A separate single-thread scheduler runs drainTask, so draining does not compete with the log
     * thread.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private final Runnable drainTask;
    private final Queue<Runnable> pendingTasks = new LinkedList<>();
    private final RejectedExecutionHandler rejectionHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // With 200 tasks pending, a new rejection drops the head before adding, so the size
            // stays at 200.
            if (pendingTasks.size() >= 200) {
                pendingTasks.poll();
            }
            pendingTasks.offer(r);
        }
    };

    /**
     * Handle to the periodic drain; cancelling it stops resubmission of parked tasks.
     */
    protected final ScheduledFuture<?> drainFuture;

    private LogTaskExecutor() {
        // Core and maximum size are both 1; the 5000 ms keep-alive does not retire the core thread
        // unless core timeout is enabled.
        executor = new ThreadPoolExecutor(1, 1, 5000L, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(500),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r,
                                "oss-android-log-thread");
                        return t;
                    }
                },
                rejectionHandler);

        drainTask = new Runnable() {
            @Override
            public void run() {
                if (!pendingTasks.isEmpty()) {
                    // One task per tick, so 200 parked tasks need about 200 seconds to drain if
                    // none is rejected again.
                    executor.execute(pendingTasks.poll());
                }
            }
        };

        // 每1000ms把一个被拒绝的任务重新提交给线程池
        drainFuture = scheduler.scheduleAtFixedRate(drainTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * The instance is created eagerly, so the null branch only runs if the field has been cleared.
     */
    public static LogTaskExecutor getInstance() {
        if (instance == null) {
            instance = new LogTaskExecutor();
        }
        return instance;
    }

    public void enqueue(Runnable runnable) {
        // This returns without blocking; a full queue is handled by the rejection handler, which
        // does not throw.
        executor.execute(runnable);
    }

}
