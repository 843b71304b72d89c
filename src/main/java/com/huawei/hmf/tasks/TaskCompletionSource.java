/*
 * Gives producer code write access to a TaskImpl. The holder completes it with setResult or
 * setException, while consumers get the same object as a read-only Task from getTask. Only the
 * first completing call has an effect.
 */
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.internal.TaskImpl;

public class TaskCompletionSource<TResult> {

    private final TaskImpl<TResult> taskImpl = new TaskImpl<>();


    public TaskCompletionSource() {
    }

    public TaskCompletionSource(TaskBase taskBase){

        new Runnable() {
            @Override
            public void run() {
                taskImpl.trySetCanceled();
            }
        };

        // This constructor always fails with a NullPointerException.
        throw null;
    }

    public Task<TResult> getTask(){
        return taskImpl;
    }

    public void setException(Exception exception) {
        taskImpl.setException(exception);
    }

    public void setResult(TResult result) {
        taskImpl.setResult(result);
    }

}
