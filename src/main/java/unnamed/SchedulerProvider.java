package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that request results are handled on.
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Scheduler defaultScheduler() {
        return Schedulers.io();
    }
}
