package com.lormerex.roboApp.modules;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.MainLoginActivity;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Opens the demo app 502 (drawer menu) the way its admin does: sign in (J4), tap the app in the
 * list (J11), land in the drawer; then taps drawer rows by their titles.
 */
public final class DemoAppDrawer {

    private DemoAppDrawer() {
    }

    public static SlideMenuActivity open() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.btnLogin).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.edtUserName)).setText("demo");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("demo123");
        login.findViewById(R.id.btnLogin).performClick();
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) main.findViewById(R.id.listView)).getChildAt(0).performClick();
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        SlideMenuActivity drawer = Robolectric.buildActivity(SlideMenuActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        stopSlider(drawer);
        return drawer;
    }

    /**
     * Stops the automatic slide of the first screen's slider (the News list): its timer keeps
     * turning the pager while the next screen replaces the list, and the pager then adds its
     * pages to a frame that is being removed (a fault of the list screen, not of these jobs).
     */
    private static void stopSlider(SlideMenuActivity drawer) throws Exception {
        Field timer = ParentActivity.class.getDeclaredField("swipeTimer");
        timer.setAccessible(true);
        if (timer.get(drawer) != null)
            ((Timer) timer.get(drawer)).cancel();
        Field handler = ParentActivity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        Field runnable = ParentActivity.class.getDeclaredField("runnable");
        runnable.setAccessible(true);
        if (runnable.get(drawer) != null)
            ((Handler) handler.get(drawer)).removeCallbacks((Runnable) runnable.get(drawer));
    }

    /** Taps the drawer row with this title. */
    public static void tap(SlideMenuActivity drawer, String title) {
        View row = row(drawer, title);
        assertNotNull("no drawer row " + title, row);
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The drawer row showing this title, or null. */
    public static View row(SlideMenuActivity drawer, String title) {
        RecyclerView rows = (RecyclerView) drawer.findViewById(R.id.slideMenu).findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder != null && title.contentEquals(((TextView) holder.itemView.findViewById(R.id.title)).getText()))
                return holder.itemView;
        }
        return null;
    }

    /** Every text shown in the activity's window (snackbars included). */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown())
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }
}
