/*
 * Checks what a tap on each page of a product's image pager starts. openProduct opens a row of the
 * Products list and waits until the pager has pages. tapPage moves the pager to a page, idles so
 * that page's fragment exists, and clicks its image view. The started intent must target the image
 * viewer, the app's video player or the YouTube activity. The viewer is built from that intent to
 * check its image count and current page.
 */
package com.lormerex.roboApp.modules.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.VideoPlayerActivity;
import com.lormerex.roboApp.fragment.ImageDialog;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.modules.generalmodule.FragmentGeneralDetails;
import com.thefinestartist.ytpa.YouTubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The image pager of a product's details (cell 14, from the drawer's "Products") opens the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class SingleVideoPageTest {

    /**
     * Rows 0, 1 and 2 are the products used below as lamp, mug and cushion.
     */
    private FragmentGeneralDetails openProduct(SlideMenuActivity slide, int row) throws Exception {
        FragmentGeneralDetails details = (FragmentGeneralDetails) OpenDemoApp.openListRow(slide, "Products", row);
        // Waits until the pager holds pages, since imgPager may be null or empty before the
        // product has loaded.
        TestBackend.waitFor(() -> details.imgPager != null && details.imgPager.getChildCount() > 0);
        ShadowLooper.idleMainLooper();
        return details;
    }

    private static void tapPage(FragmentGeneralDetails details, int page) {
        details.imgPager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        // Pages are found by the tag "fragment:" plus the index, so tapPage(details, 1) reads
        // "fragment:1".
        SingleVideoPage shown = (SingleVideoPage) details.getChildFragmentManager().findFragmentByTag("fragment:" + page);
        shown.getView().findViewById(R.id.imgView1).performClick();
    }

    @Test
    public void tappingAnImageOpensTheViewer() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        FragmentGeneralDetails lamp = openProduct(slide, 0);
        tapPage(lamp, 0);

        Intent open = shadowOf(slide).getNextStartedActivity();
        assertEquals(ImageDialog.class.getName(), open.getComponent().getClassName());
        // The started intent is fed into a real ImageDialog, since Robolectric only records
        // activity starts and does not launch them.
        ImageDialog viewer = Robolectric.buildActivity(ImageDialog.class, open).setup().get();
        ViewPager images = viewer.findViewById(R.id.img);
        assertEquals(1, images.getAdapter().getCount());
    }

    @Test
    public void tappingTheSecondImageOpensTheViewerAtIt() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        FragmentGeneralDetails cushion = openProduct(slide, 2);
        tapPage(cushion, 1);

        ImageDialog viewer = Robolectric.buildActivity(ImageDialog.class, shadowOf(slide).getNextStartedActivity()).setup().get();
        // The viewer opens at the tapped image, so a tap on page 1 gives current item 1.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.img)).getCurrentItem());
    }

    /** A video link plays in the app's player, a YouTube id in the YouTube activity. */
    @Test
    public void tappingAVideoPlaysIt() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        FragmentGeneralDetails mug = openProduct(slide, 1);
        tapPage(mug, 1);
        Intent link = shadowOf(slide).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), link.getComponent().getClassName());
        // The app's player gets the full link in videourl, while the YouTube activity below gets
        // only the id in video_id.
        assertEquals("https://www.youtube.com/watch?v=sample3002", link.getStringExtra("videourl"));

        tapPage(mug, 2);
        Intent youtube = shadowOf(slide).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("sample3002", youtube.getStringExtra("video_id"));
    }
}
