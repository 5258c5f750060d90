/*
 * Drives the menu animation picker on a grid-menu app opened through OpenedApp. Each test opens
 * the floating popup, taps its animation entry, and then works the spinner and the confirm button
 * inside FragmentChangeAnimation. The first test follows a pick through to the menu, which it
 * re-reads with OpenedApp.menuAgain. The second taps confirm before the spinner has its list and
 * checks that the picker stays open until the list exists. Both tests treat the fragment's tag
 * leaving the fragment manager as the sign that the picker closed.
 */
package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Spinner;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.OpenedApp;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The admin picks another menu animation from the floating popup; the menu loads with it. */
@RunWith(RobolectricTestRunner.class)
public class FragmentChangeAnimationTest {

    @Test
    public void pickedAnimationIsStoredForTheMenu() throws Exception {
        MainActivity main = OpenedApp.openGridMenuApp();
        main.findViewById(R.id.popup_menu_btn).performClick();
        main.findViewById(R.id.animation).performClick();
        ShadowLooper.idleMainLooper();
        // The spinner and its adapter come only after the backend answers, so a selection made
        // earlier would have no entries to land on.
        TestBackend.waitFor(() -> main.findViewById(R.id.animspinner) != null
                && ((Spinner) main.findViewById(R.id.animspinner)).getAdapter() != null);
        ((Spinner) main.findViewById(R.id.animspinner)).setSelection(2);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.selectTheme).performClick();
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentChangeAnimation.class.getName()) == null);

        // Position 2 is the spinner's third entry; the menu loaded again afterwards must carry
        // animation ID "3".
        assertEquals("3", OpenedApp.menuAgain(main).getMenu().getAnimation_ID());
    }

    @Test
    public void confirmBeforeTheListArrivesWaitsForIt() throws Exception {
        MainActivity main = OpenedApp.openGridMenuApp();
        main.findViewById(R.id.popup_menu_btn).performClick();
        main.findViewById(R.id.animation).performClick();
        // Running the transaction at once, instead of idling the looper, creates the picker's
        // views while queued work such as the list's arrival has not run yet.
        main.getSupportFragmentManager().executePendingTransactions();
        // the animation list is still on its way
        main.findViewById(R.id.selectTheme).performClick();
        TestBackend.waitFor(() -> ((Spinner) main.findViewById(R.id.animspinner)).getAdapter() != null);
        // The fragment is still registered under its tag, so the early confirm did not close the
        // picker.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(FragmentChangeAnimation.class.getName()));
        main.findViewById(R.id.selectTheme).performClick();
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(FragmentChangeAnimation.class.getName()) == null);
    }
}
