/*
 * Exercises buying through ShoppingDetailsFragment in the demo app shown by SlideMenuActivity.
 * Setup opens the app through OpenDemoApp, signs in a sample shopper, opens the first product's
 * details and taps its Shopping button, waiting until three sizes are listed. Tests pick options,
 * raise the quantity and apply, then read the cart straight from the server through cart() and
 * check the stored line. They then use the cart screen's minus and plus and watch the row price
 * and the grand total follow. Other tests cover applying with no size and two garden products.
 */
package com.lormerex.roboApp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.observer.DataBackHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A product's options, adding it to the cart, the cart with its total, minus and plus (price and total follow). */
@RunWith(RobolectricTestRunner.class)
public class ShoppingDetailsFragmentTest {

    /**
     * The demo app's activity; OpenDemoApp.tap and shown act on it, and cart() calls its server
     * handler.
     */
    private SlideMenuActivity menu;
    /**
     * The options screen opened in setup for the first product.
     */
    private ShoppingDetailsFragment options;

    /** Sara has signed in and opens the first product's options from its details page. */
    @Before
    public void openTheLampsOptions() throws Exception {
        menu = OpenDemoApp.open();
        OpenDemoApp.signIn(menu, "sara", "sara123");

        Fragment details = OpenDemoApp.openListRow(menu, "Products", 0);
        // The footer's shopping button carries the tag "Shopping" once the footer is set up, so
        // the wait checks the tag as well as the view.
        TestBackend.waitFor(() -> details.getView() != null && details.getView().findViewById(R.id.shopping_btn) != null
                && "Shopping".equals(details.getView().findViewById(R.id.shopping_btn).getTag()));
        OpenDemoApp.tap(menu, details.getView().findViewById(R.id.shopping_btn));
        options = (ShoppingDetailsFragment) OpenDemoApp.shown(menu);
        // Three entries in the size grid mark the options as loaded.
        TestBackend.waitFor(() -> ((GridView) options.getView().findViewById(R.id.size_list)).getCount() == 3);
    }

    private static void pick(GridView grid, int pos) {
        // Hands the adapter's own view for that position to performItemClick, so the grid's
        // item-click listener runs as on a tap without the grid being laid out.
        grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, grid.getAdapter().getItemId(pos));
    }

    private String cart() throws InterruptedException {
        final String[] answer = {null};
        // Reads the cart of app "502" for user "27" from the server, bypassing the screens, and
        // returns the raw response once dataBack has stored it.
        menu.serverConenctionHandler.getShoppingCartList("502", "27", new DataBackHandler() {
            public void dataBack(boolean done, String response) {
                answer[0] = response;
            }

            public void parse(String tag, String response) {
            }
        });
        TestBackend.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void chosenOptionsGoToTheCartWhichCountsUpAndDown() throws Exception {
        View v = options.getView();
        assertTrue(OpenDemoApp.texts(v).contains("A warm desk lamp."));
        pick((GridView) v.findViewById(R.id.color_list), 1);
        pick((GridView) v.findViewById(R.id.size_list), 2);
        Spinner weight = (Spinner) v.findViewById(R.id.weight_spinner);
        weight.setSelection(1);
        OpenDemoApp.layOut(v);
        // Layout and an idle deliver the spinner's selection to its listener before the quantity
        // is raised.
        ShadowLooper.idleMainLooper();
        v.findViewById(R.id.add).performClick();
        // One tap on add takes the quantity from 1 to 2.
        assertEquals("2", ((TextView) v.findViewById(R.id.quantity)).getText().toString());
        v.findViewById(R.id.apply).performClick();
        // The dialog appearing marks the server's answer to apply; the stored line must then hold
        // the chosen colour, size and weight IDs and a count of 2.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String line = cart();
        assertTrue(line, line.contains("\"Color\":\"12\"") && line.contains("\"size\":\"23\"")
                && line.contains("\"Weight\":\"32\"") && line.contains("\"Count\":\"2\""));

        // The dialog's positive button leads on to the cart screen.
        OpenDemoApp.tap(menu, ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Fragment cartScreen = OpenDemoApp.shown(menu);
        assertTrue(cartScreen instanceof ShoppingCartFragment);
        RecyclerView rows = (RecyclerView) cartScreen.getView().findViewById(R.id.listView);
        // the rows come in 800 ms after the answer
        TestBackend.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return rows.getAdapter().getItemCount() == 1;
        });
        // A grand total of 50 for two items puts one item at 25.
        assertEquals("50", ((TextView) cartScreen.getView().findViewById(R.id.grand_cost)).getText().toString());
        OpenDemoApp.layOut(rows);
        View row = rows.getChildAt(0);
        TextView quantity = (TextView) row.findViewById(R.id.quantity);
        TextView price = (TextView) row.findViewById(R.id.price);
        TextView total = (TextView) cartScreen.getView().findViewById(R.id.grand_cost);
        assertEquals("2", quantity.getText().toString());
        // Minus takes the line from 2 to 1: the row shows 25$ and the total 25.
        row.findViewById(R.id.prev).performClick();
        TestBackend.waitFor(() -> quantity.getText().toString().equals("1"));
        assertEquals("25$ 25", price.getText() + " " + total.getText());
        // a line at 1 goes up too, and its price and the total follow
        row.findViewById(R.id.next).performClick();
        TestBackend.waitFor(() -> quantity.getText().toString().equals("2"));
        assertEquals("50$ 50", price.getText() + " " + total.getText());
        // The server's cart must agree with the screen, back at a count of 2.
        assertTrue(cart().contains("\"Count\":\"2\""));
    }

    @Test
    public void noSizeChosenAddsNothing() throws Exception {
        View v = options.getView();
        pick((GridView) v.findViewById(R.id.color_list), 0);
        v.findViewById(R.id.apply).performClick();
        // The sleep and idle give any late answer time to arrive before checking that the options
        // screen is still shown and the cart is empty.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(options, OpenDemoApp.shown(menu));
        assertEquals("[]", cart());
    }

    @Test
    public void aProductWhoseFooterAlsoCallsTheSellerOpensItsOptions() throws Exception {
        // the Watering can's footer row has both Shopping and Call
        Fragment details = OpenDemoApp.openListRow(menu, "Garden products", 0);
        TestBackend.waitFor(() -> details.getView() != null && details.getView().findViewById(R.id.call_btn) != null
                && "Call".equals(details.getView().findViewById(R.id.call_btn).getTag()));
        // This footer has both a Call and a Shopping button, so the Shopping one is found by its
        // tag.
        OpenDemoApp.tap(menu, details.getView().findViewWithTag("Shopping"));
        assertTrue(OpenDemoApp.shown(menu) instanceof ShoppingDetailsFragment);
    }

    @Test
    public void aProductWithoutOptionsGoesToTheCart() throws Exception {
        Fragment details = OpenDemoApp.openListRow(menu, "Garden products", 0);
        TestBackend.waitFor(() -> details.getView() != null && details.getView().findViewById(R.id.shopping_btn) != null
                && "Shopping".equals(details.getView().findViewById(R.id.shopping_btn).getTag()));
        OpenDemoApp.tap(menu, details.getView().findViewById(R.id.shopping_btn));
        ShoppingDetailsFragment can = (ShoppingDetailsFragment) OpenDemoApp.shown(menu);
        TestBackend.waitFor(() -> OpenDemoApp.texts(can.getView()).contains("Holds five litres."));
        // This product has no colour, size or weight to pick, yet apply still puts its product ID
        // into the cart.
        can.getView().findViewById(R.id.apply).performClick();
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(cart().contains("\"Product_ID\":\"3101\""));
    }
}
