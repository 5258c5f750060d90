/*
 * Checks the drawer's static pages by tapping each title and reading every text on the fragment
 * shown. The helper open waits until the page has a view whose joined texts contain a marker line.
 * It returns those texts so the caller can check more rows. The contact and find-us pages must
 * also host a map fragment, and the contact call button must start a call intent.
 */
package com.lormerex.roboApp.modules.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The FAQ, about, call-us, contact and map pages of the drawer menu. */
@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {

    /**
     * Replaced before each test by a newly opened app, so no page state carries over between
     * tests.
     */
    private SlideMenuActivity menu;

    @Before
    public void openDemoApp() throws Exception {
        menu = OpenDemoApp.open();
    }

    /**
     * Returns the page's texts joined by newlines, for example the FAQ rows one per line, so a
     * caller can search across rows with contains.
     */
    private String open(String title, String expected) throws Exception {
        OpenDemoApp.tapMenuItem(menu, title);
        Fragment page = OpenDemoApp.shown(menu);
        // A one-slot array lets the lambda keep the last texts it read, since a lambda cannot
        // assign a local variable.
        final String[] seen = {""};
        try {
            // getView is checked first because the fragment may not have created its view yet when
            // the wait starts.
            TestBackend.waitFor(() -> page.getView() != null && (seen[0] = String.join("\n", OpenDemoApp.texts(page.getView()))).contains(expected));
        } catch (AssertionError e) {
            // The new error names the menu title, the fragment and the texts last seen; seen[0]
            // stays empty if the view never appeared.
            throw new AssertionError(title + " " + page + " shows " + seen[0]);
        }
        return seen[0];
    }

    @Test
    public void faqAboutAndCallUsShowTheirRows() throws Exception {
        assertTrue(open("FAQ", "How do I log in?").contains("Is the app free?"));
        assertTrue(open("About us", "A demo of the app creator.").contains("2015"));
        assertTrue(open("Call us", "King Fahd Road 1").contains("Olaya Street 5"));
    }

    @Test
    public void contactAndFindUsShowTheAddressAndTheMap() throws Exception {
        String contact = open("Contact", "We answer within a day.");
        assertTrue(contact, contact.contains("King Fahd Road 1"));
        // The map is a child fragment in mapcontainer, so it is looked up through the page's child
        // fragment manager, not the activity's.
        assertTrue(OpenDemoApp.shown(menu).getChildFragmentManager().findFragmentById(R.id.mapcontainer) != null);
        OpenDemoApp.shown(menu).getView().findViewById(R.id.callUS).performClick();
        Intent call = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15550100", call.getDataString());
        open("Find us", "King Fahd Road 1");
        assertTrue(OpenDemoApp.shown(menu).getChildFragmentManager().findFragmentById(R.id.mapcontainer) != null);
    }

    /** The contact page shows a button for each of its mobile number, e-mail and website. */
    @Test
    public void contactShowsItsCallEmailAndWebsiteButtons() throws Exception {
        open("Contact", "We answer within a day.");
        View page = OpenDemoApp.shown(menu).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.callUS).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.email).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.website).getVisibility());
    }
}
