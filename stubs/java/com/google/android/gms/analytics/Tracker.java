package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for com.google.android.gms.analytics.Tracker (Play services analytics): remembers the
 * current screen name and writes each hit, with that screen, to the log instead of sending it.
 */
public class Tracker {

    private static final String TAG = "Tracker";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * The screen later hits are about.
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * hit is what a HitBuilders builder built.
     */
    public void send(Map<String, String> hit) {
        Log.i(TAG, trackingId + " screen=" + screenName + " " + hit);
    }
}
