/*
 * Holds countdown state as plain public fields (time parts, calendar, start time, running,
 * finished and paused flags, tick count) plus a listener given at construction; no timing logic
 * lives in this class.
 */
package com.alibaba.security.realidentity.bridge;

import java.util.Calendar;

public final class CountdownTimer {
    public int millisecond;
    public int second;
    public int minute;
    public Calendar calendar;
    public long startTime = 0;
    public boolean running = false;
    public boolean finished = false;
    boolean paused = false;  /* default false*/
    public int tickCount = 0;

    private int interval = 1;
    public TickListener listener;

    public CountdownTimer(TickListener tickListener) {
        this.listener = tickListener;
    }

    /**
     * Callback kept in listener; nothing in this class invokes onTick itself.
     */
    public interface TickListener {
        void onTick();
    }
}
