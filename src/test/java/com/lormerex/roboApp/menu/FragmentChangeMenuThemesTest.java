/*
 * Opens a grid-menu app, opens the floating popup and its menu-options screen, and picks the
 * second layout in the cover-flow pager. After confirming, the menu fragment shown is built as a
 * list, not a grid, and the server now reports the new menu version.
 */
package com.lormerex.roboApp.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.OpenedApp;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import fancycoverflow.FancyCoverFlow;

/** The admin turns the grid menu into a list menu from the floating popup. */
@RunWith(RobolectricTestRunner.class)
public class FragmentChangeMenuThemesTest {

    @Test
    public void pickedMenuLayoutIsStoredAndShown() throws Exception {
        MainActivity main = OpenedApp.openGridMenuApp();
        main.findViewById(R.id.popup_menu_btn).performClick();
        main.findViewById(R.id.menu_options).performClick();
        ShadowLooper.idleMainLooper();
        // The pager fills in asynchronously; the test waits for both layout choices before
        // selecting index 1.
        TestBackend.waitFor(() -> main.findViewById(R.id.cell_pager) != null
                && ((FancyCoverFlow) main.findViewById(R.id.cell_pager)).getAdapter() != null
                && ((FancyCoverFlow) main.findViewById(R.id.cell_pager)).getAdapter().getCount() == 2);
        ((FancyCoverFlow) main.findViewById(R.id.cell_pager)).setSelection(1);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.selectTheme).performClick();
        // The chooser fragment removes itself once the choice is saved, so its absence means the
        // change has gone through.
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentChangeMenuThemes.class.getName()) == null);

        FragmentMenu menu = (FragmentMenu) main.getSupportFragmentManager().findFragmentByTag(FragmentMenu.class.getName());
        assertFalse(menu.getArguments().getBoolean("isGrid"));
        // Reads the menu again from the server, whose version must now be 21 after the change.
        assertEquals("21", OpenedApp.menuAgain(main).getMenu().getMenu_Version_ID());
    }
}
