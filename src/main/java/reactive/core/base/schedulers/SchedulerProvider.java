package reactive.core.base.schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The Rx schedulers that models and presenters subscribe on: background work on the io pool,
 * CPU-bound message processing on the computation pool. The other names are the same io
 * scheduler as the callers spell it.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler computation() {
        return Schedulers.computation();
    }

    public static Scheduler background() {
        return io();
    }

    public static Scheduler scheduler() {
        return io();
    }

    public static Scheduler schedulers() {
        return io();
    }

    public static Scheduler getScheduler() {
        return io();
    }

    public static Scheduler ioScheduler() {
        return io();
    }

    public static Scheduler ioToMainThread() {
        return io();
    }
}
