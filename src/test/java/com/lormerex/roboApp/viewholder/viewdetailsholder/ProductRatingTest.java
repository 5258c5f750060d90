package com.lormerex.roboApp.viewholder.viewdetailsholder;

import static org.junit.Assert.assertEquals;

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

/** J26: rating a product on its details (cell 14), reached from the drawer's "Products" list. */
@RunWith(RobolectricTestRunner.class)
public class ProductRatingTest {

    @Test
    public void ratingAProductSendsItAndThanks() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        FragmentGeneralDetails lamp = (FragmentGeneralDetails) OpenDemoApp.openListRow(slide, "Products", 0);
        TestBackend.waitFor(() -> lamp.item != null);
        assertEquals("Table lamp", lamp.item.getBasicDatas().getTitle());

        ((RatingBar) lamp.getView().findViewById(R.id.ratingV)).setRating(4);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
    }
}
