package com.lormerex.roboApp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormerex.roboApp.model.Application_Data;
import com.lormerex.roboApp.model.Items;
import com.lormerex.roboApp.model.MenuResult;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.function.BooleanSupplier;

/**
 * The admin's app 502 (drawer menu) opened the way the admin opens it: a tap on it in the app
 * list (MainActivity) loads it through ApplicationSplash and starts SlideMenuActivity. Signing
 * in has its own test, so the app list is set directly.
 */
public final class DrawerApp {

    private DrawerApp() {
    }

    public static SlideMenuActivity open() throws Exception {
        TestBackend.startFresh();
        Application_Data app = new Application_Data();
        app.setID("502");
        app.setTitle("Demo App");
        app.setHeader("#1976D2");
        app.setStateBarColor("#0D47A1");
        app.setTitle_Color("#FFFFFF");
        app.setfColor("#1565C0");
        app.setSplash("http://media.example/img/splash_502.png");
        ArrayList<Application_Data> apps = new ArrayList<>();
        apps.add(app);
        MyApplication.get().setApplicationList(apps);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.listView);
        layout(list);
        list.getChildAt(0).performClick();
        waitLong(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        SlideMenuActivity menu = Robolectric.buildActivity(SlideMenuActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        stopSlider(menu);
        return menu;
    }

    /**
     * Stops the automatic slide of the first screen's slider (the News list): its timer keeps
     * turning the pager while the next screen replaces the list, and the pager then adds its
     * pages to a frame that is being removed (a fault of the list screen, not of these jobs).
     */
    private static void stopSlider(SlideMenuActivity menu) throws Exception {
        Field timer = ParentActivity.class.getDeclaredField("swipeTimer");
        timer.setAccessible(true);
        if (timer.get(menu) != null)
            ((Timer) timer.get(menu)).cancel();
        Field handler = ParentActivity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(menu)).removeCallbacks(menu.runnable);
    }

    /** Like TestBackend.waitFor, for the slower steps (an app's whole load), 40 s at most. */
    public static void waitLong(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) {
            try {
                TestBackend.waitFor(condition);
            } catch (AssertionError e) {
                // waits on
            }
        }
        TestBackend.waitFor(condition);
    }

    /** A tap on the drawer row with this title. */
    public static void tapMenuItem(SlideMenuActivity menu, String title) {
        MenuResult menuResult = (MenuResult) menu.getIntent().getSerializableExtra("menuResult");
        for (int pos = 0; pos < menuResult.getItems().size(); pos++)
            if (((Items) menuResult.getItems().get(pos)).getTitle().equals(title)) {
                tapMenuItem(menu, pos);
                return;
            }
        throw new AssertionError("no menu item " + title);
    }

    /** Opens the drawer's list with this title and taps the list's row at this position. */
    public static Fragment openListRow(SlideMenuActivity menu, String title, int row) throws Exception {
        tapMenuItem(menu, title);
        RecyclerView list = (RecyclerView) shown(menu).getView().findViewById(R.id.listView);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        layout(list);
        tap(menu, list.getChildAt(row));
        return shown(menu);
    }

    /** A tap on the drawer row at this position. */
    public static void tapMenuItem(SlideMenuActivity menu, int pos) {
        RecyclerView drawer = (RecyclerView) menu.findViewById(R.id.slideMenu).findViewById(R.id.listView);
        drawer.scrollToPosition(pos);
        layout(drawer);
        tap(menu, drawer.findViewHolderForAdapterPosition(pos).itemView);
    }

    /** A tap on a view that may open another screen: the new screen replaces the old one at once. */
    public static void tap(SlideMenuActivity menu, View v) {
        v.performClick();
        menu.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    /** The fragment shown in the main frame. */
    public static Fragment shown(SlideMenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.FLMain);
    }

    /** Lays a list out on a phone-sized screen so that its rows exist as views. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** All texts under a view, for assertions on what the user sees. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView)
            b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
