/*
 * Signs in through MainLoginActivity against a freshly started TestBackend and checks what
 * follows. A right password starts MainActivity and fills MyApplication's app list and store list.
 * A wrong password starts nothing and leaves the app list null. Setup taps btnLogin once to bring
 * up the form, and signIn fills the two fields and taps the same button to submit. Other tests
 * check that the password never shows up in a request URL, that recreating the activity
 * mid-request still leads on, and that the forgot-password form shows the backend's answer for
 * each address.
 */
package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.MainLoginActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The admin signs in with user and password and reaches the list of their apps. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMainAppLoginTest {

    /**
     * The login activity built before each test; signIn and the tests read its views and its
     * Robolectric shadow.
     */
    private MainLoginActivity login;

    @Before
    public void openLoginForm() throws Exception {
        TestBackend.startFresh();
        login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // With the form not yet shown, this first tap only opens it; signIn's later tap on the
        // same button submits.
        login.findViewById(R.id.btnLogin).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depends on the form opened in setup; it only submits, and each test waits for the outcome
     * itself.
     */
    private void signIn(String user, String password) {
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void adminSignsInAndGetsTheirAppsAndTheStore() throws Exception {
        signIn("demo", "demo123");
        // peek leaves the started intent queued, so getNextStartedActivity on the next line can
        // still take it.
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The sample admin owns two apps, and the store lists two entries.
        assertEquals(2, MyApplication.get().getApplicationList().size());
        assertEquals(2, MyApplication.get().getStoreAppList().size());
    }

    @Test
    public void thePasswordGoesInTheRequestBodyNotItsAddress() throws Exception {
        List<String> urls = new ArrayList<>();
        // Records the URL of every request the queue finishes, so the assertion covers all traffic
        // sent during sign-in.
        MyApplication.get().getRequestQueue().addRequestFinishedListener(request -> urls.add(request.getUrl()));
        signIn("demo", "demo123");
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Also fails when no URL was recorded, so a sign-in that sent nothing cannot pass; the
        // message lists the URLs seen.
        assertFalse(urls.toString(), urls.isEmpty() || urls.stream().anyMatch(url -> url.contains("demo123")));
    }

    @Test
    public void turningTheScreenWhileSigningInStillOpensTheApps() throws Exception {
        signIn("demo", "demo123");
        // the screen turns before the backend answers: the form the user tapped is detached
        login.recreate();
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordOpensTheEmailForm() {
        login.findViewById(R.id.txt_forgetPass).performClick();
        ShadowLooper.idleMainLooper();
        // isShown also requires every ancestor to be visible, so the email form is really on
        // screen and not just inflated.
        assertTrue(login.findViewById(R.id.edtEmail).isShown());
        assertTrue(login.findViewById(R.id.btnSubmit).isShown());
    }

    @Test
    public void forgotPasswordShowsTheBackendsAnswer() throws Exception {
        login.findViewById(R.id.txt_forgetPass).performClick();
        ShadowLooper.idleMainLooper();
        // Each pair is an address and the text expected on screen after submitting it: first one
        // with no account, then one that has an account.
        for (String[] mailAndAnswer : new String[][]{{"nobody@example.com", "No account has this e-mail"},
                {"demo@example.com", "A link to reset your password was sent to demo@example.com"}}) {
            ((EditText) login.findViewById(R.id.edtEmail)).setText(mailAndAnswer[0]);
            login.findViewById(R.id.btnSubmit).performClick();
            // The second address is entered only after the first answer has appeared, so the same
            // field and button are reused one after the other.
            TestBackend.waitFor(() -> OpenDemoApp.shows(login.getWindow().getDecorView(), mailAndAnswer[1]));
        }
    }

    @Test
    public void wrongPasswordStaysOnTheLoginForm() throws Exception {
        signIn("demo", "wrong");
        // The loading indicator going away marks the backend's answer; the sleep and idle then let
        // any delayed follow-up run before asserting that nothing started.
        TestBackend.waitFor(() -> login.findViewById(R.id.loading_gif).getVisibility() != android.view.View.VISIBLE);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves the application list null rather than empty.
        assertNull(MyApplication.get().getApplicationList());
    }
}
