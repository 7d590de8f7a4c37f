package unnamed;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * Before a crash ends the process: the live activities stop receiving events, so no handler runs
 * on the half-torn-down app.
 */
public final class LifecycleCleaner {
    private LifecycleCleaner() {
    }

    public static void cleanUp() {
        for (Activity activity : AppComponents.getInstance().getActivityStack().getActivities()) {
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
    }
}
