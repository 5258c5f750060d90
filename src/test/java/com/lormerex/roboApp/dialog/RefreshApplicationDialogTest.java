/*
 * Tests the popup's refresh entry on an open app. The test signs in, opens app index 1 through its
 * intro screen, and changes the app's theme on the backend with a direct HTTP call. It then taps
 * refresh and waits until a new FragmentMenu view replaces the old one, and checks that the header
 * colour is the new one.
 */
package com.lormerex.roboApp.dialog;

import static org.junit.Assert.assertEquals;

import com.lormerex.roboApp.AppListState;
import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.fragment.IntroFragment;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/** Refreshing the open app from the popup reloads its menu and colours. */
@RunWith(RobolectricTestRunner.class)
public class RefreshApplicationDialogTest {

    @Test
    public void refreshShowsTheColoursChangedOnTheServer() throws Exception {
        MainActivity main = AppListState.signedIn();
        AppListState.tapApp(main, 1);
        AppListState.waitForShown(main, IntroFragment.class).getView().findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper();
        FragmentMenu before = AppListState.waitForShown(main, FragmentMenu.class);
        // The old view is kept so the wait below can tell a rebuilt menu from the one already
        // shown.
        android.view.View oldView = before.getView();

        // meanwhile the app's creator picks the red colour theme on the web
        try (InputStream in = new URL("http://api-host.example/engine/api/?Module_ID=8&Application_ID=398&Action_ID=101&Menu_ID=&Theme_ID=3").openStream()) {
            // Reading the body to the end completes the request, so the theme is stored before
            // refresh is asked for.
            in.readAllBytes();
        }

        main.findViewById(R.id.popup_menu_btn).performClick();
        // the backend answers once the menu screen's exit animation is over, as a network would
        synchronized (Backend.start(new File("stubs/backend/data"))) {
            main.findViewById(R.id.refreshApp).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        TestBackend.waitFor(() -> OpenDemoApp.shown(main) instanceof FragmentMenu
                && OpenDemoApp.shown(main).getView() != null && OpenDemoApp.shown(main).getView() != oldView);
        assertEquals("#D32F2F", MyApplication.get().getSelectedApp().getHeader());
    }
}
