/*
 * Declares an empty abstract type that one TaskCompletionSource constructor takes as a parameter.
 */
package com.huawei.hmf.tasks;

public abstract class TaskBase {
}
