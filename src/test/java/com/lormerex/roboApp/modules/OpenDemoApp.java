package com.lormerex.roboApp.modules;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.menu.MenuTargetFragmentController;
import com.lormerex.roboApp.model.AdsResult;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.Items;
import com.lormerex.roboApp.model.MenuResult;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormerex.roboApp.observer.MyAction;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Opens the admin's app 502 as ApplicationSplash joins it (creator definition and menu from the
 * backend stand-in, then SlideMenuActivity), and taps its drawer items through the menu router.
 * Signing in and loading an app have their own tests.
 */
public final class OpenDemoApp {

    private OpenDemoApp() {
    }

    /** SlideMenuActivity of app 502, its first menu item open. */
    public static SlideMenuActivity open() throws Exception {
        TestBackend.startFresh();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final boolean[] done = new boolean[3];
        final MenuResult[] menu = new MenuResult[1];
        main.serverConenctionHandler.doLogin("demo", "demo123", ok -> done[0] = ok);
        TestBackend.waitFor(() -> done[0]);
        main.myApp.setIsStoreApp(false);
        main.myApp.setApplicationSelectedIndex(0);
        String param = main.getString(R.string.param);
        main.myApp.setScreenResolution(param);
        main.myApp.applicationModules = new HashMap<>();
        main.myApp.ApplicationAds = new AdsResult();
        main.serverConenctionHandler.doAds("502");
        main.serverConenctionHandler.doCreatorTask("502", param, ok -> done[1] = ok);
        TestBackend.waitFor(() -> done[1]);
        main.serverConenctionHandler.doMenu("502", param, null, (ok, result) -> {
            done[2] = ok;
            menu[0] = result;
        });
        TestBackend.waitFor(() -> done[2] && main.myApp.getAdsSetting() != null);
        main.setCurrentMenu(menu[0]);

        Intent i = new Intent(main, SlideMenuActivity.class);
        i.putExtra("menuResult", menu[0]);
        Bitmap bg = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bg.eraseColor(Color.WHITE);
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        bg.compress(Bitmap.CompressFormat.PNG, 50, bs);
        i.putExtra("bitmap", bs.toByteArray());
        // The first item opens as after a drawer tap (outside the back stack), the same in every test.
        MenuTargetFragmentController.setIsFromSlideMenu(true);
        SlideMenuActivity slide = Robolectric.buildActivity(SlideMenuActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        // The News list's slider turns its pages every 3 s (ParentActivity.slidePager, "Time " 0) and
        // keeps them in the activity's FragmentManager (SliderControl): once the list has been left,
        // the next turn adds a page whose pager is gone and any later fragment change fails ("No view
        // found for id pager"). That is the list's job, not these; the tests stop the slider.
        Timer slider = ReflectionHelpers.getField(slide, "swipeTimer");
        if (slider != null)
            slider.cancel();
        ShadowLooper.idleMainLooper();
        return slide;
    }

    /** What a tap on the drawer item with this title does: its control, then the menu router. */
    public static void tapMenuItem(SlideMenuActivity slide, String title) throws Exception {
        MenuResult menu = (MenuResult) slide.getIntent().getSerializableExtra("menuResult");
        for (int pos = 0; pos < menu.getItems().size(); pos++) {
            Items item = (Items) menu.getItems().get(pos);
            if (item.getTitle().equals(title)) {
                FragmentManager fm = slide.getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i)
                    fm.popBackStack();
                Control control = new Control();
                ModuleActionsController.getInstance(slide).getControlData(pos, control, item);
                MenuTargetFragmentController.setIsFromSlideMenu(true);
                MenuTargetFragmentController.detectTargetFragment(control, pos, slide, item);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The screen shown in the main frame. */
    public static Fragment shown(SlideMenuActivity slide) {
        return slide.getSupportFragmentManager().findFragmentById(R.id.FLMain);
    }

    /** Signs an app user in the way the app's login form does (its own request and setters). */
    public static void signIn(SlideMenuActivity slide, String user, String pass) throws Exception {
        final boolean[] done = new boolean[1];
        slide.doRequest(0, slide.serverConenctionHandler.getUserLoginURL("", "114", user, pass), new MyAction() {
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

    /** Every text on the screen (the current screen, its lists, and messages shown in a bar). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView)
            out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** Lays the screen out at phone size, so its lists bind their rows. */
    public static void layOut(SlideMenuActivity slide) {
        View root = slide.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
    }

    /** All texts of the window, laid out first. */
    public static List<String> screenTexts(SlideMenuActivity slide) {
        layOut(slide);
        return texts(slide.getWindow().getDecorView());
    }
}
