package com.lormerex.roboApp.modules.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lormerex.roboApp.DemoApp;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * J25: the shop page, opened from the drawer's "Demo Shop" (module 19885, action 54), and rating the
 * shop. Its products/about tabs are not reached here: Robolectric's ShadowTabHost adds no tab views,
 * so the page stops at its TabHost setup after the name and the rating bar are bound.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentShopDetailsV2Test {

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view.isShown();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    @Test
    public void shopShowsItsNameAndTakesARating() throws Exception {
        SlideMenuActivity slide = DemoApp.open();
        DemoApp.openMenuItem(slide, "Demo Shop");
        FragmentShopDetailsV2 shop = (FragmentShopDetailsV2) slide.getSupportFragmentManager().findFragmentById(R.id.FLMain);
        TestBackend.waitFor(() -> shop.dataServer != null);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(shop.getView(), "Demo Shop"));

        ((RatingBar) shop.getView().findViewById(R.id.rtbProductRating)).setRating(4);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
    }
}
