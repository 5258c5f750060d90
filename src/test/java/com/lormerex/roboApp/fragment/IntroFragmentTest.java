package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;

import com.lormerex.roboApp.AppListState;
import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.menu.FragmentMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J12: the app's intro slides, then Start opens its menu. */
@RunWith(RobolectricTestRunner.class)
public class IntroFragmentTest {

    @Test
    public void introShowsTheSlidesAndStartOpensTheMenu() throws Exception {
        MainActivity main = AppListState.signedIn();
        AppListState.tapApp(main, 1);
        IntroFragment intro = AppListState.waitForShown(main, IntroFragment.class);
        ViewPager pager = (ViewPager) intro.getView().findViewById(R.id.pagerV);
        TestBackend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertTrue(main.getSupportActionBar() == null || !main.getSupportActionBar().isShowing());
        // the slides lie on the menu's background image, loaded by the splash
        assertNotNull(((BitmapDrawable) intro.getView().findViewById(R.id.container).getBackground()).getBitmap());

        intro.getView().findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper();
        AppListState.waitForShown(main, FragmentMenu.class);
        assertEquals(main.getString(R.string.main_page), ((android.widget.TextView) main.findViewById(R.id.pageTitle)).getText().toString());
    }
}
