/*
 * Exercises the shop details page opened from drawer items. tapShop waits until the fragment's
 * dataServer field is set, then idles the main looper so work posted with it has run. The tests
 * read the rating bar, rate a second shop through the confirm dialog and reopen it to check that
 * the rate stayed. They also step through the two tabs: the about tab starts call, map and link
 * intents, and the products tab opens a product's details.
 */
package com.lormerex.roboApp.modules.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.modules.generalmodule.FragmentGeneralDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.concurrent.TimeUnit;

/**
 * The shop page, opened from the drawer's "Demo Shop" (module 19885, action 54): its rating
 * (the average of the shop's rates) and rating it (also "Garden Shop", module 19886), its about
 * tab (address, phone, map, social links) and its products tab (a product opens its details). Robolectric's ShadowTabHost and
 * ShadowTabSpec add no tab views, so the real TabHost and TabSpec run here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FragmentShopDetailsV2Test.RealTabHost.class, FragmentShopDetailsV2Test.RealTabSpec.class})
public class FragmentShopDetailsV2Test {

    // Extending ShadowViewGroup with no methods keeps the view-group shadow's behavior for
    // TabHost, which is a view group, while taking the place of ShadowTabHost.
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Has no body and no superclass, so none of TabSpec's methods are replaced.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    // Set by openShop or directly by a test; tapShop reads it, so it must be set before tapShop is
    // called.
    private SlideMenuActivity slide;

    private FragmentShopDetailsV2 openShop() throws Exception {
        slide = OpenDemoApp.open();
        return tapShop("Demo Shop");
    }

    private FragmentShopDetailsV2 tapShop(String title) throws Exception {
        OpenDemoApp.tapMenuItem(slide, title);
        FragmentShopDetailsV2 shop = (FragmentShopDetailsV2) OpenDemoApp.shown(slide);
        // Once dataServer is non-null, idling the main looper runs work posted with it before the
        // caller reads the views.
        TestBackend.waitFor(() -> shop.dataServer != null);
        ShadowLooper.idleMainLooper();
        return shop;
    }

    @Test
    public void shopShowsItsNameAndRating() throws Exception {
        FragmentShopDetailsV2 shop = openShop();
        assertTrue(OpenDemoApp.shows(shop.getView(), "Demo Shop"));
        // rated 4 and 5: the bar shows the rounded average, not the number of rates
        RatingBar bar = shop.getView().findViewById(R.id.rtbProductRating);
        // Rates of 4 and 5 average (4 + 5) / 2 = 4.5, which the bar shows as 5; a count of rates
        // would have shown 2.
        assertEquals(5f, bar.getRating(), 0f);
    }

    @Test
    public void aShopOfAnotherModuleKeepsItsRating() throws Exception {
        slide = OpenDemoApp.open();
        ((RatingBar) tapShop("Garden Shop").getView().findViewById(R.id.rtbProductRating)).setRating(4);
        // Setting the rating raises a confirm dialog, and its positive button sends the rate.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast is waited for and not read at once, because it may come only after the rate
        // request returns.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
        // the rate went to the shop of module 19886: opened again, it shows it
        RatingBar again = tapShop("Garden Shop").getView().findViewById(R.id.rtbProductRating);
        assertEquals(4f, again.getRating(), 0f);
    }

    @Test
    public void aboutTabShowsTheShopAndProductsTabOpensAProduct() throws Exception {
        FragmentShopDetailsV2 shop = openShop();
        TabWidget tabs = shop.tabhost.getTabWidget();
        assertEquals(2, tabs.getTabCount());

        // "Products" starts selected over the products page; "About us" shows the shop
        tabs.getChildAt(0).performClick();
        // Tab 0 is clicked first, so the click on tab 1 is a real change of selection that the
        // pager follows.
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shop.tabsPager.getCurrentItem());
        // The pager's pages are found by the tag "fragment:" plus their position, here 1 for About
        // us.
        View about = shop.getChildFragmentManager().findFragmentByTag("fragment:1").getView();
        assertTrue(OpenDemoApp.shows(about, "King Fahd Road 1"));
        assertTrue(OpenDemoApp.shows(about, "15550100"));
        // CALL_PHONE is granted first, so the mobile tap can start the call intent instead of
        // stopping at the permission check.
        shadowOf(slide.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.mobile).performClick();
        assertEquals("tel:+15550100", shadowOf(slide).getNextStartedActivity().getDataString());
        about.findViewById(R.id.mapcontainer).performClick();
        // The map tap yields a geo URI of latitude and longitude.
        assertEquals("geo:24.7136,46.6753", shadowOf(slide).getNextStartedActivity().getDataString());
        about.findViewById(R.id.faceBook).performClick();
        Intent link = shadowOf(slide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.facebook.com/example", link.getDataString());

        tabs.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, shop.tabsPager.getCurrentItem());
        RecyclerView grid = shop.getChildFragmentManager().findFragmentByTag("fragment:0").getView().findViewById(R.id.listView);
        // Laid out before its children are read, since a RecyclerView creates child rows only when
        // it is laid out.
        OpenDemoApp.layOut(grid);
        assertEquals("Coffee mug", ((TextView) grid.getChildAt(1).findViewById(R.id.title)).getText().toString());
        grid.getChildAt(1).performClick();
        // Idles 500 ms of looper time, so delayed work posted by the tap, such as the switch to
        // the details fragment, has run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        FragmentGeneralDetails details = (FragmentGeneralDetails) OpenDemoApp.shown(slide);
        // The title is read only once item is set, which follows the product's data arriving.
        TestBackend.waitFor(() -> details.item != null);
        assertEquals("Coffee mug", details.item.getBasicDatas().getTitle());
    }
}
