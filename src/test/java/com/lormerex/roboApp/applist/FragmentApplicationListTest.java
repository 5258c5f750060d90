/*
 * Tests the admin's app list on MainActivity. Before each test the backend is reset and two
 * hand-built apps are put into the application singleton. The test then starts the activity,
 * checks the rows, taps the first row, and steps the main looper until the ApplicationSplash
 * dialog appears. Cancelling the splash must clear the selection. splashOpened is public and
 * static, so other test classes can call it.
 */
package com.lormerex.roboApp.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lormerex.roboApp.ApplicationSplash;
import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.model.Application_Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The admin's apps are listed; tapping one opens its splash. */
@RunWith(RobolectricTestRunner.class)
public class FragmentApplicationListTest {

    @Before
    public void signedIn() throws Exception {
        // The backend and process singletons are reset first, and the app list is set after that,
        // so every test starts from the sample data plus these two apps.
        TestBackend.startFresh();
        ArrayList<Application_Data> apps = new ArrayList<>();
        apps.add(app("502", "Demo App"));
        apps.add(app("398", "Travel Notes"));
        MyApplication.get().setApplicationList(apps);
    }

    /**
     * Fills the ID and title, image and splash addresses built from the ID (app 502 gets app_502
     * and splash_502 images), and three hex colours.
     */
    private static Application_Data app(String id, String title) {
        Application_Data a = new Application_Data();
        a.setID(id);
        a.setTitle(title);
        a.setImg("http://media.example/img/app_" + id + ".png");
        a.setSplash("http://media.example/img/splash_" + id + ".png");
        a.setHeader("#1976D2");
        a.setStateBarColor("#0D47A1");
        a.setTitle_Color("#FFFFFF");
        return a;
    }

    /**
     * Runs the main looper one task at a time until the tapped app's splash is open and returns
     * it, before the splash goes on to load the app (tested on its own).
     */
    public static ApplicationSplash splashOpened() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Running one task at a time lets the loop stop as soon as the splash is the latest
        // dialog, before later queued tasks make it load the app. Sleeping only when the looper is
        // idle gives work on other threads time to post back.
        while (!(ShadowDialog.getLatestDialog() instanceof ApplicationSplash) && System.currentTimeMillis() < end) {
            if (ShadowLooper.shadowMainLooper().isIdle())
                Thread.sleep(20);
            else
                ShadowLooper.shadowMainLooper().runOneTask();
        }
        assertTrue("splash not opened in 20 s", ShadowDialog.getLatestDialog() instanceof ApplicationSplash);
        return (ApplicationSplash) ShadowDialog.getLatestDialog();
    }

    @Test
    public void tappingAnAppOpensItsSplash() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.listView);
        // The rows follow the order the apps were added, so row 1 shows the second app's title.
        assertEquals(2, list.getChildCount());
        assertEquals("Travel Notes", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        list.getChildAt(0).performClick();
        ApplicationSplash splash = splashOpened();
        assertTrue(splash.isShowing());
        // Tapping row 0 selects the first app added, ID 502.
        assertEquals("502", MyApplication.get().getSelectedApp().getID());

        // Back on the splash: the load stops and the list is ready for another tap.
        splash.cancel();
        ShadowLooper.idleMainLooper();
        assertNull(MyApplication.get().getSelectedApp());
    }
}
