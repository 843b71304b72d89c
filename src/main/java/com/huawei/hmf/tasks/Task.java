package com.huawei.hmf.tasks;

/**
 * Result of an asynchronous operation that completes exactly once, as success, failure or
 * cancellation. A listener added after completion is still invoked. In TaskImpl, listeners added
 * through these methods run on the main thread, and getResult on a canceled task returns null
 * rather than throwing, since cancellation records no exception. isSuccessful is false for both
 * failure and cancellation, so telling them apart needs isCanceled.
 */
public abstract class Task<TResult> {

    /**
     * Add a lifecycle listener of the task
     *
     * This method allows you to add multiple listeners, the callbacks will be triggered in sequence
     * when the task completes
     *
     * @param listener Listener that will receive the lifecycle callbacks
     * @return the task
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteCallback<TResult> listener);

    /**
     * Add a listener that gets the exception if the task fails
     *
     * This method allows you to add multiple listeners, the callbacks will be triggered in sequence
     * when the task is complete.
     *
     * @param listener Listener that will receive the exception if the task fails
     * @return the task
     */
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    /**
     * Add a listener that gets the result if the task succeeds
     *
     * This method allows you to add multiple listeners, the callbacks will be triggered in sequence
     * when the task is complete.
     *
     * @param listener Listener that will receive the result if the task succeeds
     * @return the task
     */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    /**
     * Find the exception when the task is complete unsuccessfully.
     * <p>
     * This method is intended to be used to resolve a task that may have completed
     * successfully or not, because of an exception that may have been thrown. If task was
     * completed successfully, then the return value is null.
     *
     * @return Returns an Exception if the task fails
     */
    public abstract Exception getException();

    /**
     * Whether the task is canceled
     *
     * A task is completed when it is either successful, failed or canceled
     *
     * @return true if the task was canceled, and false otherwise.
     */
    public abstract boolean isCanceled();

    /**
     * Find the result of the task.
     * <p>
     * If the task failed with an exception, it throws a RuntimeException wrapping that exception.
     *
     * @return Returns a TResult if the task succeeds
     */
    public abstract TResult getResult();

    /**
     * Whether the task is complete
     *
     * A task is completed when it is either successful, failed or canceled
     *
     * @return true if the task completed, and false otherwise.
     */
    public abstract boolean isComplete();

    /**
     * Whether the task is complete successfully
     *
     * A task is completed when it is either successful, failed or canceled
     *
     * @return true if the task was completed, was not canceled, and has no exception , false otherwise.
     */
    public abstract boolean isSuccessful();
}
