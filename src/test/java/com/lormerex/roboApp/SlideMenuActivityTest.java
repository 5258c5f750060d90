/*
 * Opens app 502 from the list into SlideMenuActivity, which first shows the "News" list. The first
 * test opens the drawer, taps its "Sections" row, then presses back, which asks before closing.
 * The second test waits for the list's header action to appear in the toolbar and taps it. That
 * opens the filterMenu panel holding FormGeneratorActivity, and back hides the panel while the
 * list stays.
 */
package com.lormerex.roboApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.modules.formgenerator.FormGeneratorActivity;
import com.lormerex.roboApp.modules.generalmodule.FragmentList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The drawer menu of app 502; the side panel a list's header item opens. */
@RunWith(RobolectricTestRunner.class)
public class SlideMenuActivityTest {

    /**
     * Row 0 is app 502, whose menu version routes to the drawer. The intent it starts is used to
     * build the activity.
     */
    private static SlideMenuActivity openDemoApp() throws Exception {
        MainActivity main = AppListState.signedIn();
        AppListState.tapApp(main, 0);
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        SlideMenuActivity slide = Robolectric.buildActivity(SlideMenuActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return slide;
    }

    /**
     * The page title shows which menu item is on screen.
     */
    private static String pageTitle(SlideMenuActivity slide) {
        return ((TextView) slide.findViewById(R.id.pageTitle)).getText().toString();
    }

    @Test
    public void drawerOpensTheFirstItemThenATappedRowAndBackAsksToClose() throws Exception {
        SlideMenuActivity slide = openDemoApp();
        AppListState.waitForShown(slide, FragmentList.class);
        assertEquals("News", pageTitle(slide));

        slide.findViewById(R.id.menu).performClick();
        // A one-second idle lets the drawer rows appear, since they are published after a delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The drawer's fragment is registered under the string tag "null".
        RecyclerView rows = (RecyclerView) slide.getSupportFragmentManager().findFragmentByTag("null")
                .getView().findViewById(R.id.listView);
        assertEquals("Sections", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
        rows.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // The second idle moves the clock past the drawer's delays. The wait then covers the
        // item's asynchronous load.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestBackend.waitFor(() -> "Sections".equals(pageTitle(slide)));

        // Back on a top-level item shows a confirm dialog instead of closing. Its positive button
        // finishes the activity.
        slide.onBackPressed();
        AlertDialog close = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(close.isShowing());
        close.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(slide.isFinishing());
    }

    @Test
    public void headerItemOpensTheSidePanelAndBackClosesIt() throws Exception {
        SlideMenuActivity slide = openDemoApp();
        AppListState.waitForShown(slide, FragmentList.class);
        Toolbar toolbar = (Toolbar) slide.findViewById(R.id.toolbar);
        View[] filter = new View[1];
        // The action icon only appears once the list has loaded. The loop scans the toolbar's
        // children for an ActionMenuView holding an ActionMenuItemView.
        TestBackend.waitFor(() -> {
            for (int i = 0; i < toolbar.getChildCount(); i++)
                if (toolbar.getChildAt(i) instanceof ActionMenuView && ((ActionMenuView) toolbar.getChildAt(i)).getChildCount() > 0)
                    filter[0] = ((ActionMenuView) toolbar.getChildAt(i)).getChildAt(0);
            return filter[0] instanceof ActionMenuItemView;
        });
        filter[0].performClick();
        ShadowLooper.idleMainLooper();

        View panel = slide.findViewById(R.id.filterMenu);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel is visible at once, but its form fragment is attached later, so the test polls
        // for it.
        TestBackend.waitFor(() -> slide.getSupportFragmentManager().findFragmentById(R.id.filterMenu) instanceof FormGeneratorActivity);

        // Back closes the open panel first, and leaves both the activity and the list in place.
        slide.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(OpenDemoApp.shown(slide) instanceof FragmentList);
    }
}
