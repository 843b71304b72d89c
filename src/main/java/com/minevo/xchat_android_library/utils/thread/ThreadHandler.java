/*
 * Runs posted tasks one at a time on its own named background thread, through a SafeHandler bound
 * to that thread's Looper. The thread is started in the constructor and stays running.
 */
package com.minevo.xchat_android_library.utils.thread;

import android.os.HandlerThread;
import android.os.Looper;

import com.minevo.xchat_android_library.utils.SafeHandler;

public final class ThreadHandler {
    private HandlerThread thread;
    private Looper looper;
    private SafeHandler handler;

    public ThreadHandler(String name) {
        thread = new HandlerThread(name);
        // start must come first: getLooper waits until the started thread has prepared its Looper,
        // and returns null for a thread that is not alive.
        thread.start();
        looper = thread.getLooper();
        handler = new SafeHandler(looper);
    }

    public void postUnique(Runnable task) {
        // Removing pending posts of this same Runnable object before posting leaves at most one
        // queued copy. Repeated calls therefore collapse into a single later run.
        handler.removeCallbacks(task);
        handler.post(task);
    }
}
