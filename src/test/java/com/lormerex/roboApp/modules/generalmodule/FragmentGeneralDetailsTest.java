package com.lormerex.roboApp.modules.generalmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormerex.roboApp.DemoApp;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.database.FavProductDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J24: the details of an item, opened from the drawer's "Top story" (module 101, action 6). */
@RunWith(RobolectricTestRunner.class)
public class FragmentGeneralDetailsTest {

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
    public void detailsShowTheItemItsTableAndFooterButtons() throws Exception {
        SlideMenuActivity slide = DemoApp.open();
        DemoApp.openMenuItem(slide, "Top story");
        FragmentGeneralDetails details = (FragmentGeneralDetails) slide.getSupportFragmentManager().findFragmentById(R.id.FLMain);
        TestBackend.waitFor(() -> details.item != null);
        ShadowLooper.idleMainLooper();
        assertTrue(shows(details.getView(), "City park opens"));
        assertTrue(shows(details.getView(), "Phone"));

        details.getView().findViewById(R.id.fav_btn1).performClick();
        FavProductDB favs = new FavProductDB(slide).openToRead();
        assertEquals("City park opens", favs.getFavList().get(0).getTitle());
        favs.close();

        details.getView().findViewById(R.id.map_btn).performClick();
        Intent map = shadowOf(slide).getNextStartedActivity();
        assertEquals("geo:24.7136,46.6753", map.getDataString());
    }
}
