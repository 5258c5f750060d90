package com.lormerex.roboApp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.menu.MenuTargetFragmentController;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.Items;
import com.lormerex.roboApp.model.MenuResult;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

/**
 * Opens the admin's app 502 the way ApplicationSplash joins it (its ads, creator definition and
 * menu from the backend stand-in, then SlideMenuActivity, which opens the first menu item), for
 * the tests of the module screens. Signing in and loading an app have their own tests.
 */
public final class DemoApp {

    private DemoApp() {
    }

    /** SlideMenuActivity of app 502 with its first menu item (the News list) open. */
    public static SlideMenuActivity open() throws Exception {
        TestBackend.startFresh();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final boolean[] done = new boolean[3];
        final MenuResult[] menu = new MenuResult[1];
        main.serverConenctionHandler.doLogin("demo", "demo123", ok -> done[0] = ok);
        TestBackend.waitFor(() -> done[0]);
        main.myApp.setIsStoreApp(false);
        main.myApp.setApplicationSelectedIndex(0);
        new ApplicationSplash(main, null).show();
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent i = shadowOf(main).getNextStartedActivity();
        SlideMenuActivity slide = Robolectric.buildActivity(SlideMenuActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        return slide;
    }

    /** What a tap on the drawer's menu item with this title does. */
    public static void openMenuItem(SlideMenuActivity slide, String title) throws Exception {
        MenuResult menu = (MenuResult) slide.getIntent().getSerializableExtra("menuResult");
        for (int pos = 0; pos < menu.getItems().size(); pos++) {
            Items item = (Items) menu.getItems().get(pos);
            if (item.getTitle().equals(title)) {
                Control control = new Control();
                ModuleActionsController.getInstance(slide).getControlData(pos, control, item);
                MenuTargetFragmentController.detectTargetFragment(control, pos, slide, item);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }
}
