/*
 * Drives the login screen's Facebook button without the SDK's login activity. The test takes the
 * intent started for FacebookActivity. It builds the result that activity would hand back by
 * calling the SDK's createTokenResult through reflection, and feeds that result back to the
 * activity. It then makes a profile current, as the SDK does after sign-in, and checks the app's
 * user name and token, the drawer text, and the FragmentMenu.updateMenu flag. Because the token,
 * profile and flag are static state that outlives a test, @After clears all three.
 */
package com.lormerex.roboApp.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.modules.OpenDemoApp;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** An app user signs in with the login screen's Facebook button. */
@RunWith(RobolectricTestRunner.class)
public class AppUserFacebookLoginTest {

    @After
    public void forgetMenuUpdate() {
        // A static flag, so it would stay set for later tests in the same process.
        FragmentMenu.updateMenu = false;
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    @Test
    public void facebookSignInLogsTheUserIntoTheApp() throws Exception {
        // no one signed in to Facebook yet (the SDK keeps these for the whole process)
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        // Starts with no app user signed in, so the drawer offers its Login item.
        MyApplication.get().resetUser();
        SlideMenuActivity drawer = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(drawer, "Login");
        drawer.findViewById(R.id.facebookbgn).performClick();
        ShadowLooper.idleMainLooper();
        // Reads the intent the Facebook button started for a result; the same intent is passed
        // back to receiveResult below.
        ShadowActivity.IntentForResult facebook = shadowOf(drawer).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());

        // the result FacebookActivity hands back: the login request it was given, with the new token
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // createTokenResult is called through reflection with setAccessible, because it is not
        // reachable from this package. The request taken from the intent is passed in so the
        // result answers that same request.
        Method create = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        create.setAccessible(true);
        // The token's user id 8150 matches the id of the Profile made current below.
        AccessToken token = new AccessToken("fb-user-token", FacebookSdk.getApplicationId(), "8150",
                Arrays.asList("public_profile"), null, null, null, null, null);
        Bundle extras = new Bundle();
        // invoke is given null as the target because createTokenResult is static.
        extras.putParcelable("com.facebook.LoginFragment:Result", (Parcelable) create.invoke(null, request, token));
        // Delivers RESULT_OK with the built result to the activity as the answer to the Facebook
        // intent.
        shadowOf(drawer).receiveResult(facebook.intent, Activity.RESULT_OK, new Intent().putExtras(extras));
        // right after sign-in the SDK loads the profile and then makes it current
        Profile.setCurrentProfile(new Profile("8150", "Lina", null, "Haddad", "Lina Haddad", null));

        // The app marks the Facebook login asynchronously, so the test waits for the flag and then
        // idles for the views to update.
        TestBackend.waitFor(() -> MyApplication.get().isLoginWithFb());
        ShadowLooper.idleMainLooper();
        assertEquals("Lina Haddad", MyApplication.get().getUserName());
        assertEquals("fb-user-token", MyApplication.get().getUserTocken());
        assertTrue(OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("You are logged in"));
        assertTrue(FragmentMenu.updateMenu);
    }
}
