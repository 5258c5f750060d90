/*
 * Follows an app from the signed-in app list into its IntroFragment. The test reads the slide
 * texts from the ViewPager and then taps Start to reach FragmentMenu. A second test signs in as
 * another admin through the login form and checks that that app's intro carries its own two
 * slides. The adapter count is awaited first, because the slides arrive after the screen is shown.
 */
package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lormerex.roboApp.AppListState;
import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.MainLoginActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.menu.FragmentMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's own intro slides, then Start opens its menu. */
@RunWith(RobolectricTestRunner.class)
public class IntroFragmentTest {

    /** The texts of the slides the pager has laid out. */
    private static List<String> slides(ViewPager pager) {
        // Only pages the ViewPager has laid out are children, normally the current one and its
        // neighbours; the three-slide test therefore uses contains, not equality.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++)
            texts.add(((TextView) pager.getChildAt(i).findViewById(R.id.txt_intro)).getText().toString());
        return texts;
    }

    @Test
    public void introShowsTheSlidesAndStartOpensTheMenu() throws Exception {
        // AppListState.signedIn supplies a MainActivity with the app list; the app at position 1
        // has an intro.
        MainActivity main = AppListState.signedIn();
        AppListState.tapApp(main, 1);
        IntroFragment intro = AppListState.waitForShown(main, IntroFragment.class);
        ViewPager pager = (ViewPager) intro.getView().findViewById(R.id.pagerV);
        TestBackend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertTrue(slides(pager).contains("Stories from travellers."));
        // The intro has no visible action bar, whether the activity has one at all or has hidden
        // it.
        assertTrue(main.getSupportActionBar() == null || !main.getSupportActionBar().isShowing());
        // the slides lie on the menu's background image, loaded by the splash
        assertNotNull(((BitmapDrawable) intro.getView().findViewById(R.id.container).getBackground()).getBitmap());

        intro.getView().findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper();
        AppListState.waitForShown(main, FragmentMenu.class);
        // Start swaps the intro for the menu, whose page title is the main_page string.
        assertEquals(main.getString(R.string.main_page), ((android.widget.TextView) main.findViewById(R.id.pageTitle)).getText().toString());
    }

    @Test
    public void anotherAppsIntroShowsItsOwnSlides() throws Exception {
        // This test signs in through the form, so it starts the backend fresh and builds the login
        // screen itself; the first btnLogin tap opens the form.
        TestBackend.startFresh();
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        login.findViewById(R.id.btnLogin).performClick();
        ShadowLooper.idleMainLooper();
        MainActivity main = AppListState.signInWithForm(login, "dana", "dana123");
        AppListState.tapApp(main, 1);
        ViewPager pager = (ViewPager) AppListState.waitForShown(main, IntroFragment.class).getView().findViewById(R.id.pagerV);
        TestBackend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // With only two slides, both pages are laid out, so containsAll can check every text.
        assertTrue(slides(pager).containsAll(Arrays.asList("Walk when the light is low.", "Frame the street you walk.")));
    }
}
