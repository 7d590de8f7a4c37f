/*
 * Tracks the app's activities through Application lifecycle callbacks: creation appends to a list,
 * resume marks the current activity, and destruction removes it and clears that mark. The methods
 * that touch the list or the mark lock on this object. Readers get copies rather than the live
 * list.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first, kept by the Application's lifecycle callbacks.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    /**
     * In creation order, so the last element is the newest live activity.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Set on each resume and cleared when that activity is destroyed.
     */
    private Activity currentActivity;

    /**
     * The activity last resumed while it is alive, else the newest live one; null when none.
     */
    public synchronized Activity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity;
        }
        // Used when the last resumed activity is gone, for example after it was destroyed before
        // another one resumed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    public void finishAll() {
        // Loops over a snapshot, so onActivityDestroyed removing entries does not change the list
        // being iterated.
        for (Activity activity : getActivities()) {
            activity.finish();
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        // Cleared so that getCurrentActivity falls back to the list instead of returning a
        // destroyed activity.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
