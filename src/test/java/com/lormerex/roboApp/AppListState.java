package com.lormerex.roboApp;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lormerex.roboApp.model.Application_Data;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The state the admin's login leaves (the login has its own test): their apps 502 and 398 and the store's
 * apps 503 and 504, as the backend stand-in sends them; and the ways the app list and the store open one of them.
 */
public final class AppListState {

    private AppListState() {
    }

    public static Application_Data app(String id, String title, String header, String bar) {
        Application_Data a = new Application_Data();
        a.setID(id);
        a.setTitle(title);
        a.setImg("http://media.example/img/app_" + id + ".png");
        a.setSplash("http://media.example/img/splash_" + id + ".png");
        a.setLogo("http://media.example/img/logo_" + id + ".png");
        a.setHeader(header);
        a.setStateBarColor(bar);
        a.setTitle_Color("#FFFFFF");
        a.setMenuColorBG("#FFFFFF");
        return a;
    }

    /** MainActivity with the admin's apps listed, the backend at its sample data. */
    public static MainActivity signedIn() throws Exception {
        TestBackend.startFresh();
        // The popup button plays a click sound; Robolectric's player needs to be told it exists.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ArrayList<Application_Data> apps = new ArrayList<>();
        apps.add(app("502", "Demo App", "#1976D2", "#0D47A1"));
        apps.add(app("398", "Travel Notes", "#00897B", "#263238"));
        ArrayList<Application_Data> store = new ArrayList<>();
        store.add(app("503", "City Guide", "#6D4C41", "#263238"));
        store.add(app("504", "Recipes", "#F57C00", "#263238"));
        MyApplication.get().setApplicationList(apps);
        MyApplication.get().setStoreAppList(store);
        MyApplication.get().setIsStoreApp(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Signs in on the admin login form this screen shows and opens the MainActivity it starts. */
    public static MainActivity signInWithForm(MainLoginActivity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.edtUserName)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the admin's app at this row of the list, which opens its splash. */
    public static void tapApp(MainActivity main, int row) {
        ((RecyclerView) main.findViewById(R.id.listView)).getChildAt(row).performClick();
    }

    /** What a tap on the store's app at this index does (FragmentStoreDetails). */
    public static void openStoreApp(MainActivity main, int index) {
        MyApplication.get().setIsStoreApp(true);
        MyApplication.get().setApplicationSelectedIndex(index);
        ApplicationSplash.getInstance(main, null).show();
    }

    /** Waits until the main frame shows a fragment of this class with its view. */
    public static <T extends Fragment> T waitForShown(ParentActivity activity, Class<T> type) throws Exception {
        TestBackend.waitFor(() -> type.isInstance(OpenDemoApp.shown(activity)) && OpenDemoApp.shown(activity).getView() != null);
        return type.cast(OpenDemoApp.shown(activity));
    }

    /** Lets the menu's rows appear (menuAdapter publishes them 800 ms after the menu is set). */
    public static void letMenuRowsAppear() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
