package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lormerex.roboApp.MainLoginActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.twittercontroller.TwitterUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import twitter4j.auth.RequestToken;

/**
 * J6: the admin signs in with Twitter. twitter4j fetches the request token and exchanges it for
 * the access token at api.twitter.com, which can't be had here. Given the request token Twitter
 * would hand out, the tap opens Twitter's sign-in page and its callback reaches TwitterLogin; the
 * access-token exchange then fails, so the login is reported as failed and the admin stays.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInTypesTwitterTest {

    @Test
    public void twitterCallbackReachesTheLoginButTheTokenExchangeNeedsTwitter() throws Exception {
        TestBackend.startFresh();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Field requestToken = TwitterUtil.class.getDeclaredField("requestToken");
        requestToken.setAccessible(true);
        requestToken.set(TwitterUtil.getInstance(), new RequestToken("req-token", "req-secret"));

        ActivityController<MainLoginActivity> controller = Robolectric.buildActivity(MainLoginActivity.class).setup();
        MainLoginActivity login = controller.get();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.btnTwitter).performClick();
        ShadowLooper.idleMainLooper();
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/oauth/authenticate?oauth_token=req-token"));

        // the browser's redirect after the user authorizes the app comes back to this screen
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse("roboapp://twitter-callback?oauth_verifier=v123"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = login.getPackageManager().resolveActivity(callback, 0);
        assertEquals(MainLoginActivity.class.getName(), target.activityInfo.name);
        controller.newIntent(callback);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", MyApplication.get().getAdminOAUTH_TOKEN());
        requestToken.set(TwitterUtil.getInstance(), null);
    }
}
