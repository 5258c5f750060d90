package com.lormerex.roboApp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lormerex.roboApp.ApplicationSplash;
import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.model.Application_Data;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.ArrayList;

/** A module screen shows the app's ads: image ads rotate, AdMob-type ads go to the banner. */
@RunWith(RobolectricTestRunner.class)
public class AdsHandlerTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.startFresh();
    }

    /** The app as the admin's list or the store holds it; opening it shows its drawer menu's first screen. */
    static View openFirstScreen(String appID, boolean fromStore) throws Exception {
        ArrayList<Application_Data> apps = new ArrayList<>();
        try (Reader r = new FileReader("stubs/backend/data/apps/" + appID + "/app.json")) {
            apps.add(new Gson().fromJson(r, Application_Data.class));
        }
        MyApplication myApp = MyApplication.get();
        if (fromStore) {
            myApp.setStoreAppList(apps);
        } else {
            myApp.setApplicationList(apps);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the tap on the app in the list
        myApp.setIsStoreApp(fromStore);
        myApp.setApplicationSelectedIndex(0);
        ApplicationSplash.getInstance(main, null).show();
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SlideMenuActivity.class.getName(), next.getComponent().getClassName());
        SlideMenuActivity slide = Robolectric.buildActivity(SlideMenuActivity.class, next).setup().get();
        TestBackend.waitFor(() -> slide.getSupportFragmentManager().findFragmentById(R.id.FLMain) != null
                && slide.getSupportFragmentManager().findFragmentById(R.id.FLMain).getView() != null);
        Fragment screen = slide.getSupportFragmentManager().findFragmentById(R.id.FLMain);
        return screen.getView();
    }

    private static Bitmap shown(ImageView img) {
        Drawable d = img.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void imageAdsRotateUnderTheList() throws Exception {
        View screen = openFirstScreen("502", false);
        View ads = screen.findViewById(R.id.bottomAds);
        ImageView img = ads.findViewById(R.id.imgAds);
        TestBackend.waitFor(() -> ads.isShown() && shown(img) != null);
        assertEquals(View.GONE, screen.findViewById(R.id.topAds).getVisibility());
        Bitmap first = shown(img);

        // every 5 s the next ad comes in, and after the last one the first again
        assertTrue(nextAdWithin(img, 1, b -> b != first));
        assertTrue(nextAdWithin(img, 3, b -> b == first));
    }

    /**
     * Lets up to {@code periods} ad periods of 5 s pass until the shown ad satisfies the test. Within
     * a period the clock moves on by 4 ms a step (2 s at most, so no further ad comes in): Picasso
     * hands a loaded image to the screen in batches 200 ms of clock time after it arrives.
     */
    private static boolean nextAdWithin(ImageView img, int periods, java.util.function.Predicate<Bitmap> test) throws InterruptedException {
        for (int i = 0; i < periods; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            for (int wait = 0; wait < 500; wait++) {
                if (shown(img) != null && test.test(shown(img))) {
                    return true;
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4));
            }
        }
        return false;
    }

    @Test
    public void aDetailsScreenShowsItsAd() throws Exception {
        SlideMenuActivity slide = OpenDemoApp.open();
        OpenDemoApp.tapMenuItem(slide, "Top story");
        View ads = OpenDemoApp.shown(slide).getView().findViewById(R.id.bottomAds);
        TestBackend.waitFor(() -> ads.isShown() && shown((ImageView) ads.findViewById(R.id.imgAds)) != null);
    }

    @Test
    public void adMobAdsGoToTheBanner() throws Exception {
        View screen = openFirstScreen("503", true);
        TestBackend.waitFor(() -> screen.findViewById(R.id.topgoogleAds).isShown());
        assertEquals(View.GONE, screen.findViewById(R.id.topAds).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bottomAds).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bottomgoogleAds).getVisibility());
    }
}
