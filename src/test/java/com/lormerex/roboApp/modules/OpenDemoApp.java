package com.lormerex.roboApp.modules;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.lormerex.roboApp.ApplicationSplash;
import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.menu.MenuTargetFragmentController;
import com.lormerex.roboApp.modules.generalmodule.FragmentList;
import com.lormerex.roboApp.observer.MyAction;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Opens the admin's app 502 (drawer menu) the way ApplicationSplash joins it (ads, creator
 * definition and menu from the backend stand-in, then SlideMenuActivity), and taps its drawer rows.
 * Signing in and loading an app have their own tests.
 */
public final class OpenDemoApp {

    private OpenDemoApp() {
    }

    /** SlideMenuActivity of app 502, its first menu item (the News list) open, its slider stopped. */
    public static SlideMenuActivity open() throws Exception {
        SlideMenuActivity slide = openOnTheNewsList();
        stopSlider(slide);
        return slide;
    }

    /** Stops the News list's slider, so that the user can leave the list. */
    public static void stopSlider(SlideMenuActivity slide) {
        // The News list's slider turns its pages every 3 s (ParentActivity.slidePager) and keeps them
        // in the activity's FragmentManager (SliderControl): once the list has been left, the next
        // turn adds a page whose pager is gone and any later fragment change fails ("No view found
        // for id pager"). That is the list's job, not these; the tests stop the slider.
        Timer slider = ReflectionHelpers.getField(slide, "swipeTimer");
        if (slider != null)
            slider.cancel();
        Runnable turn = ReflectionHelpers.getField(slide, "runnable");
        if (turn != null)
            ((Handler) ReflectionHelpers.getField(slide, "handler")).removeCallbacks(turn);
        ShadowLooper.idleMainLooper();
    }

    /** SlideMenuActivity of app 502 on the News list, its slider left turning (the tests of that list). */
    public static SlideMenuActivity openOnTheNewsList() throws Exception {
        TestBackend.startFresh();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final boolean[] signedIn = {false};
        main.serverConenctionHandler.doLogin("demo", "demo123", ok -> signedIn[0] = ok);
        TestBackend.waitFor(() -> signedIn[0]);
        main.myApp.setIsStoreApp(false);
        main.myApp.setApplicationSelectedIndex(0);
        // The first item opens as after a drawer tap (outside the back stack), the same in every test.
        MenuTargetFragmentController.setIsFromSlideMenu(true);
        new ApplicationSplash(main, null).show();
        for (int i = 0; i < 3 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            try {
                TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            } catch (AssertionError slowLoad) {
                // an app's whole load may take longer than one wait: waits on
            }
        }
        TestBackend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        SlideMenuActivity slide = Robolectric.buildActivity(SlideMenuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return slide;
    }

    /** The drawer row showing this title, or null. */
    public static View drawerRow(SlideMenuActivity slide, String title) {
        RecyclerView rows = (RecyclerView) slide.findViewById(R.id.slideMenu).findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            layOut(rows);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder != null && title.contentEquals(((TextView) holder.itemView.findViewById(R.id.title)).getText()))
                return holder.itemView;
        }
        return null;
    }

    /** A tap on the drawer row with this title, as the user does. */
    public static void tapMenuItem(SlideMenuActivity slide, String title) {
        View row = drawerRow(slide, title);
        assertNotNull("no drawer row " + title, row);
        tap(slide, row);
    }

    /** Opens the drawer's list with this title and taps the list's row at this position. */
    public static Fragment openListRow(SlideMenuActivity slide, String title, int row) throws Exception {
        tapMenuItem(slide, title);
        RecyclerView list = (RecyclerView) shown(slide).getView().findViewById(R.id.listView);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > row);
        layOut(list);
        tap(slide, list.getChildAt(row));
        return shown(slide);
    }

    /** Opens the drawer's list with this title and lays it out once its items have come. */
    public static FragmentList openList(SlideMenuActivity slide, String title) throws Exception {
        tapMenuItem(slide, title);
        TestBackend.waitFor(() -> shown(slide) instanceof FragmentList
                && ReflectionHelpers.getField(shown(slide), "appList") != null);
        layOut(slide.getWindow().getDecorView());
        return (FragmentList) shown(slide);
    }

    /** The row at this adapter position of a list screen. */
    public static View listRow(FragmentList list, int position) {
        return ((RecyclerView) list.getView().findViewById(R.id.listView)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on a view that may open another screen: the new screen replaces the old one at once. */
    public static void tap(ParentActivity activity, View view) {
        view.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    /** The screen shown in the activity's main frame. */
    public static Fragment shown(ParentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.FLMain);
    }

    /** Signs an app user in the way the app's login form does (its own request and setters). */
    public static void signIn(SlideMenuActivity slide, String user, String pass) throws Exception {
        final boolean[] done = new boolean[1];
        slide.doRequest(Request.Method.POST, slide.serverConenctionHandler.getUserLoginURL("", "114"), new MyAction() {
            @Override
            public Map<String, String> getParams() {
                return ServerControl.getLoginParams(user, pass);
            }

            @Override
            public void doIt(String data) {
                try {
                    slide.myApp.saveUserID(new JSONObject(data).getJSONObject("paramters").getString("userID"));
                    slide.myApp.saveUserName(user);
                    done[0] = true;
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void NoIntenrnet(boolean noInternet) {
            }

            @Override
            public String hasAwarning(String data) {
                return null;
            }
        });
        TestBackend.waitFor(() -> done[0]);
    }

    /** Every text the user sees under this view (messages shown in a bar included). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView && root.isShown())
            out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** Whether the user sees this text under this view. */
    public static boolean shows(View root, String text) {
        return texts(root).contains(text);
    }

    /** Lays a view out at phone size, so that its lists bind their rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2400);
    }

    /** All texts of the window, laid out first. */
    public static List<String> screenTexts(SlideMenuActivity slide) {
        layOut(slide.getWindow().getDecorView());
        return texts(slide.getWindow().getDecorView());
    }
}
