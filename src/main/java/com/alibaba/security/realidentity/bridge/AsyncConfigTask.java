/*
 * Base class for AsyncTasks that take String parameters and produce a T: subclasses compute T in
 * the background, and onPostExecute hands it to onResult on the main thread after the default
 * handling.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.security.realidentity.VerifyListener;

import java.lang.ref.WeakReference;

/**
 * 异步配置任务
 */
public abstract class AsyncConfigTask<T> extends AsyncTask<String, Void, T> {

    /**
     * The Context is held weakly so a pending task does not keep it alive, and subclasses must
     * check get() for null.
     */
    protected final WeakReference<Context> contextRef;
    protected final String verifyToken;
    protected final VerifyListener listener;
    protected final Runnable callback;
    protected final VerifySession options;

    public AsyncConfigTask(Context context, String verifyToken, VerifyListener listener,
                           Runnable callback, VerifySession options) {
        this.contextRef = new WeakReference<>(context);
        this.verifyToken = verifyToken;
        this.listener = listener;
        this.callback = callback;
        this.options = options;
    }

    /**
     * 在主线程处理任务结果
     */
    public abstract void onResult(T result);

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        onResult(result);
    }
}
