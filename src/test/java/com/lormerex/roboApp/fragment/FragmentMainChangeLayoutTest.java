/*
 * Checks that a page layout chosen on a list screen is kept. The test opens the first menu item of
 * a grid-menu app and waits for a BaseModuleFragment in FLMain. It then opens the layout picker
 * from the popup; tapping row 0 of mainListV shows hlistview, where row 1 is tapped. The picker's
 * fragment leaving the manager marks the choice as done. The test then checks the stored cell
 * value and asks the server for the layout again.
 */
package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.OpenedApp;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.model.LayoutDesignV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** On a list screen the admin picks another page layout; the list's cells take it. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMainChangeLayoutTest {

    /**
     * A row has a view holder only after layout; this polls up to 20 times, advancing the main
     * looper 500 ms each time, before clicking. If the row never appears, the click throws a
     * NullPointerException.
     */
    private static void tapRow(RecyclerView list, int position) {
        for (int i = 0; i < 20 && list.findViewHolderForAdapterPosition(position) == null; i++)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickedLayoutIsStoredAndUsedByTheList() throws Exception {
        MainActivity main = OpenedApp.openGridMenuApp();
        OpenedApp.tapMenuItem(main, 0);
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.FLMain) instanceof BaseModuleFragment);
        main.findViewById(R.id.popup_menu_btn).performClick();
        main.findViewById(R.id.pageImg).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.mainListV) != null);
        tapRow(main.findViewById(R.id.mainListV), 0);
        TestBackend.waitFor(() -> main.findViewById(R.id.hlistview) != null);
        tapRow(main.findViewById(R.id.hlistview), 1);
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentMainChangeLayout.class.getName()) == null);

        // After the tap on hlistview row 1, action "2" of module "201" must hold First_Cell "2".
        assertEquals("2", main.myApp.getSelectedModuleByModuleID("201").getActionByActionID("2").getFirst_Cell());
        final LayoutDesignV2[] again = {null};
        // Asks the server again instead of reading the cached model; the callback writes into a
        // one-element array because a lambda may only capture effectively final locals.
        main.serverConenctionHandler.doLayoutTask("1", "2", "398", "201", layout -> again[0] = layout);
        TestBackend.waitFor(() -> again[0] != null);
        // Entry 1 of the fresh layout list, the row tapped, comes back marked "1".
        assertEquals("1", again[0].getLayout().get(1).getSelected());
    }
}
