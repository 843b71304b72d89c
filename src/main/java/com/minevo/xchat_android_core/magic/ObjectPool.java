/*
 * Synchronized generic pool: borrowObject takes the oldest idle object or calls createObject,
 * returnObject keeps each non-null object at most once and drops returns after shutdown, and
 * borrowing after shutdown always creates a new object.
 */
package com.minevo.xchat_android_core.magic;

import java.util.LinkedList;

/**
 * 简单的对象池: 借出时优先复用归还的对象, 没有时 createObject 新建
 */
public abstract class ObjectPool<T> {

    private final LinkedList<T> idle = new LinkedList<>();
    private boolean shutdown;

    protected abstract T createObject();

    public synchronized T borrowObject() {
        T obj = idle.poll();
        return obj != null ? obj : createObject();
    }

    public synchronized void returnObject(T obj) {
        if (obj != null && !shutdown && !idle.contains(obj)) {
            idle.add(obj);
        }
    }

    /** 清空池子, 之后归还的对象不再保留 */
    public synchronized void shutdown() {
        shutdown = true;
        idle.clear();
    }
}
