/*
 * Tests of the buttons inside rows of a list opened from the drawer by its title. @Before opens
 * the app and that list again for every test, and row() returns the laid-out view of a row by
 * adapter position. The fav button stores the row's item in FavProductDB, and the share button
 * opens a dialog; after either, the list stays the shown fragment. The BUY button shows a login
 * alert while signed out; once signed in it opens a web view page and loads its URL.
 */
package com.lormerex.roboApp.modules.generalmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.model.FavItem;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.modules.pages.dialog.FragmentWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * The buttons inside the rows of app 502's "Offers" list: fav and share in its first row
 * (cell 23), "BUY" in the others (cell 31).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentListCellButtonsTest {

    private SlideMenuActivity slide;
    private FragmentList list;

    @Before
    public void openOffers() throws Exception {
        slide = OpenDemoApp.open();
        list = OpenDemoApp.openList(slide, "Offers");
    }

    private View row(int pos) {
        // Rows are looked up by adapter position, so row 0 is the first item row (cell 23) and row
        // 1 a BUY row (cell 31).
        return OpenDemoApp.listRow(list, pos);
    }

    @Test
    public void favStoresTheItemAndShareOpensTheShareDialog() {
        row(0).findViewById(R.id.ImgButtonFav).performClick();
        ShadowLooper.idleMainLooper();
        // Reads the store straight after the click; exactly one entry is expected because the test
        // started with none stored.
        ArrayList<FavItem> favs = new FavProductDB(slide).openToRead().getFavList();
        assertEquals(1, favs.size());
        assertEquals("Garden chair", favs.get(0).getTitle());
        // The fav tap must not also open the row's details.
        assertSame(list, OpenDemoApp.shown(slide));

        OpenDemoApp.tap(slide, row(0).findViewById(R.id.ImgButtonShare));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Both share targets must be in the dialog's layout, found by id.
        assertTrue(share.findViewById(R.id.facebookShare) != null && share.findViewById(R.id.twittershare) != null);
        // the share button does not open the row too
        assertSame(list, OpenDemoApp.shown(slide));
    }

    @Test
    public void buyAsksForALoginFirstThenOpensTheItemsPage() throws Exception {
        row(1).findViewById(R.id.keyBtn).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // The alert text is read through its shadow, because AlertDialog offers no getter for its
        // message.
        assertEquals("Please log in first to buy this item.", shadowOf(alert).getMessage().toString());
        assertSame(list, OpenDemoApp.shown(slide));
        alert.dismiss();

        // signed in as the app's login form does it
        OpenDemoApp.signIn(slide, "sara", "sara123");
        slide.myApp.setLoginWithServer(true);
        // The same BUY button is tapped again, now that the user is signed in.
        row(1).findViewById(R.id.keyBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(OpenDemoApp.shown(slide) instanceof FragmentWebView);
        WebView web = OpenDemoApp.shown(slide).getView().findViewById(R.id.webView);
        // The page URL loads after the fragment is shown, so the test polls the web view's shadow
        // until some URL has been loaded.
        TestBackend.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://media.example/pages/about.html", shadowOf(web).getLastLoadedUrl());
    }
}
