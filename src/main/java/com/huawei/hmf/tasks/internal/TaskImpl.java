/*
 * Holds one task's state under a single monitor. The first call to setResult, setException or
 * trySetCanceled marks the task complete and runs every queued listener, and later calls are
 * ignored. A listener added after that point runs immediately on the adding thread. The public add
 * methods wrap user callbacks in executor adapters, by default the main-looper executor, so the
 * user code itself runs later on that executor.
 */
package com.huawei.hmf.tasks.internal;

import com.huawei.hmf.tasks.OnCompleteCallback;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult>{

    private final Object lock = new Object();

    /**
     * Pending listeners. The list is set to null after completion, which is safe because
     * addListener checks completion under the same lock before adding.
     */
    private List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    private boolean completed;

    /**
     * volatile so that isCanceled can read it without taking the lock.
     */
    private volatile boolean canceled;

    private TResult result;

    private Exception exception;

    private Task<TResult> addListener(OnCompleteListener<TResult> listener){
        boolean invoke;
        synchronized (lock){
            // The check and the add happen under one lock, so a listener is either queued before
            // completion or invoked here, and never lost.
            invoke = isComplete();
            if (!invoke) {
                listeners.add(listener);
            }
        }
        if(invoke) {
            // Called outside the lock; the adapter only posts the work to its executor.
            listener.onComplete(TaskImpl.this);
        }
        return this;
    }


    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteCallback<TResult> listener) {
        return addOnCompleteListenerOnExecutor(TaskExecutors.getMainExecutor(), listener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListenerOnExecutor(TaskExecutors.getMainExecutor(), listener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addOnSuccessListenerOnExecutor(TaskExecutors.getMainExecutor(), listener);
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final TResult getResult() {
        synchronized (lock){
            if(exception != null){
                // A failed task's result is never returned; a task that is incomplete or canceled
                // returns null.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock){
            return completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock){
            // Example: a canceled task has completed and canceled both set to true, so this
            // returns false.
            return completed && !isCanceled() && exception == null;
        }

    }

    public final void setException(Exception e){
        synchronized (lock){
            // The first completion wins: after setResult(5), a later setException(e) leaves the
            // result at 5 and the exception null.
            if(completed){
                return;
            }

            this.completed = true;
            this.exception = e;
            this.lock.notifyAll();
            // Runs inside the lock; Java monitors are reentrant, so notifyListeners can take the
            // same lock again.
            notifyListeners();
        }
    }

    public final void setResult(TResult result){
        synchronized (lock){
            if(completed){
                return;
            }

            this.completed = true;
            this.result = result;
            this.lock.notifyAll();
            notifyListeners();
        }
    }


    public final boolean trySetCanceled() {
        synchronized (lock){
            if(completed){
                return false;
            }

            completed = true;
            canceled = true;
            lock.notifyAll();
            notifyListeners();
            return true;
        }
    }



    public final Task<TResult> addOnFailureListenerOnExecutor(Executor executor, OnFailureListener onFailureListener){
        return this.addListener(new ExecutorOnFailureListener<>(executor, onFailureListener));
    }

    public final Task<TResult> addOnCompleteListenerOnExecutor(Executor executor, OnCompleteCallback<TResult> onCompleteCallback){
        return this.addListener(new ExecutorOnCompleteListener<>(executor, onCompleteCallback));
    }

    public final Task<TResult> addOnSuccessListenerOnExecutor(Executor executor, OnSuccessListener<TResult> onSuccessListener){
        return this.addListener(new ExecutorOnSuccessListener<>(executor, onSuccessListener));
    }

    private void notifyListeners(){
        synchronized (lock) {
            // A listener that throws stops the loop: the exception leaves the completing setter
            // and the later listeners are not called, though the task stays complete.
            for (OnCompleteListener<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException ex){
                    throw ex;
                } catch (Exception ex){
                    throw new RuntimeException(ex);
                }
            }
            listeners = null;
        }
    }

}
