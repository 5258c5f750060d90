package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.MainLoginActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The admin signs in with Twitter. The tap fetches a request token and opens Twitter's
 * authentication page in the browser; Twitter (its stand-in, which has one account signed in)
 * sends the browser to the app's callback, which reaches TwitterLogin through onNewIntent; the
 * verifier is exchanged for the access token, the account is looked up and the backend logs the
 * admin in, whose apps are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInTypesTwitterTest {

    private ActivityController<MainLoginActivity> controller;
    private MainLoginActivity login;
    private Uri authenticate;

    @Before
    public void tapTwitter() throws Exception {
        TestBackend.startFresh();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(MainLoginActivity.class).setup();
        login = controller.get();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.btnTwitter).performClick();
        ShadowLooper.idleMainLooper();
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        authenticate = browser.getData();
    }

    /** What the browser does with Twitter's answer: follows it to the app's callback. */
    private void deliverCallback(String callbackUrl) {
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(callbackUrl)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = login.getPackageManager().resolveActivity(callback, 0);
        assertEquals(MainLoginActivity.class.getName(), target.activityInfo.name);
        controller.newIntent(callback);
    }

    @Test
    public void twitterSignInLogsTheAdminInAndOpensTheAppList() throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(authenticate.toString()).openConnection();
        page.setInstanceFollowRedirects(false);
        String callback = page.getHeaderField("Location");
        assertTrue(callback, callback.startsWith("roboapp://twitter-callback?"));
        deliverCallback(callback);
        // the backend's answer, then the screen's 1000 ms pause before the app list
        TestBackend.waitFor(() -> {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            return shadowOf(login).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7001", MyApplication.get().getAdminID());
        assertEquals("Dana Fox", MyApplication.get().getAdminUserName());
        assertTrue(MyApplication.get().getAdminOAUTH_TOKEN().startsWith("7001-"));
        // account 7001 is the sample admin danafox, with app 502
        RecyclerView apps = (RecyclerView) Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(R.id.listView);
        ShadowLooper.idleMainLooper();
        assertEquals(1, apps.getChildCount());
        assertEquals("Demo App", ((TextView) apps.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aCallbackWithAWrongVerifierLeavesTheAdminOnTheLoginScreen() throws Exception {
        deliverCallback("roboapp://twitter-callback?oauth_token="
                + authenticate.getQueryParameter("oauth_token") + "&oauth_verifier=guessed");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", MyApplication.get().getAdminOAUTH_TOKEN());
    }
}
