/*
 * Drives the requests report's bulk actions end to end. Each test opens the report, checks rows
 * through their checkboxes, runs a named action from the settings panel, confirms its dialog and
 * then waits on the list's texts. The shared setup keeps the activity and the report's
 * RecyclerView in fields, and runBulk is the single path to an action, returning whatever dialog
 * the click raised. Rows must be laid out before a checkbox can be reached, and laid out again
 * after each reload.
 */
package com.lormerex.roboApp.modules.Reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The report of form submissions: check rows, run a bulk action, see the list again. */
@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    private SlideMenuActivity drawer;
    /**
     * Kept across a test so each step can lay it out again and look its rows up by adapter
     * position.
     */
    private RecyclerView rows;

    @Before
    public void openReport() throws Exception {
        drawer = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(drawer, "Requests");
        // Waits for a known request text rather than for any row, so the demo data has loaded
        // before a test starts.
        TestBackend.waitFor(() -> OpenDemoApp.shown(drawer) instanceof ReportFragment
                && OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("Do you deliver to Jeddah?"));
        rows = (RecyclerView) OpenDemoApp.shown(drawer).getView().findViewById(R.id.listView);
    }

    private Dialog runBulk(String title) {
        // Opens the bulk panel first. Its buttons are then matched by title text and every match
        // is clicked, so a title that is absent clicks nothing and the returned dialog is
        // whichever one was shown last.
        drawer.findViewById(R.id.main_setting_container).performClick();
        android.view.ViewGroup panel = (android.view.ViewGroup) drawer.findViewById(R.id.bulk_button_container);
        for (int i = 0; i < panel.getChildCount(); i++) {
            View button = panel.getChildAt(i).findViewById(R.id.bulk_container);
            if (title.contentEquals(((TextView) button.findViewById(R.id.title_bulk_button)).getText()))
                button.performClick();
        }
        // Runs the tasks posted by the click so the dialog exists before it is fetched.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void checkedRowsAreMarkedDoneByTheBulkAction() throws Exception {
        // no row checked: the dialog says so and OK sends nothing
        AlertDialog empty = (AlertDialog) runBulk("Mark as done");
        assertEquals(drawer.getString(R.string.selectOneItemAtLeast),
                ((TextView) empty.findViewById(android.R.id.message)).getText().toString());
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("Done"));

        OpenDemoApp.layOut(rows);
        ((CheckBox) rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.checkbox)).setChecked(true);
        AlertDialog confirm = (AlertDialog) runBulk("Mark as done");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("Done"));
        // only the checked row (the last) changed
        assertEquals(1, java.util.Collections.frequency(OpenDemoApp.texts(drawer.getWindow().getDecorView()), "New"));
    }

    @Test
    public void eachBulkActionSendsOnlyItsOwnCheckedRows() throws Exception {
        OpenDemoApp.layOut(rows);
        ((CheckBox) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox)).setChecked(true);
        ((AlertDialog) runBulk("Delete")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> !OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("Please call me back."));
        // the reloaded rows start unchecked: checking the one left acts on it alone
        OpenDemoApp.layOut(rows);
        ((CheckBox) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox)).setChecked(true);
        ((AlertDialog) runBulk("Mark as done")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("Done"));
        assertTrue(OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("Do you deliver to Jeddah?"));
        // Two bulk runs in one test must still leave a single Actions text on screen.
        assertEquals(1, java.util.Collections.frequency(OpenDemoApp.screenTexts(drawer), "Actions"));
    }
}
