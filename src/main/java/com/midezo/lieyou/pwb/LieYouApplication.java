/*
 * Sets up the app's shared components when the process starts, registers the crash handler, and
 * hooks the activity stack into every activity's lifecycle.
 */
package com.midezo.lieyou.pwb;

import android.app.Application;

import unnamed.AppComponents;
import unnamed.CrashHandler;

/**
 * Builds the composition root before any activity starts.
 */
public class LieYouApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that the AppComponents.get() call below reads components that already
        // exist.
        AppComponents.init(this);
        CrashHandler.getInstance().register();
        registerActivityLifecycleCallbacks(AppComponents.get().getActivityStack());
    }
}
