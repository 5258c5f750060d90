/*
 * Tests the popup's ads editor on a list screen of the grid-menu app. It opens menu item 0, opens
 * the ads picker from the popup, picks the first position and the first animation, and confirms.
 * It then checks the screen's top ad area and the ads setting fetched again from the backend.
 */
package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.OpenedApp;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** On a list screen with ads the admin moves the ads to the top and picks their animation. */
@RunWith(RobolectricTestRunner.class)
public class FragmentChangeAdsPositionTest {

    @Test
    public void adsMoveToTheTopAndKeepTheChosenAnimation() throws Exception {
        MainActivity main = OpenedApp.openGridMenuApp();
        OpenedApp.tapMenuItem(main, 0);
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.FLMain) instanceof BaseModuleFragment);
        main.findViewById(R.id.popup_menu_btn).performClick();
        // The popup's ads entry must be visible before it is tapped.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ads_bg).getVisibility());
        main.findViewById(R.id.ads).performClick();
        ShadowLooper.idleMainLooper();
        ((Spinner) main.findViewById(R.id.ads_position)).setSelection(0);
        ((Spinner) main.findViewById(R.id.ads_spinner)).setSelection(0);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.selectTheme).performClick();
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentChangeAdsPosition.class.getName()) == null);

        assertEquals(View.VISIBLE, main.findViewById(R.id.topAds).getVisibility());
        // The held ads data is cleared before asking again, so the setting checked below comes
        // from the new answer.
        main.myApp.ApplicationAds.clearData();
        main.serverConenctionHandler.doAds("398");
        TestBackend.waitFor(() -> main.myApp.getAdsSetting() != null);
        // Position index 0 is stored as "top".
        assertEquals("top", main.myApp.getAdsSetting().getPlace());
        // the first animation (fade) is ad type 2; type 1 would be Google ads
        assertEquals(2, main.myApp.getAdsSetting().getType_Ads_ID());
    }
}
