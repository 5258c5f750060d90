/*
 * Simulates Wi-Fi changes through Robolectric's ConnectivityManager shadow while a login screen is
 * open. wifi sets the Wi-Fi network info and the active network, then sends the supplicant
 * connection-change broadcast and idles the main looper so the receiver runs. pendingRequest adds
 * a GET to the app's Volley queue. The tests check that going offline cancels queued requests and
 * shows the internet-problem toast only the first time, and that a connected state leaves requests
 * alone with no toast.
 */
package com.lormerex.roboApp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lormerex.roboApp.MainLoginActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** While a screen is open, losing the connection warns once and drops the pending requests. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    private MainLoginActivity activity;
    private ConnectivityManager connectivity;

    @Before
    public void setUp() throws Exception {
        // The backend is started fresh before the activity is built, so the screen's first
        // requests meet a known state.
        TestBackend.startFresh();
        activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void wifi(NetworkInfo.DetailedState state, boolean connected) {
        // state and connected are set apart: connected also picks CONNECTED or DISCONNECTED for
        // the info, and whether it becomes the active network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // Cleared first so only the Wi-Fi info set below is known, and no earlier network can keep
        // the device looking online.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // A null active network is how the offline case looks to code that asks for the active
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? wifi : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.wifi.supplicant.CONNECTION_CHANGE"));
        ShadowLooper.idleMainLooper();
    }

    private Request<?> pendingRequest() {
        // The listeners are empty, so only the request's cancelled flag tells the tests what
        // happened to it.
        Request<?> request = new StringRequest(Request.Method.GET, "http://api-host.example/engine/api/?Module_ID=8&Action_ID=207", r -> { }, e -> { });
        return MyApplication.get().getRequestQueue().add(request);
    }

    @Test
    public void goingOfflineWarnsOnceAndDropsPendingRequests() {
        Request<?> request = pendingRequest();
        wifi(NetworkInfo.DetailedState.DISCONNECTED, false);
        assertTrue(request.isCanceled());
        assertEquals(activity.getString(R.string.internetProblem), ShadowToast.getTextOfLatestToast());

        // Toasts are reset so the check below sees only what the second offline broadcast shows;
        // the warning is given once, so no toast is expected.
        ShadowToast.reset();
        Request<?> second = pendingRequest();
        wifi(NetworkInfo.DetailedState.DISCONNECTED, false);
        assertTrue(second.isCanceled());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void stayingOnlineKeepsTheRequests() {
        Request<?> request = pendingRequest();
        wifi(NetworkInfo.DetailedState.CONNECTED, true);
        assertFalse(request.isCanceled());
        assertNull(ShadowToast.getLatestToast());
    }
}
