package com.lormerex.roboApp.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import java.util.UUID;

/**
 * Gets this installation's push token and records the registration state under the
 * QuickstartPreferences keys; started by ParentActivity.googleCloudeRegister.
 *
 * No served library can issue a GCM/FCM token here (the Play services instance-ID API is not on
 * the class path), so the token is produced by this service itself: a random UUID created once
 * and kept in the default preferences, so every later registration returns the same token. The
 * token is not sent anywhere (no network), therefore SENT_TOKEN_TO_SERVER is stored as false.
 * REGISTRATION_COMPLETE is broadcast locally when done.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    static final String TOKEN = "token";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String token = sharedPreferences.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        sharedPreferences.edit()
                .putString(TOKEN, token)
                .putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false)
                .apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(QuickstartPreferences.REGISTRATION_COMPLETE));
    }
}
