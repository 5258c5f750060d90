/*
 * Registers "newadmin" from the login screen's Register button and expects the profile to show the
 * new name. Registering the same user name again, this time through the admin form's create-new
 * link, is refused as taken. Finally, signing in through the admin form with the new credentials
 * shows an empty app list.
 */
package com.lormerex.roboApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.modules.login.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Create account: a new creator account from the login choices signs in from the admin login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Fills and submits the sign-up form but does not wait for the backend. Each caller waits for
     * the outcome it expects.
     */
    private static RegisterActivity register(Intent intent, String user) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((EditText) register.findViewById(R.id.userName)).setText(user);
        ((EditText) register.findViewById(R.id.name)).setText("New Admin");
        ((EditText) register.findViewById(R.id.email)).setText("new@example.com");
        ((EditText) register.findViewById(R.id.pass)).setText("new123");
        register.findViewById(R.id.signUpBtn).performClick();
        return register;
    }

    @Test
    public void aNewAccountSignsInWithNoAppsAndItsNameIsThenTaken() throws Exception {
        TestBackend.startFresh();
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.btnRegister).performClick();
        // The Register button only starts RegisterActivity. Its intent is taken from the login's
        // shadow and built here.
        RegisterActivity created = register(shadowOf(login).getNextStartedActivity(), "newadmin");
        // Success is seen when ProfileFragment is shown and its view contains the entered name.
        TestBackend.waitFor(() -> OpenDemoApp.shown(created) instanceof ProfileFragment
                && OpenDemoApp.shows(OpenDemoApp.shown(created).getView(), "New Admin"));

        // The admin form is opened first so that txt_creatNew, the second way to register, can be
        // tapped.
        login.findViewById(R.id.btnLogin).performClick();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.txt_creatNew).performClick();
        RegisterActivity taken = register(shadowOf(login).getNextStartedActivity(), "newadmin");
        // The refusal is read from the whole window, because it is not tied to a fragment.
        TestBackend.waitFor(() -> OpenDemoApp.shows(taken.getWindow().getDecorView(), "This user name is taken"));

        MainActivity main = AppListState.signInWithForm(login, "newadmin", "new123");
        // A new account owns no apps, so the list adapter has zero items.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.listView)).getAdapter().getItemCount());
    }
}
