/*
 * Checks how the splash that opens a tapped app routes it, using the backend's sample data. An app
 * with menu version "1" goes to SlideMenuActivity with its menu serialized into the intent. Other
 * versions show IntroFragment or FragmentMenu inside MainActivity. A cleared selection, or an app
 * id the backend does not have, closes the splash and leaves the list. Each test starts from
 * AppListState.signedIn(), so list row 0 is app 502, row 1 is app 398, and store index 1 is app
 * 504.
 */
package com.lormerex.roboApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lormerex.roboApp.applist.FragmentApplicationList;
import com.lormerex.roboApp.fragment.IntroFragment;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Loading the selected app (ads, settings, reference data, creator definition, menu) and routing by its menu version. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationSplashTest {

    @Test
    public void drawerAppIsLoadedThenOpensTheDrawerMenu() throws Exception {
        MainActivity main = AppListState.signedIn();
        AppListState.tapApp(main, 0);
        // The splash loads asynchronously, so the test polls until it has started the next
        // activity instead of asserting right after the tap.
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SlideMenuActivity.class.getName(), next.getComponent().getClassName());
        MenuResult menu = (MenuResult) next.getSerializableExtra("menuResult");
        // Version "1" is the menu version that routed this app to the drawer.
        assertEquals("1", menu.getMenu().getMenu_Version_ID());
        assertEquals("News", menu.getItems().get(0).getTitle());
        assertNotNull(next.getByteArrayExtra("bitmap"));
        // MainActivity finishes itself once it hands off to the drawer.
        assertTrue(main.isFinishing());

        // Values the splash stored in MyApplication while loading app 502: a module, a target
        // action, an ad and the cached reference data.
        MyApplication app = MyApplication.get();
        assertEquals("Shop", app.getSelectedModuleByModuleID("19885").getTitle());
        assertEquals("6", app.getTargetAction("101", "2"));
        assertEquals("http://media.example/img/ad_1.png", app.getModuleAds(1, 101, 2).get(0).getImg());
        assertTrue(app.getCashed().contains("Cities"));
    }

    @Test
    public void drawerAppWhoseMenuBackgroundFailsToLoadStillOpensTheDrawerMenu() throws Exception {
        MainActivity main = AppListState.signedIn();
        // Renaming the listed app before the tap makes the splash load app 506, whose menu
        // background fails to load.
        MyApplication.get().getApplicationList().get(0).setID("506");
        AppListState.tapApp(main, 0);
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SlideMenuActivity.class.getName(), next.getComponent().getClassName());
        // No bitmap bytes were passed, yet the hand-off still happened.
        assertNull(next.getByteArrayExtra("bitmap"));
        // Building the drawer from that intent shows it renders its menu without the background.
        SlideMenuActivity slide = Robolectric.buildActivity(SlideMenuActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Night Trails", ((MenuResult) slide.getIntent().getSerializableExtra("menuResult")).getItems().get(0).getTitle());
    }

    @Test
    public void otherMenuVersionsOpenTheMenuScreenOrTheIntroFirst() throws Exception {
        MainActivity main = AppListState.signedIn();
        AppListState.tapApp(main, 1);
        AppListState.waitForShown(main, IntroFragment.class);

        // A second signedIn() resets the backend and builds a new MainActivity, so the store case
        // starts without the first case's state.
        main = AppListState.signedIn();
        AppListState.openStoreApp(main, 1);
        AppListState.waitForShown(main, FragmentMenu.class);
        // With setIsStoreApp(true), the selected app is read from the store list, so index 1
        // resolves to 504.
        assertEquals("504", MyApplication.get().getSelectedApp().getID());
    }

    @Test
    public void splashShownWithNoAppSelectedClosesAndStaysOnTheList() throws Exception {
        MainActivity main = AppListState.signedIn();
        // as when the list comes back (its onResume clears the selection) while a tapped app's splash image loads
        MyApplication.get().setApplicationSelectedIndex(-1);
        // show() is called while the selected index is -1.
        ApplicationSplash splash = new ApplicationSplash(main, null);
        splash.show();
        ShadowLooper.idleMainLooper();
        // The splash dismissed itself and started nothing.
        assertFalse(splash.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(OpenDemoApp.shown(main) instanceof FragmentApplicationList);
    }

    @Test
    public void appTheServerNoLongerHasClosesTheSplashAndStaysOnTheList() throws Exception {
        MainActivity main = AppListState.signedIn();
        // Id 777 is not known to the backend, so the load fails.
        MyApplication.get().getApplicationList().get(1).setID("777");
        AppListState.tapApp(main, 1);
        // The test waits until the newest dialog is the splash and has closed. A closed splash
        // alone would not show that the failure path finished.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ApplicationSplash
                && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertTrue(OpenDemoApp.shown(main) instanceof FragmentApplicationList);
    }
}
