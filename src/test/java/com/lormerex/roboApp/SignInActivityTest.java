/*
 * Starts SignInActivity, taps Google's sign-in button, and captures the for-result request it
 * starts. Each test then answers that request itself. A successful account stores the visitor's
 * email, id and name in the "scanapp" preferences, sets reg_before, and shows FullScannerFragment
 * in FLMain. A cancelled result, or one with no data, stores nothing and leaves the screen open. A
 * new tap after a cancel still signs in.
 */
package com.lormerex.roboApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.lormerex.roboApp.BarCodeReader.FullScannerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The visitor signs in with Google (also after cancelling once); the sign-in result leads to the barcode scanner. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private SignInActivity signIn;
    /**
     * The request Google sign-in was started with. receiveResult needs its intent to deliver a
     * result to the activity, and each tapGoogle() replaces it.
     */
    private ShadowActivity.IntentForResult google;

    @Before
    public void tapGoogleSignIn() throws Exception {
        TestBackend.startFresh();
        signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        tapGoogle();
    }

    /**
     * Mode 0 is MODE_PRIVATE. The visitor's details are written to this file.
     */
    private SharedPreferences scanapp() {
        return signIn.getSharedPreferences("scanapp", 0);
    }

    private void tapGoogle() {
        // the button Google's SignInButton shows inside itself
        ((android.view.ViewGroup) signIn.findViewById(R.id.SigninButton)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // Taking the request consumes it, so a second tap yields a new one.
        google = shadowOf(signIn).getNextStartedActivityForResult();
    }

    /** What Google's sign-in screen hands back: the signed-in account. */
    private void signedInWithGoogle() throws Exception {
        // The JSON sets the id, email and display name that the first test reads back from the
        // preferences.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-77\",\"email\":\"visitor@mail.example\","
                + "\"displayName\":\"Vera Visitor\",\"expirationTime\":\"4102444800\",\"grantedScopes\":[\"email\"],"
                + "\"obfuscatedIdentifier\":\"g-77\"}");
        // A RESULT_OK answer carrying the account and a success status.
        shadowOf(signIn).receiveResult(google.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void googleSignInStoresTheVisitorAndOpensTheScanner() throws Exception {
        // The request must be Google's sign-in action, otherwise the result would not belong to
        // that flow.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", google.intent.getAction());
        signedInWithGoogle();
        assertEquals("visitor@mail.example", scanapp().getString("email", null));
        assertEquals("g-77", scanapp().getString("id", null));
        assertEquals("Vera Visitor", scanapp().getString("username", null));
        assertTrue(scanapp().getBoolean("reg_before", false));
        assertTrue(signIn.getSupportFragmentManager().findFragmentById(R.id.FLMain) instanceof FullScannerFragment);
    }

    @Test
    public void cancelledGoogleSignInStaysOnTheSignInScreenAndCanBeTriedAgain() throws Exception {
        // A cancel carries a CANCELED status and no account.
        shadowOf(signIn).receiveResult(google.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.CANCELED)));
        ShadowLooper.idleMainLooper();
        assertNull(scanapp().getString("email", null));
        assertFalse(scanapp().getBoolean("reg_before", false));
        assertFalse(signIn.getSupportFragmentManager().findFragmentById(R.id.FLMain) instanceof FullScannerFragment);

        // Re-tapping after the cancel must start a fresh request, which then succeeds.
        tapGoogle();
        signedInWithGoogle();
        assertTrue(signIn.getSupportFragmentManager().findFragmentById(R.id.FLMain) instanceof FullScannerFragment);
    }

    @Test
    public void googleSignInLeftWithoutAResultStaysOnTheSignInScreen() throws Exception {
        // Null data, as when the Google screen is left without an answer.
        shadowOf(signIn).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertFalse(signIn.isFinishing());
        assertNull(scanapp().getString("email", null));
    }
}
