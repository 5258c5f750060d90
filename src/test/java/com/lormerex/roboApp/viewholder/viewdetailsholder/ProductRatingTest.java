/*
 * Opens the demo app, goes to the first row of the "Garden products" list and rates the product on
 * its details screen through the RatingBar and the dialog that follows. Each result is checked by
 * the toast and by opening the row again. firstOf and rate are the shared steps. firstOf opens a
 * row and waits for its loaded item. rate gives four stars, confirms the latest dialog and waits
 * for the thanks. Both tests reopen the row after rating, so each also checks what the second
 * opening shows.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RatingBar;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.modules.generalmodule.FragmentGeneralDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Rating a product on its details (cell 14), reached from the drawer's "Garden products" list
 * (module 19886).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductRatingTest {

    private static FragmentGeneralDetails firstOf(SlideMenuActivity slide, String list) throws Exception {
        FragmentGeneralDetails details = (FragmentGeneralDetails) OpenDemoApp.openListRow(slide, list, 0);
        // Callers read item and the view straight after, so this blocks until the item has
        // arrived.
        TestBackend.waitFor(() -> details.item != null);
        return details;
    }

    private static void rate(FragmentGeneralDetails details) throws Exception {
        ((RatingBar) details.getView().findViewById(R.id.ratingV)).setRating(4);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for any toast to appear; the next line requires that toast to be the thanks.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProductOfAnotherModuleKeepsItsRating() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        FragmentGeneralDetails can = firstOf(slide, "Garden products");
        assertEquals("Watering can", can.item.getBasicDatas().getTitle());
        rate(can);
        // the rate went to the product of module 19886: opened again, it shows it
        assertEquals(4f, ((RatingBar) firstOf(slide, "Garden products").getView().findViewById(R.id.ratingV)).getRating(), 0f);
    }

    @Test
    public void theFirstChangeOfARatedProductAsksToSendIt() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        rate(firstOf(slide, "Garden products"));
        AlertDialog earlier = ShadowAlertDialog.getLatestAlertDialog();
        // opened again with its rate of 4, the user's first change asks too
        ((RatingBar) firstOf(slide, "Garden products").getView().findViewById(R.id.ratingV)).setRating(2);
        // A different latest dialog shows that the change opened a new dialog, rather than the
        // earlier one still being found.
        assertNotSame(earlier, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
