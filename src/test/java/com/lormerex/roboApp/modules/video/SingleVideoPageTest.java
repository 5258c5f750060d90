package com.lormerex.roboApp.modules.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lormerex.roboApp.DemoApp;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.fragment.ImageDialog;
import com.lormerex.roboApp.modules.generalmodule.FragmentGeneralDetails;
import com.thefinestartist.ytpa.YouTubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J44: the image pager of a product's details (cell 14, from the drawer's "Products") opens the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class SingleVideoPageTest {

    @Test
    public void tappingAnImageOpensTheViewerAtThatImage() throws Exception {
        SlideMenuActivity slide = DemoApp.open();
        DemoApp.openMenuItem(slide, "Products");
        RecyclerView products = slide.findViewById(R.id.listView);
        TestBackend.waitFor(() -> products.findViewHolderForAdapterPosition(0) != null);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        FragmentGeneralDetails details = (FragmentGeneralDetails) slide.getSupportFragmentManager().findFragmentById(R.id.FLMain);
        TestBackend.waitFor(() -> details.imgPager != null && details.imgPager.getChildCount() > 0);
        ShadowLooper.idleMainLooper();
        SingleVideoPage page = (SingleVideoPage) details.getChildFragmentManager().findFragmentByTag("fragment:0");
        page.getView().findViewById(R.id.imgView1).performClick();

        Intent open = shadowOf(slide).getNextStartedActivity();
        assertEquals(ImageDialog.class.getName(), open.getComponent().getClassName());
        ImageDialog viewer = Robolectric.buildActivity(ImageDialog.class, open).setup().get();
        ViewPager images = viewer.findViewById(R.id.img);
        assertEquals(1, images.getAdapter().getCount());
    }
}
