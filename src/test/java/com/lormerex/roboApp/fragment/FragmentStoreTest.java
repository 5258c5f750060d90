/*
 * Walks the store: a list of two departments, then a department's app list, each shown in a
 * RecyclerView with id listView. An admin already inside MainActivity opens the store and picks an
 * app, which marks a store app as selected and brings up the splash. A visitor reaches
 * Storeactivity from the login screen and opens a department's app down to its first list page.
 * shownList is the shared wait that hands back each list once its rows are laid out.
 */
package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lormerex.roboApp.AppListState;
import com.lormerex.roboApp.ApplicationSplash;
import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.MainLoginActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.Storeactivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.applist.FragmentApplicationListTest;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.modules.generalmodule.FragmentList;
import com.lormerex.roboApp.utils.capricorn.ArcMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

/** The store's departments, then a department's apps; as the admin and as a visitor, who opens one. */
@RunWith(RobolectricTestRunner.class)
public class FragmentStoreTest {

    @Before
    public void backend() throws Exception {
        TestBackend.startFresh();
        // The toolbar icons play a click sound; Robolectric's player needs to be told the sound exists.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Looks up the fragment by its class name as tag, because that is how the screens are
     * registered. It counts laid-out children rather than adapter items, so the rows are clickable
     * when the list is returned.
     */
    private static RecyclerView shownList(ParentActivity activity, Class<?> fragment, int rows) throws Exception {
        TestBackend.waitFor(() -> {
            android.support.v4.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag(fragment.getName());
            return f != null && f.getView() != null
                    && ((RecyclerView) f.getView().findViewById(R.id.listView)).getChildCount() == rows;
        });
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag(fragment.getName())
                .getView().findViewById(R.id.listView);
    }

    @Test
    public void adminOpensTheStoreAndPicksAnApp() throws Exception {
        // No sign-in runs in this test, so MyApplication gets a non-null, empty app list before
        // MainActivity is built.
        MyApplication.get().setApplicationList(new ArrayList<>());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.store).performClick();

        // Row 0 is the first of the two departments; its details list holds exactly one app.
        shownList(main, FragmentStore.class, 2).getChildAt(0).performClick();
        RecyclerView apps = shownList(main, FragmentStoreDetails.class, 1);
        assertEquals("City Guide", ((TextView) apps.getChildAt(0).findViewById(R.id.title)).getText().toString());

        apps.getChildAt(0).performClick();
        // FragmentApplicationListTest.splashOpened supplies the splash dialog that opening an app
        // brings up.
        ApplicationSplash splash = FragmentApplicationListTest.splashOpened();
        // Picking from the store marks the session as a store app, with app "503" selected.
        assertTrue(MyApplication.get().isStoreApp());
        assertEquals("503", MyApplication.get().getSelectedApp().getID());
        // Stop here: loading the app is tested on its own, and its answers must not reach
        // the next test.
        MyApplication.get().getRequestQueue().cancelAll(request -> true);
        splash.dismiss();
    }

    @Test
    public void visitorOpensTheStoreFromTheLoginScreen() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.store).performClick();
        // Robolectric only records the started intent; the test builds Storeactivity from that
        // intent itself.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Storeactivity.class.getName(), next.getComponent().getClassName());
        // Entering the store from the login screen marks the user as a visitor.
        assertTrue(MyApplication.get().isVisitor());

        Storeactivity store = Robolectric.buildActivity(Storeactivity.class, next).setup().get();
        shownList(store, FragmentStore.class, 2).getChildAt(1).performClick();
        RecyclerView apps = shownList(store, FragmentStoreDetails.class, 1);
        assertEquals("Recipes", ((TextView) apps.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // Back must return to the two-row department list, so the same department can be opened a
        // second time.
        store.onBackPressed();
        shownList(store, FragmentStore.class, 2).getChildAt(1).performClick();
        shownList(store, FragmentStoreDetails.class, 1).getChildAt(0).performClick();
        FragmentMenu menu = AppListState.waitForShown(store, FragmentMenu.class);
        ShadowLooper.idleMainLooper();
        ((ArcMenu) menu.getView().findViewById(R.id.arcMenu)).mArcLayout.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        AppListState.waitForShown(store, FragmentList.class);
        assertEquals("Recipes", ((TextView) store.findViewById(R.id.pageTitle)).getText().toString());
    }
}
