/*
 * Tests FavProductDB for the app selected in MyApplication. It selects a one-app list with ID 7,
 * opens the store for writing, inserts the same favourite twice, then checks lookup, listing and
 * deletion before closing.
 */
package com.lormerex.roboApp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lormerex.roboApp.GetStartActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.model.Application_Data;
import com.lormerex.roboApp.model.FavItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The favourites store of the selected app keeps, lists and removes an item. */
@RunWith(RobolectricTestRunner.class)
public class FavProductDBTest {

    @Test
    public void favouriteIsStoredListedAndRemoved() {
        GetStartActivity activity = Robolectric.buildActivity(GetStartActivity.class).setup().get();
        Application_Data app = new Application_Data();
        app.setID("7");
        ArrayList<Application_Data> apps = new ArrayList<>();
        apps.add(app);
        MyApplication.get().setApplicationList(apps);
        MyApplication.get().setApplicationSelectedIndex(0);

        FavProductDB db = new FavProductDB(activity).openToWrite();
        db.insertFav(15, 3, 2, "Tea", "Green tea", "http://media.example/img/tea.png", "http://api-host.example/engine/api/?");
        // The identical second insert tests duplicates: the list size of one below shows the two
        // calls leave a single row.
        db.insertFav(15, 3, 2, "Tea", "Green tea", "http://media.example/img/tea.png", "http://api-host.example/engine/api/?");
        assertTrue(db.isFavFound(15, 3, 2));
        // Only the middle number changes, from 3 to 4, and nothing is found, so the lookup depends
        // on that number.
        assertFalse(db.isFavFound(15, 4, 2));

        ArrayList<FavItem> list = db.getFavList();
        assertEquals(1, list.size());
        // The numeric ID 15 comes back as the string "15", and the last number passed in, 2, is
        // read back as the main module ID.
        assertEquals("15", list.get(0).getID());
        assertEquals("Tea", list.get(0).getTitle());
        assertEquals(2, list.get(0).getMainModuleID());

        db.deleteFromFav("15", 3, 2);
        assertEquals(0, db.getFavList().size());
        db.close();
    }
}
