/*
 * Checks the push path from arrival to screen. The receive helper starts MyGcmListenerService with
 * a message and collects every notification it posted. The tests then open SlideMenuActivity with
 * the intent saved in that notification's tap action. A push naming a module, action and item
 * should open that item from a cold start, close the loading dialog when offline, and register for
 * pushes once loaded. A push with only text should post a notification that does nothing when
 * tapped. The helpers are also used by other tests to reach the "Old town" screen.
 */
package com.lormerex.roboApp.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.PlayServicesOnDevice;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.fragment.FragmentLoadingDialog;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A push message posts a notification; tapping it loads the app and opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh backend state, with Play Services installed for the
        // listener and registration code to find.
        TestBackend.startFresh();
        PlayServicesOnDevice.install();
    }

    @After
    public void tearDown() throws Exception {
        // Removes what setUp installed, so later test classes do not see Play Services present.
        PlayServicesOnDevice.uninstall();
    }

    /**
     * Returns every notification posted so far, not only the one from this message, so callers
     * that receive once after a fresh start see exactly one.
     */
    private static List<Notification> receive(Intent message) {
        // putExtra changes the caller's intent itself, so the sender is set on the very message
        // the service reads. startCommand delivers it the way the system would after create.
        Robolectric.buildService(MyGcmListenerService.class, message.putExtra("from", "1234")).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getAllNotifications();
    }

    /** The push about item 3011 of app 503 ("Old town"), as the backend would send it. */
    static Intent oldTownPush() {
        // Carries the module, action, item and layout ids and the API URL of item 3011 as separate
        // extras. Together these are what lets a tap open that item rather than a general screen.
        return new Intent()
                .putExtra("message", "Visit the old town")
                .putExtra("title", "City Guide")
                .putExtra("Main_Module_ID", "1")
                .putExtra("Module_ID", "301")
                .putExtra("Action_ID", "6")
                .putExtra("ID", "3011")
                .putExtra("Layout_ID", "0")
                .putExtra("Url_Api", "http://api-host.example/engine/api/?Module_ID=301&Action_ID=6&ID=3011&Application_ID=503&Str=1");
    }

    /** The app's process is not running when the push arrives: no app is loaded yet. */
    static void coldStart() {
        // With no loaded modules, the tap has to load the whole app before it can show the item,
        // as after a process start.
        MyApplication.get().applicationModules = null;
    }

    /** Receives the push about "Old town", taps its notification and waits for the item's screen. */
    public static SlideMenuActivity openOldTownFromPush() throws Exception {
        coldStart();
        List<Notification> posted = receive(oldTownPush());
        // Takes the newest notification and builds the activity from the intent saved in its
        // PendingIntent, which is what a real tap would launch.
        SlideMenuActivity activity = Robolectric.buildActivity(SlideMenuActivity.class,
                shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent()).setup().get();
        // Loading is asynchronous, so this polls until the window's visible texts include the
        // item's title.
        TestBackend.waitFor(() -> OpenDemoApp.shows(activity.getWindow().getDecorView(), "Old town"));
        return activity;
    }

    @Test
    public void tappingThePushOpensTheItemItNames() throws Exception {
        coldStart();
        List<Notification> posted = receive(oldTownPush());
        assertEquals(1, posted.size());
        assertEquals("Visit the old town", shadowOf(posted.get(0)).getContentText());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // The tap must lead to the drawer activity, which does the loading, not straight to a
        // detail screen.
        assertEquals(SlideMenuActivity.class.getName(), tap.getComponent().getClassName());

        SlideMenuActivity activity = Robolectric.buildActivity(SlideMenuActivity.class, tap).setup().get();
        TestBackend.waitFor(() -> OpenDemoApp.shows(activity.getWindow().getDecorView(), "Old town"));
        // The app id comes from the push's Url_Api (Application_ID=503), since no app was loaded
        // before.
        assertEquals("503", activity.myApp.getAppID());

        // the app registers for push messages once it is loaded
        boolean registered = false;
        Intent service;
        // Drains every queued service start; a component can be null for an implicit intent, so
        // the class-name check is guarded. Any match sets the flag for good through the
        // or-assignment.
        while ((service = shadowOf(activity).getNextStartedService()) != null) {
            registered |= RegistrationIntentService.class.getName().equals(service.getComponent() == null ? null : service.getComponent().getClassName());
        }
        assertTrue(registered);
    }

    @Test
    public void tappingThePushWhileOfflineClosesTheLoadingDialog() throws Exception {
        coldStart();
        List<Notification> posted = receive(oldTownPush());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection when it tries to load.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SlideMenuActivity activity = Robolectric.buildActivity(SlideMenuActivity.class,
                shadowOf(posted.get(0).contentIntent).getSavedIntent()).setup().get();
        // Runs the queued main-thread work, so the loading dialog has been shown and dismissed
        // before the fragments are checked.
        ShadowLooper.idleMainLooper();
        for (Fragment shown : activity.getSupportFragmentManager().getFragments())
            assertFalse(shown instanceof FragmentLoadingDialog);
    }

    @Test
    public void aPushWithoutActionOnlyShowsItsText() {
        List<Notification> posted = receive(new Intent().putExtra("message", "Happy holidays").putExtra("title", "City Guide"));
        assertEquals(1, posted.size());
        assertEquals("Happy holidays", shadowOf(posted.get(0)).getContentText());
        // With no item to open, the notification has no tap action at all.
        assertNull(posted.get(0).contentIntent);
    }
}
