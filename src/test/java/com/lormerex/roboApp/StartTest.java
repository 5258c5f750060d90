package com.lormerex.roboApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J2/J3: the intro's Start button opens the login choices. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensTheLoginChoices() {
        GetStartActivity start = Robolectric.buildActivity(GetStartActivity.class).setup().get();
        start.findViewById(R.id.btnStart).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());

        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        for (int id : new int[]{R.id.btnLogin, R.id.btnRegister, R.id.btnFacebook, R.id.btnTwitter,
                R.id.visitor_btn, R.id.store}) {
            assertTrue(login.findViewById(id).isShown());
        }
    }
}
