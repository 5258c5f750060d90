/*
 * Tests of app user sign-in, registration and logout through the drawer's Login item, against the
 * test backend. @Before clears any signed-in user, opens the app and taps Login. signIn fills the
 * user name and password fields and taps the login button. Tests wait for ProfileFragment to show
 * the expected email, because the profile fills in after the fragment appears. They then check the
 * name, the user id, the server-login flag and which drawer rows exist. @After clears the static
 * FragmentMenu.updateMenu flag so it does not carry into later tests.
 */
package com.lormerex.roboApp.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** An app user signs in or registers from the drawer's Login item and sees their profile and the drawer's rows for signed-in users. */
@RunWith(RobolectricTestRunner.class)
public class AppUserLoginTest {

    private SlideMenuActivity drawer;

    @Before
    public void openLogin() throws Exception {
        // Reset before the app opens, so the drawer is built for a signed-out user with a Login
        // row.
        MyApplication.get().resetUser();
        drawer = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(drawer, "Login");
    }

    @After
    public void forgetMenuUpdate() {
        // the sign-in broadcast asks the next grid menu to reload itself; none is shown here
        FragmentMenu.updateMenu = false;
    }

    private void signIn(String user, String pass) {
        ((EditText) drawer.findViewById(R.id.ETUserName)).setText(user);
        ((EditText) drawer.findViewById(R.id.ETPass)).setText(pass);
        // The button reads the two fields, so they are filled before the click.
        drawer.findViewById(R.id.loginbtn).performClick();
    }

    @Test
    public void userSignsInAndSeesTheirProfile() throws Exception {
        signIn("sara", "sara123");
        // Waits for both conditions: the fragment is shown first, and its email is filled in after
        // that.
        TestBackend.waitFor(() -> OpenDemoApp.shown(drawer) instanceof ProfileFragment
                && "sara@example.com".contentEquals(((TextView) drawer.findViewById(R.id.email)).getText()));
        assertEquals("Sara Ali", ((TextView) drawer.findViewById(R.id.name)).getText().toString());
        ShadowLooper.idleMainLooper();
        // Idling delivers the sign-in broadcast that sets the flag.
        assertTrue(FragmentMenu.updateMenu);
        // The test backend gives user sara the id "1".
        assertEquals("1", MyApplication.get().getUserID());
    }

    @Test
    public void thePasswordGoesInTheRequestBodyNotItsAddress() throws Exception {
        List<String> urls = new ArrayList<>();
        // Records the URL of every request that finishes during this test.
        MyApplication.get().getRequestQueue().addRequestFinishedListener(request -> urls.add(request.getUrl()));
        signIn("sara", "sara123");
        TestBackend.waitFor(() -> OpenDemoApp.shown(drawer) instanceof ProfileFragment);
        // Fails if no request was recorded, since then nothing would be checked, or if any URL
        // contains the password. The list of URLs is the failure message.
        assertFalse(urls.toString(), urls.isEmpty() || urls.stream().anyMatch(url -> url.contains("sara123")));
    }

    @Test
    public void drawerShowsTheSignedInRowsUntilLogout() throws Exception {
        signIn("sara", "sara123");
        // The drawer rebuilds after sign-in; the signed-in row appears and the Login row goes.
        TestBackend.waitFor(() -> OpenDemoApp.drawerRow(drawer, "My profile") != null);
        assertNull(OpenDemoApp.drawerRow(drawer, "Login"));
        // Goes to News first, so that My profile opens the profile from another screen.
        OpenDemoApp.tapMenuItem(drawer, "News");
        OpenDemoApp.tapMenuItem(drawer, "My profile");
        TestBackend.waitFor(() -> OpenDemoApp.shown(drawer) instanceof ProfileFragment
                && "sara@example.com".contentEquals(((TextView) drawer.findViewById(R.id.email)).getText()));
        OpenDemoApp.tapMenuItem(drawer, "Logout");
        // Logout rebuilds the drawer with the Login row again.
        TestBackend.waitFor(() -> OpenDemoApp.drawerRow(drawer, "Login") != null);
        assertNull(OpenDemoApp.drawerRow(drawer, "Logout"));
        assertFalse(MyApplication.get().isLoginWithServer());
    }

    @Test
    public void newUserRegistersOnTheSecondTabAndSeesTheirProfile() throws Exception {
        ((android.support.v4.view.ViewPager) drawer.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 of the login pager is the registration form; idling lets it lay out before its
        // fields are filled.
        ShadowLooper.idleMainLooper();
        ((EditText) drawer.findViewById(R.id.userName)).setText("omar");
        ((EditText) drawer.findViewById(R.id.name)).setText("Omar Said");
        ((EditText) drawer.findViewById(R.id.email)).setText("omar@example.com");
        ((EditText) drawer.findViewById(R.id.pass)).setText("omar123");
        // Chooses female, which the profile shows as "Female" in its desc view.
        drawer.findViewById(R.id.femaleContainer).performClick();
        drawer.findViewById(R.id.signUpBtn).performClick();
        TestBackend.waitFor(() -> OpenDemoApp.shown(drawer) instanceof ProfileFragment
                && "omar@example.com".contentEquals(((TextView) drawer.findViewById(R.id.email)).getText()));
        assertEquals("Omar Said", ((TextView) drawer.findViewById(R.id.name)).getText().toString());
        assertEquals("Female", ((TextView) drawer.findViewById(R.id.desc)).getText().toString());
        // The drawer's signed-in rows come after the profile shows, so the test waits for them
        // separately.
        TestBackend.waitFor(() -> OpenDemoApp.drawerRow(drawer, "My profile") != null);
        assertTrue(MyApplication.get().isLoginWithServer());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        signIn("sara", "wrong");
        // Searches every text in the window for the backend's error message.
        TestBackend.waitFor(() -> OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("Wrong user name or password"));
        // A failed sign-in leaves the server-login flag unset.
        assertTrue(!MyApplication.get().isLoginWithServer());
    }
}
