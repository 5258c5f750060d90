/*
 * Drives the main menu of store apps. It checks row titles and the animator in the grid form,
 * opening a sub-menu and then a list screen from it, and the arc form's items. It also checks the
 * arrow and circle row images chosen by menu version, and an app whose menu has no items. The
 * titles and rows helpers read what RecyclerViews have actually bound, so rows are made to appear
 * before they are read.
 */
package com.lormerex.roboApp.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lormerex.roboApp.AppListState;
import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.OpenedApp;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.fragment.IntroFragment;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.modules.generalmodule.FragmentList;
import com.lormerex.roboApp.utils.capricorn.ArcMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

/** The main menu in its grid and arc forms; a sub-menu item loads the sub-menu, an item opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMenuTest {

    /**
     * Reads only attached child views, in screen order, so the result lists laid-out rows, not the
     * adapter's whole data.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            t.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return t;
    }

    private static RecyclerView rows(FragmentMenu menu) {
        // Rows are not bound until this runs; without it the RecyclerView can report zero
        // children.
        AppListState.letMenuRowsAppear();
        return (RecyclerView) menu.getView().findViewById(R.id.listView);
    }

    @Test
    public void gridMenuOpensItsSubMenuAndAnItemsScreen() throws Exception {
        MainActivity main = AppListState.signedIn();
        AppListState.tapApp(main, 1);
        AppListState.waitForShown(main, IntroFragment.class).getView().findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = rows(AppListState.waitForShown(main, FragmentMenu.class));
        assertTrue(grid.getItemAnimator() instanceof LandingAnimator);
        // The order here is the server's menu order; "More" is the third row and holds the
        // sub-menu.
        assertEquals("[Travel Notes, Highlight, More]", titles(grid).toString());

        grid.getChildAt(2).performClick();
        // A sub-menu is a new FragmentMenu tagged with the current FragmentMenu.MenuCount, so the
        // tag tells it apart from the top menu; its view must exist before its rows are read.
        TestBackend.waitFor(() -> OpenDemoApp.shown(main) instanceof FragmentMenu
                && OpenDemoApp.shown(main).getTag().equals("" + FragmentMenu.MenuCount)
                && OpenDemoApp.shown(main).getView() != null);
        RecyclerView subMenu = rows((FragmentMenu) OpenDemoApp.shown(main));
        assertEquals("[All stories, Favourites]", titles(subMenu).toString());

        subMenu.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        AppListState.waitForShown(main, FragmentList.class);
        // The page title is set from the tapped item's title when its list opens.
        assertEquals("All stories", ((TextView) main.findViewById(R.id.pageTitle)).getText().toString());
    }

    @Test
    public void arcMenuShowsItsItemsAroundTheControl() throws Exception {
        MainActivity main = AppListState.signedIn();
        AppListState.openStoreApp(main, 1);
        FragmentMenu menu = AppListState.waitForShown(main, FragmentMenu.class);
        ShadowLooper.idleMainLooper();
        ArcMenu arc = (ArcMenu) menu.getView().findViewById(R.id.arcMenu);
        // The arc layout holds one child per menu item, two for this app.
        assertEquals(2, arc.mArcLayout.getChildCount());
        View first = arc.mArcLayout.getChildAt(0);
        assertEquals(View.VISIBLE, first.getVisibility());

        first.performClick();
        ShadowLooper.idleMainLooper();
        AppListState.waitForShown(main, FragmentList.class);
        assertEquals("Recipes", ((TextView) main.findViewById(R.id.pageTitle)).getText().toString());
    }

    /**
     * Shows the app's menu as the server sends it with this menu version, and waits until one of
     * its rows shows an image in the view with this id.
     */
    private static void showsInARow(MainActivity main, int version, int id) throws Exception {
        MenuResult menu = OpenedApp.menuAgain(main);
        // Only the version is changed, so everything else about the menu stays as the server sent
        // it.
        menu.getMenu().setMenu_Version_ID("" + version);
        main.setCurrentMenu(menu);
        Fragment before = OpenDemoApp.shown(main);
        // Builds the menu screen for this changed menu and puts it in place of the current one.
        main.replaceCurrentFragment(OpenedApp.menuScreen(main, menu), "menu " + version, true, false);
        // Compares with the fragment shown before, so the wait ends on the new screen, not the old
        // one.
        TestBackend.waitFor(() -> OpenDemoApp.shown(main) != before && OpenDemoApp.shown(main).getView() != null);
        RecyclerView rows = rows((FragmentMenu) OpenDemoApp.shown(main));
        // Images load asynchronously, so this polls until any bound row has a background in the
        // given view.
        TestBackend.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++)
                if (rows.getChildAt(i).findViewById(id).getBackground() != null)
                    return true;
            return false;
        });
    }

    /** The arrow image of a menu with arrows (version 45, holder 9) and the circle image of one with circles (23, holder 3). */
    @Test
    public void arrowAndCircleImagesOfAMenuShow() throws Exception {
        MainActivity main = OpenedApp.openGridMenuApp();
        // Version 45 uses row holder 9, which has an arrow, then version 23 uses holder 3, which
        // has a circle; the second call replaces the first menu.
        showsInARow(main, 45, R.id.arrow);
        showsInARow(main, 23, R.id.circle_bg);
    }

    @Test
    public void gridMenuWithNoItemsYetOpensEmpty() throws Exception {
        MainActivity main = AppListState.signedIn();
        // App 507 is added to the store list only here, so its menu comes back with no items.
        MyApplication.get().getStoreAppList().add(AppListState.app("507", "Club News", "#455A64", "#263238"));
        AppListState.openStoreApp(main, 2);
        assertEquals(0, rows(AppListState.waitForShown(main, FragmentMenu.class)).getChildCount());
    }
}
