/*
 * Robolectric tests that open the app's item details screen in two ways, from a drawer menu item
 * and from the third row of the News list. Each test waits for the screen's item to load from the
 * test backend, then taps footer controls and checks what each tap produced: a favourites row in
 * the local database, started intents (map, phone call, SMS), dialogs, or a pushed fragment. The
 * first screen's footer buttons are found directly by id. The second footer is a ViewPager of
 * single-button pages, which tapFooterPage steps through. Every started intent is read with
 * getNextStartedActivity straight after its tap, so each read gets the intent from that tap.
 */
package com.lormerex.roboApp.modules.generalmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.modules.comment.FragmentComment;
import com.lormerex.roboApp.modules.message.FragmentMessageDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The details of an item, opened from the drawer's "Top story" (module 101, action 6), with
 * its row of footer buttons (layout 1); and "Markets rise", opened from the News list, whose footer
 * is a pager of single buttons (layout 2).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentGeneralDetailsTest {

    @Test
    public void detailsShowTheItemItsTableAndFooterButtons() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(slide, "Top story");
        FragmentGeneralDetails details = (FragmentGeneralDetails) OpenDemoApp.shown(slide);
        // The item arrives asynchronously from the backend, so waitFor polls until it is set;
        // idling the main looper then runs the posted view updates before the text checks.
        TestBackend.waitFor(() -> details.item != null);
        ShadowLooper.idleMainLooper();
        assertTrue(OpenDemoApp.shows(details.getView(), "City park opens"));
        assertTrue(OpenDemoApp.shows(details.getView(), "Phone"));

        details.getView().findViewById(R.id.fav_btn1).performClick();
        // The check reads index 0, so it relies on this click storing the only favourite in this
        // test.
        FavProductDB favs = new FavProductDB(slide).openToRead();
        assertEquals("City park opens", favs.getFavList().get(0).getTitle());
        favs.close();

        details.getView().findViewById(R.id.map_btn).performClick();
        // getNextStartedActivity hands back the oldest started intent not yet read, here the one
        // the map tap started.
        Intent map = shadowOf(slide).getNextStartedActivity();
        assertEquals("geo:24.7136,46.6753", map.getDataString());

        // Call lists the footer's numbers; a tap on one calls it
        shadowOf(slide.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // CALL_PHONE is granted before the tap, so any check of that permission on the call path
        // finds it granted.
        details.getView().findViewById(R.id.call_btn).performClick();
        ViewGroup numbers = ShadowDialog.getLatestDialog().findViewById(R.id.container);
        // Taps the last entry in the dialog's list of numbers, which the assert below expects to
        // dial +15550101.
        numbers.getChildAt(numbers.getChildCount() - 1).performClick();
        assertEquals("tel:+15550101", shadowOf(slide).getNextStartedActivity().getDataString());
        // Dismissed so that no dialog is left over the screen for the taps that follow.
        ShadowDialog.getLatestDialog().dismiss();

        OpenDemoApp.tap(slide, details.getView().findViewById(R.id.msg_btn));
        assertTrue(OpenDemoApp.shown(slide) instanceof FragmentMessageDetails);
        // Pops synchronously back to the details fragment, so its comment button can be reached at
        // once.
        slide.getSupportFragmentManager().popBackStackImmediate();
        OpenDemoApp.tap(slide, details.getView().findViewById(R.id.commentBtn));
        assertTrue(OpenDemoApp.shown(slide) instanceof FragmentComment);
    }

    /** Swipes the footer pager to this page and taps its button. */
    private static void tapFooterPage(View details, int page, String title) {
        // setCurrentItem with smoothScroll false jumps straight to the page. Idling lets the pager
        // lay out its pages. A ViewPager also keeps neighbouring pages as children, so the child
        // index is not the page index, and the page is matched by its title instead.
        ViewPager pager = details.findViewById(R.id.footer_slider);
        pager.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++)
            if (OpenDemoApp.shows(pager.getChildAt(i), title))
                pager.getChildAt(i).findViewById(R.id.container_footer).performClick();
    }

    @Test
    public void pagerFooterCallsTheSellerAndWritesAnSms() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        RecyclerView news = OpenDemoApp.shown(slide).getView().findViewById(R.id.listView);
        // More than 2 items are needed because adapter position 2 is the row tapped below.
        TestBackend.waitFor(() -> news.getAdapter().getItemCount() > 2);
        // Lays out the list so that a view holder exists for position 2.
        OpenDemoApp.layOut(news);
        OpenDemoApp.tap(slide, news.findViewHolderForAdapterPosition(2).itemView);
        FragmentGeneralDetails details = (FragmentGeneralDetails) OpenDemoApp.shown(slide);
        TestBackend.waitFor(() -> details.item != null);
        ShadowLooper.idleMainLooper();
        assertEquals("Markets rise", details.item.getBasicDatas().getTitle());

        // pages: Fav, Share, Zoom, Zoom out, Map, Contact the seller, Comment, Message, Sms
        shadowOf(slide.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Index 5 in the page list above, counted from 0 ("Fav" is 0).
        tapFooterPage(details.getView(), 5, "Contact the seller");
        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(OpenDemoApp.shows(contact.findViewById(R.id.container), "King Fahd Road 1"));
        // The seller's first phone row should dial +15550100.
        contact.findViewById(R.id.phone1Layout).performClick();
        assertEquals("tel:+15550100", shadowOf(slide).getNextStartedActivity().getDataString());
        contact.dismiss();

        // Index 8, the last page, "Sms".
        tapFooterPage(details.getView(), 8, "Sms");
        Intent sms = shadowOf(slide).getNextStartedActivity();
        // This type together with the "address" extra is the SMS compose intent form; the address
        // is the seller's number dialled above.
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("+15550100", sms.getStringExtra("address"));
    }
}
