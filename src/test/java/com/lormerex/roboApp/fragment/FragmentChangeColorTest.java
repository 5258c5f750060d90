/*
 * Checks the colour-theme picker opened from the floating popup of a grid-menu app. The popup must
 * show its colour entry, and the picker's RecyclerView must fill with three colours before
 * anything is tapped. Done closes FragmentChangeColor. One test picks the third colour and follows
 * it into the selected app's header, the toolbar background and the reloaded menu. The other
 * presses Done with no pick and expects the app's starting header colour to remain.
 */
package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.OpenedApp;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.menu.FragmentMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The admin picks another colour theme from the floating popup; the app's header takes it. */
@RunWith(RobolectricTestRunner.class)
public class FragmentChangeColorTest {

    @Test
    public void pickedColourIsStoredAndColoursTheHeader() throws Exception {
        MainActivity main = OpenedApp.openGridMenuApp();
        main.findViewById(R.id.popup_menu_btn).performClick();
        // The colour entry must be visible on the popup before the test taps it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.color_bg).getVisibility());
        main.findViewById(R.id.color_theme).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView colours = main.findViewById(R.id.list_color);
        TestBackend.waitFor(() -> colours.getAdapter().getItemCount() == 3);
        // Having three adapter items is not enough: a view holder exists only after a layout pass,
        // hence this idle before asking for position 2.
        ShadowLooper.idleMainLooper();
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        main.findViewById(R.id.done).performClick();
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentChangeColor.class.getName()) == null);

        // The pick must reach three places: the selected app's model, the toolbar drawn now, and
        // the menu as served again.
        assertEquals("#D32F2F", main.myApp.getSelectedApp().getHeader());
        // After the picker closes, FragmentMenu must be back in the fragment manager.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(FragmentMenu.class.getName()));
        // The toolbar background is a ColorDrawable, so its int colour is compared with the parsed
        // hex string.
        assertEquals(Color.parseColor("#D32F2F"), ((ColorDrawable) main.toolbar.getBackground()).getColor());
        assertEquals("#D32F2F", OpenedApp.menuAgain(main).getMenu().getHeader());
    }

    @Test
    public void doneWithoutPickingAColourKeepsTheTheme() throws Exception {
        MainActivity main = OpenedApp.openGridMenuApp();
        main.findViewById(R.id.popup_menu_btn).performClick();
        main.findViewById(R.id.color_theme).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView colours = main.findViewById(R.id.list_color);
        TestBackend.waitFor(() -> colours.getAdapter().getItemCount() == 3);
        main.findViewById(R.id.done).performClick();
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentChangeColor.class.getName()) == null);

        // With no row tapped, Done keeps the header value the app started with, both locally and
        // on the server.
        assertEquals("#00897B", main.myApp.getSelectedApp().getHeader());
        assertEquals("#00897B", OpenedApp.menuAgain(main).getMenu().getHeader());
    }
}
