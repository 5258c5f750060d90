package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Play services analytics): hands
 * out Trackers that log their hits instead of sending them; nothing goes over the network.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * trackingId is the property the hits are meant for (e.g. "UA-XXXX-Y").
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
