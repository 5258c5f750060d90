/*
 * Reacts to each broadcast by checking connectivity through Utils.isNetworkConnected. When the
 * device is offline it cancels every request in the application's Volley queue and may show a
 * network toast, but only while the app's process is in the foreground.
 */
package com.lormerex.roboApp.services;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.utils.Utils;

import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {

    boolean mStatus;
    /**
     * Cleared by the first broadcast whatever the network state, so the toast can appear at most
     * once per receiver instance, and only if that first broadcast finds no network.
     */
    boolean isFirstTime = true;
    RequestQueue mRequestQueue;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        mStatus = Utils.isNetworkConnected();
        // The application context is cast to MyApplication to reach its shared request queue.
        MyApplication application = ((MyApplication) context.getApplicationContext());
        if (application != null) {
            mRequestQueue = application.getRequestQueue();
            if (!mStatus) {
                if (isFirstTime) {
                    if (isAppOnForeground(context)) {
                        Toast.makeText(context, context.getString(R.string.internetProblem), Toast.LENGTH_SHORT).show();
                    }
                    isFirstTime = false;
                }
                // Drop every pending request while offline
                mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(final Request<?> request) {
                        return true;
                    }
                });
            }
            else{
                isFirstTime = false;
            }
        }

    }

    /**
     * Looks for a running process whose name equals the package name and whose importance is
     * foreground; a null process list counts as background.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
