/*
 * Drives the Twitter sign-in from start to finish inside Robolectric. It clears the stored user,
 * opens the login page from the drawer and taps the Twitter button. It then fetches the URL of the
 * browser intent the app starts, reads the redirect target as the callback URI and hands that to
 * the activity as a new intent. Finally it waits for the logged-in text and checks the user name
 * and the Twitter flag.
 */
package com.lormerex.roboApp.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * An app user signs in with the login screen's Twitter button; Twitter's callback (from its
 * stand-in, see LogInTypesTwitterTest) comes back to the app's screen, and the backend logs the
 * Twitter account into the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUserTwitterLoginTest {

    @Test
    public void twitterSignInLogsTheUserIntoTheApp() throws Exception {
        // Reset before opening, so the name and flag checked at the end can only come from this
        // sign-in.
        MyApplication.get().resetUser();
        SlideMenuActivity drawer = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(drawer, "Login");
        // Runs each AsyncTask body on the calling thread, so the work the Twitter tap starts has
        // finished once the main looper is idled below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        drawer.findViewById(R.id.twitter).performClick();
        ShadowLooper.idleMainLooper();
        Intent browser = shadowOf(drawer).getNextStartedActivity();
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        // Redirects are not followed, so the Location header that carries the callback URI can be
        // read instead of the final page.
        page.setInstanceFollowRedirects(false);
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")));
        // onNewIntent is called by reflection, the way the system would deliver the callback to
        // the running activity.
        ReflectionHelpers.callInstanceMethod(drawer, "onNewIntent", ClassParameter.from(Intent.class, callback));

        TestBackend.waitFor(() -> OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("You are logged in"));
        assertEquals("Dana Fox", MyApplication.get().getUserName());
        assertTrue(MyApplication.get().isLoginWithTwitter);
    }
}
