/*
 * Stores the running Application in a static field during onCreate, so getInstance returns null
 * before then. It builds one Google Analytics tracker on first use, and
 * logMessageToGoogleAnalytics sends every event through that tracker.
 */
package com.obvemex.android;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: keeps itself for getInstance and holds the Google Analytics tracker.
 */
public class WapaApplication extends Application {

    private static WapaApplication instance;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so activities can rely on
        // getInstance returning this object.
        instance = this;
    }

    public static WapaApplication getInstance() {
        return instance;
    }

    /**
     * The tracker for R.string.ga_tracking_id, made on first use.
     */
    synchronized public Tracker getDefaultTracker() {
        // The method is synchronized so two threads calling it for the first time cannot create
        // two trackers.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return tracker;
    }

    public void logMessageToGoogleAnalytics(String category, String action, String label, long value) {
        getDefaultTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }
}
