/*
 * Keeps two counters from activity lifecycle callbacks. started counts activities between start
 * and stop and drives isForeground. created counts activities between create and destroy and keeps
 * CustomerApplication.appReady up to date. get returns null until init has run, and the counters
 * only move once the instance receives lifecycle callbacks.
 */
package io.talvilia.client.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.talvilia.client.base.CustomerApplication;

/**
 * Counts the app's live and started activities: the app is in the foreground while one is started,
 * and ready (CustomerApplication.appReady) while one exists.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;
    private final CustomerApplication application;
    private int created;
    private int started;

    private Foreground(CustomerApplication application) {
        this.application = application;
    }

    public static Foreground init(CustomerApplication application) {
        // Calling this again replaces the instance and restarts both counters at zero.
        instance = new Foreground(application);
        return instance;
    }

    public static Foreground get() {
        return instance;
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        created++;
        application.appReady = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The count is decremented before the test. With two activities alive, destroying one
        // leaves 1 and appReady stays true; destroying the last leaves 0 and sets it false.
        application.appReady = --created > 0;
    }
}
