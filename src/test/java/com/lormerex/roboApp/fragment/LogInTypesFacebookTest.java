/*
 * Signs in with Facebook without a real Facebook activity. Setup taps the Facebook button and
 * keeps the start-for-result the login screen recorded. A test then answers that start with a
 * result built by reflection from the SDK's own request, holding either a new token or a cancel. A
 * token result is expected to log the admin into the backend and open MainActivity with their
 * apps. A cancel is expected to start nothing and set no admin token. Before and After both clear
 * the SDK's current token and profile.
 */
package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.MainLoginActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The admin signs in with Facebook; the SDK's result leads to the backend login and the list of their apps. */
@RunWith(RobolectricTestRunner.class)
public class LogInTypesFacebookTest {

    private MainLoginActivity login;
    /**
     * The recorded start of FacebookActivity; facebookResult reads the SDK's login request from
     * its intent.
     */
    private ShadowActivity.IntentForResult facebook;

    @Before
    public void tapFacebook() throws Exception {
        TestBackend.startFresh();
        // no one signed in to Facebook yet (the SDK keeps these for the whole process)
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.btnFacebook).performClick();
        ShadowLooper.idleMainLooper();
        facebook = shadowOf(login).getNextStartedActivityForResult();
        // The same start sits in both Robolectric queues; this drains the plain one so later
        // getNextStartedActivity calls only see what the sign-in starts.
        shadowOf(login).getNextStartedActivity(); // the same FacebookActivity start
    }

    @After
    public void signOutOfFacebook() {
        // The SDK keeps these for the whole process, so they are cleared after each test as well
        // as before it.
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /** The result FacebookActivity hands back: the login request it was given, with the new token. */
    private Intent facebookResult(AccessToken token) throws Exception {
        // The result has to carry the same request object the SDK put into the launch intent, so
        // it is taken from there.
        Bundle requestBundle = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request");
        Parcelable request = requestBundle.getParcelable("request");
        // The SDK's result factories are not public, so they are found by reflection. A non-null
        // token selects the token result, and null selects the cancel result with its message.
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method create = token != null
                ? result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class)
                : result.getDeclaredMethod("createCancelResult", request.getClass(), String.class);
        create.setAccessible(true);
        // The factories are static, so invoke gets a null target.
        Object r = create.invoke(null, request, token != null ? token : "User canceled log in.");
        Bundle extras = new Bundle();
        // Stored under the key the SDK reads back from the activity result.
        extras.putParcelable("com.facebook.LoginFragment:Result", (Parcelable) r);
        return new Intent().putExtras(extras);
    }

    @Test
    public void facebookSignInLogsTheAdminInAndOpensTheAppList() throws Exception {
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());
        // The token carries the SDK's configured application ID and user ID "4711"; the remaining
        // fields are left null.
        AccessToken token = new AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "4711",
                Arrays.asList("public_profile"), null, null, null, null, null);
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, facebookResult(token));
        // right after sign-in the SDK loads the profile and then makes it current
        Profile.setCurrentProfile(new Profile("4711", "Dana", null, "Fox", "Dana Fox", null));
        // The admin token being set marks the backend's answer. Advancing the main looper 1000 ms
        // then lets the delayed start of MainActivity run.
        TestBackend.waitFor(() -> MyApplication.get().getAdminTocken() != null);
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(1000));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The Facebook token becomes the admin token, and the profile's full name becomes the
        // admin name.
        assertEquals("fb-token-1", MyApplication.get().getAdminTocken());
        assertEquals("Dana Fox", MyApplication.get().getAdminUserName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // account 4711 is the sample admin dana, with apps 398 and 505
        RecyclerView apps = (RecyclerView) main.findViewById(R.id.listView);
        // Two rows for that admin's two apps; the second is the one with ID 505.
        assertEquals(2, apps.getChildCount());
        assertEquals("Photo Walks", ((TextView) apps.getChildAt(1).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void backingOutOfFacebookStaysOnTheLoginScreen() throws Exception {
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, facebookResult(null));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(login).getNextStartedActivity());
        // A cancel leaves no admin token behind.
        assertNull(MyApplication.get().getAdminTocken());
    }
}
