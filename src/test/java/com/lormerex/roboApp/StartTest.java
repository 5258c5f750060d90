package com.lormerex.roboApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.nostra13.universalimageloader.core.ImageLoader;

/** The intro's splash closes by itself; the Start button opens the login choices. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensTheLoginChoices() {
        // The process start left the app live, with its image loader and font ready.
        assertTrue(MyApplication.get().isLive());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(MyApplication.get().getAppFont());

        GetStartActivity start = Robolectric.buildActivity(GetStartActivity.class).setup().get();
        // The intro's splash was shown and, its 3 s run out (the looper runs the splash's animation
        // frames, so the clock moves on), has closed by itself.
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof MainSplashScreen);
        assertTrue(shadowOf(splash).hasBeenDismissed());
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
