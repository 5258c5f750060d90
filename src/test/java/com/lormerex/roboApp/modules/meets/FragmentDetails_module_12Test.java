/*
 * Opens the member page from the drawer's Editor item and waits until the module 12 fragment shows
 * its description. It then checks the fixed labels and field values, and that the photo pager
 * holds two photos.
 */
package com.lormerex.roboApp.modules.meets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A member's personal page: photos, description and questions with answers. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDetails_module_12Test {

    @Test
    public void memberPageShowsPhotosDescriptionAndAnswers() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(slide, "Editor");
        // Waiting on the description text as well as the fragment type keeps the later checks from
        // reading a page that is not filled yet.
        TestBackend.waitFor(() -> OpenDemoApp.shown(slide) instanceof FragmentDetails_module_12
                && OpenDemoApp.texts(OpenDemoApp.shown(slide).getView()).contains("Long walks and short news"));
        List<String> page = OpenDemoApp.texts(OpenDemoApp.shown(slide).getView());
        // The page list is the failure message, so a miss shows every text that was on screen.
        assertTrue(page.toString(), page.containsAll(List.of("Editor in chief", "Role", "Joined", "2015", "Likes")));
        ViewPager photos = (ViewPager) OpenDemoApp.shown(slide).getView().findViewById(R.id.imgPager);
        assertEquals(2, photos.getAdapter().getCount());
    }
}
