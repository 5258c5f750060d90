package com.lormerex.roboApp.viewholder.viewdetailsholder;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;

import com.lormerex.roboApp.DemoApp;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.generalmodule.FragmentGeneralDetails;
import com.lormerex.roboApp.modules.generalmodule.FragmentList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J26: rating a product on its details (cell 14), reached from the drawer's "Products" list. */
@RunWith(RobolectricTestRunner.class)
public class ProductRatingTest {

    @Test
    public void ratingAProductSendsItAndThanks() throws Exception {
        SlideMenuActivity slide = DemoApp.open();
        DemoApp.openMenuItem(slide, "Products");
        FragmentList products = (FragmentList) slide.getSupportFragmentManager().findFragmentById(R.id.FLMain);
        RecyclerView list = products.getView().findViewById(R.id.listView);
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        FragmentGeneralDetails lamp = (FragmentGeneralDetails) slide.getSupportFragmentManager().findFragmentById(R.id.FLMain);
        TestBackend.waitFor(() -> lamp.item != null);
        assertEquals("Table lamp", lamp.item.getBasicDatas().getTitle());

        ((RatingBar) lamp.getView().findViewById(R.id.ratingV)).setRating(4);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
    }
}
