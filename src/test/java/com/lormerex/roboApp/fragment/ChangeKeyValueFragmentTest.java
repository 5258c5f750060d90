/*
 * Tests ChangeKeyValueFragment, the popup screen where the admin picks a key/value layout for a
 * details screen. Each test opens the grid-menu app, opens the details of menu item 1 (tag
 * "1Details") and the popup, then opens the picker. The picker's group spinner and layout pager
 * are filled from the backend. The picker is found by its class name used as a tag, and a null
 * lookup means it has closed.
 */
package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.OpenedApp;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.KeyAndValue;
import com.lormerex.roboApp.observer.DataBackHandler;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/** On a details screen opened from the menu the admin picks another key/value block layout. */
@RunWith(RobolectricTestRunner.class)
public class ChangeKeyValueFragmentTest {

    @Test
    public void pickedKeyValueLayoutIsStored() throws Exception {
        MainActivity main = OpenedApp.openGridMenuApp();
        OpenedApp.tapMenuItem(main, 1);
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("1Details") != null);
        main.findViewById(R.id.popup_menu_btn).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.keyValue_bg).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.keyValue).performClick();
        ShadowLooper.idleMainLooper();
        // Waiting for the spinner's adapter gives the groups and layouts time to arrive before a
        // page is chosen.
        TestBackend.waitFor(() -> ((Spinner) main.findViewById(R.id.spinner)).getAdapter() != null);
        ((ViewPager) main.findViewById(R.id.cell_pager)).setCurrentItem(2);
        // Confirming on pager page 2 stores layout 3; the picker closing shows the change went
        // through.
        main.findViewById(R.id.selectTheme).performClick();
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChangeKeyValueFragment.class.getName()) == null);

        FragmentBaseDetails shown = (FragmentBaseDetails) main.getSupportFragmentManager().findFragmentByTag("1Details");
        // The open screen's item is checked first, then the details fetched again, so both the
        // screen and the server copy are covered.
        assertEquals(3, ((KeyAndValue) shown.item.getKeyValue().get(0)).getLayoutKeyValueID());

        // the details as the server sends them when the screen loads again
        final String[] body = {null};
        // Only dataBack is used: it keeps the raw answer, and the wait below ends once that answer
        // is there.
        main.serverConenctionHandler.getDetails(shown.mControl, 2011, true, new DataBackHandler() {
            @Override
            public void dataBack(boolean success, String response) {
                body[0] = response;
            }

            @Override
            public void parse(String tag, String eventName) {
            }
        });
        TestBackend.waitFor(() -> body[0] != null);
        // Parsing the fresh answer shows the layout is stored on the server, not only in the open
        // screen's item.
        DataServer again = DataServer.parse(new JSONObject(body[0]));
        assertEquals(3, ((KeyAndValue) again.getKeyValue().get(0)).getLayoutKeyValueID());
    }

    /** Opens the details of menu item 1 and the popup menu, whose key/value entry then shows. */
    private static MainActivity detailsWithPopup() throws Exception {
        MainActivity main = OpenedApp.openGridMenuApp();
        OpenedApp.tapMenuItem(main, 1);
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("1Details") != null);
        main.findViewById(R.id.popup_menu_btn).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.keyValue_bg).getVisibility() == View.VISIBLE);
        return main;
    }

    private static boolean shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag(ChangeKeyValueFragment.class.getName()) != null;
    }

    @Test
    public void confirmBeforeTheLayoutsArriveWaitsForThem() throws Exception {
        MainActivity main = detailsWithPopup();
        main.findViewById(R.id.keyValue).performClick();
        // Running pending transactions shows the picker without running the looper, so the confirm
        // tap below comes before the layouts can be delivered.
        main.getSupportFragmentManager().executePendingTransactions();
        // the groups and layouts are still on their way
        main.findViewById(R.id.selectTheme).performClick();
        TestBackend.waitFor(() -> ((Spinner) main.findViewById(R.id.spinner)).getAdapter() != null);
        // The early confirm must not close the picker; once the data is in, a second confirm
        // closes it.
        assertTrue(shown(main));
        main.findViewById(R.id.selectTheme).performClick();
        TestBackend.waitFor(() -> !shown(main));
    }

    @Test
    public void pagerOpensAtTheLayoutOfTheSelectedGroup() throws Exception {
        MainActivity main = detailsWithPopup();
        // the Contact group already shows in layout 3, the third of the layouts offered
        final Boolean[] done = {null};
        // The layout is set on the backend first, and the test waits for its callback, so the
        // picker opens with that layout already chosen.
        main.serverConenctionHandler.doChangeKeyAndValue("398", 3, "1", "201", 2011, ok -> done[0] = ok);
        TestBackend.waitFor(() -> done[0] != null);
        main.findViewById(R.id.keyValue).performClick();
        ShadowLooper.idleMainLooper();
        TestBackend.waitFor(() -> ((Spinner) main.findViewById(R.id.spinner)).getAdapter() != null);
        // Page index 2 is the third layout offered, which matches layout 3.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.cell_pager)).getCurrentItem());
    }

    @Test
    public void failedChangeCanBeTriedAgain() throws Exception {
        MainActivity main = detailsWithPopup();
        main.findViewById(R.id.keyValue).performClick();
        ShadowLooper.idleMainLooper();
        TestBackend.waitFor(() -> ((Spinner) main.findViewById(R.id.spinner)).getAdapter() != null);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, confirming must leave the picker open so it can be tried again.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.selectTheme).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main));
        // the connection is back: the admin taps again
        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.selectTheme).performClick();
        TestBackend.waitFor(() -> !shown(main));
    }

    /**
     * Walks the view tree depth first and returns the text of the first snackbar text view it
     * finds, or null when none is shown.
     */
    private static String snackbarText(View view) {
        if (view instanceof TextView && view.getId() == android.support.design.R.id.snackbar_text)
            return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = snackbarText(((ViewGroup) view).getChildAt(i));
                if (text != null)
                    return text;
            }
        return null;
    }

    @Test
    public void backBeforeTheLayoutsArriveShowsNoError() throws Exception {
        MainActivity main = detailsWithPopup();
        // the backend answers no request while the test holds it: the layouts come after the back
        synchronized (Backend.start(new File("stubs/backend/data"))) {
            main.findViewById(R.id.keyValue).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            main.onBackPressed();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        String message = null;
        // After the backend is released, up to 50 rounds of 100 ms looper time and 20 ms real time
        // let the late answers land. Any snackbar text seen in that time fails the test.
        for (int i = 0; i < 50 && message == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            message = snackbarText(main.getWindow().getDecorView());
            Thread.sleep(20);
        }
        assertNull(message);
    }
}
