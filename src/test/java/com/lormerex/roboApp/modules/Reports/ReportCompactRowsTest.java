/*
 * Opens the compact requests report from the drawer, waits until its list has rows, expands the
 * details of each row currently laid out, then checks that one row's name appears exactly once on
 * screen and that a request's text is visible. Expanding details therefore adds content without
 * repeating the name.
 */
package com.lormerex.roboApp.modules.Reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report of form submissions in rows of cell 35, whose labels have one priority field. */
@RunWith(RobolectricTestRunner.class)
public class ReportCompactRowsTest {

    @Test
    public void eachRowShowsItsNameOnceAndOpensItsDetails() throws Exception {
        SlideMenuActivity drawer = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(drawer, "Compact requests");
        TestBackend.waitFor(() -> OpenDemoApp.shown(drawer) instanceof ReportFragment
                && ((RecyclerView) OpenDemoApp.shown(drawer).getView().findViewById(R.id.listView)).getAdapter().getItemCount() > 0);
        RecyclerView rows = (RecyclerView) OpenDemoApp.shown(drawer).getView().findViewById(R.id.listView);
        OpenDemoApp.layOut(rows);
        // Only children attached to the RecyclerView are visited, so rows outside the laid-out
        // area stay collapsed.
        for (int i = 0; i < rows.getChildCount(); i++)
            rows.getChildAt(i).findViewById(R.id.expand_details).performClick();
        assertEquals(1, java.util.Collections.frequency(OpenDemoApp.screenTexts(drawer), "Ali"));
        assertTrue(OpenDemoApp.screenTexts(drawer).contains("Do you deliver to Jeddah?"));
    }
}
