/*
 * Adds a product to favourites from its details page, opens the favourites list and removes the
 * entry with a horizontal swipe built from raw touch events. The test then checks both the adapter
 * and the FavProductDB store, so the swipe must delete the stored favourite as well as the listed
 * row.
 */
package com.lormerex.roboApp.modules.favorit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A favourite added from a details page is listed and removed by a swipe. */
@RunWith(RobolectricTestRunner.class)
public class FragmentFavListTest {

    private SlideMenuActivity menu;

    @Before
    public void openDemoApp() throws Exception {
        menu = OpenDemoApp.open();
    }

    private void swipe(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        // y is the row's vertical centre in the list's own coordinates, because getTop is measured
        // from the parent.
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Sixteen moves go from x 20 to 470 in steps of 30. Each is timed at x/3 ms with integer
        // division, so 20 gives 6 and 470 gives 156, which makes a steady rightward drag before
        // the up event at 200 ms.
        for (int x = 20; x <= 470; x += 30)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + x / 3, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 470, y, 0));
        // Lets one second of main-looper time pass so delayed work posted by the swipe runs before
        // the counts are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void favouritesFromTheDetailsPageAreListedAndSwipedAway() throws Exception {
        Fragment details = OpenDemoApp.openListRow(menu, "Products", 0);
        TestBackend.waitFor(() -> details.getView() != null && details.getView().findViewById(R.id.fav_btn1) != null
                && details.getView().findViewById(R.id.fav_btn1).isShown());
        OpenDemoApp.tap(menu, details.getView().findViewById(R.id.fav_btn1));

        OpenDemoApp.tapMenuItem(menu, "Favourites");
        Fragment favs = OpenDemoApp.shown(menu);
        assertTrue(String.valueOf(favs), favs instanceof FragmentFavList);
        RecyclerView list = (RecyclerView) favs.getView().findViewById(R.id.listView);
        OpenDemoApp.layOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(OpenDemoApp.texts(list).contains("Table lamp"));

        swipe(list, list.getChildAt(0));
        assertEquals(0, list.getAdapter().getItemCount());
        FavProductDB stored = new FavProductDB(menu).openToRead();
        assertEquals(0, stored.getFavList().size());
        stored.close();
    }
}
