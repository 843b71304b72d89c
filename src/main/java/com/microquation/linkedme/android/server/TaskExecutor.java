/*
 * Lazily created, process-wide singleton around a fixed pool of 10 threads. execute submits a
 * Runnable, first replacing the pool if it has been shut down. executeAndMark also sets a flag
 * that isSubmitted reports.
 */
package com.microquation.linkedme.android.server;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {

    //是否调用过 executeAndMark
    private boolean submitted = false;
    //ExecutorService线程池接口
    //Executors为线程池工具类，newFixedThreadPool用来创建固定线程数量的线程池
    private ExecutorService executor;
    //线程池承载的线程数量
    private final int poolSize = 10;
    //TaskExecutor全局实例
    private static volatile TaskExecutor instance;

    //Java设计模式，私有化构造函数，单例模式
    private TaskExecutor() {
        createExecutor();
    }

    // 双重校验原理决定的
    public static TaskExecutor getInstance() {
        // The first check runs without a lock. createInstance repeats it under the class lock so
        // only one instance is built, and the volatile field publishes the reference to other
        // threads.
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private synchronized void createExecutor() {
        executor = Executors.newFixedThreadPool(poolSize);
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
    }


    /**
     * Future是表示一个异步过程的API，即表示性AsnycTask操作的一个过程，也是一个结果的使用。
     *
     * @param command 线程执行对象实体
     * @return Future
     */
    public Future<?> execute(Runnable command) {
        if (executor.isShutdown()) {
            createExecutor();
        }
        return executor.submit(command);
    }

    /**
     * 返回是否调用过 executeAndMark 的标志
     */
    public boolean isSubmitted() {
        return submitted;
    }

    /**
     * 标记已提交并执行任务
     */
    public Future<?> executeAndMark(Runnable command) {
        // The flag is set before submission and is never cleared, so it stays true even if submit
        // throws.
        submitted = true;
        return execute(command);
    }


}
