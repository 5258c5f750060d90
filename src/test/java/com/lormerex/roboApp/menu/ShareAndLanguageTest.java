/*
 * Opens app 502 with its drawer and uses the drawer rows as the user would. Sharing must start a
 * chooser around a plain-text send of the app's share text. Picking English on the language screen
 * must store language "2" and show in a menu list URL built afterwards.
 */
package com.lormerex.roboApp.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.fragment.ChangeLangFragment;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Share a menu item's text, choose the language and see it in the next list request. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndLanguageTest {

    /**
     * Set fresh before each test, on the News list with its slider stopped.
     */
    private SlideMenuActivity drawer;

    @Before
    public void openApp() throws Exception {
        drawer = OpenDemoApp.open();
    }

    @Test
    public void shareSendsTheItemsTextAndLanguageReachesTheNextListRequest() throws Exception {
        // Clears starts left from opening the app, so the next started activity is the one the
        // share tap starts.
        shadowOf(drawer).clearNextStartedActivities();
        OpenDemoApp.tapMenuItem(drawer, "Share app");
        Intent chooser = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Try Demo App: http://media.example/pages/about.html", send.getStringExtra(Intent.EXTRA_TEXT));

        OpenDemoApp.tapMenuItem(drawer, "Language");
        assertTrue(OpenDemoApp.shown(drawer) instanceof ChangeLangFragment);
        drawer.findViewById(R.id.eng).performClick();
        // English is stored as "2", the value the list requests carry as lang.
        assertEquals("2", MyApplication.get().getLangPreferences());
        String next = drawer.serverConenctionHandler.getMenuListURL("http://api-host.example/engine/api/?", "101", "2",
                "Depts_ID", 0, "0", false, null, 1, null);
        // The URL is also the failure message, so a failing run shows what was built.
        assertTrue(next, next.contains("lang=2"));
    }
}
