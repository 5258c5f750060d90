package com.lormerex.roboApp.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.lormerex.roboApp.MyApplication;

/**
 * Hands out the app-wide Volley queue kept by MyApplication, so requests added here share the
 * queue (and its HTTP client) with ParentActivity's requests.
 */
public class MySingleton {

    private static MySingleton instance;
    private final MyApplication application;

    private MySingleton(Context context) {
        application = (MyApplication) context.getApplicationContext();
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new MySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return application.getRequestQueue();
    }
}
