package com.lormerex.roboApp;

import com.lormerex.roboApp.controller.MenuController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.model.MenuView;
import com.lormerex.roboApp.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowLooper;

/**
 * The admin's app 398 (grid menu) opened in MainActivity the way ApplicationSplash opens it:
 * signed in, creator data and menu loaded through the app's own ServerControl calls, FragmentMenu shown.
 */
public final class OpenedApp {

    private OpenedApp() {
    }

    public static MainActivity openGridMenuApp() throws Exception {
        TestBackend.startFresh();
        // the popup's click sounds (MediaPlayer.create on res/raw) need media info under Robolectric
        for (java.lang.reflect.Field f : R.raw.class.getFields())
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + f.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        final boolean[] signedIn = {false};
        new ServerControl(login).doLogin("demo", "demo123", isLogin -> signedIn[0] = isLogin);
        TestBackend.waitFor(() -> signedIn[0]);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        main.myApp.setIsStoreApp(false);
        main.myApp.setApplicationSelectedIndex(1);
        String param = main.getString(R.string.param);
        main.myApp.setScreenResolution(param);
        main.myApp.applicationModules = new java.util.HashMap<>();
        main.myApp.ApplicationAds = new com.lormerex.roboApp.model.AdsResult();
        main.serverConenctionHandler.doAds("398");
        TestBackend.waitFor(() -> main.myApp.getAdsSetting() != null);
        final boolean[] creator = {false};
        main.serverConenctionHandler.doCreatorTask("398", param, done -> creator[0] = done);
        TestBackend.waitFor(() -> creator[0]);
        final MenuResult[] menu = {null};
        main.serverConenctionHandler.doMenu("398", param, null, (done, result) -> menu[0] = result);
        TestBackend.waitFor(() -> menu[0] != null);
        main.setCurrentMenu(menu[0]);
        main.replaceCurrentFragment(menuScreen(main, menu[0]), true, false);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The menu screen of this menu, laid out as assets/menu.json gives its version. */
    public static FragmentMenu menuScreen(MainActivity main, MenuResult menu) {
        MenuController controller = new MenuController(main);
        MenuView view = controller.getMenuView(Integer.parseInt(menu.getMenu().getMenu_Version_ID()));
        controller.clearData();
        return FragmentMenu.getInstance(menu, Utils.getResourceIDByName(view.getFragmentResource(), main),
                Utils.getResourceIDByName(view.getListViewResource(), main), view.isIsgrid(), view.isIshorz(),
                view.getNum_row(), view.getMenuIcon(), null);
    }

    /** Taps the menu item at the position, as the user does. */
    public static void tapMenuItem(MainActivity main, int position) {
        android.support.v7.widget.RecyclerView items = main.findViewById(R.id.listView);
        // the menu publishes its items one after another (AnimationControl)
        for (int i = 0; i < 20 && items.findViewHolderForAdapterPosition(position) == null; i++)
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Loads the menu again, as the app does when it is opened again. */
    public static MenuResult menuAgain(ParentActivity activity) throws Exception {
        final MenuResult[] menu = {null};
        activity.serverConenctionHandler.doMenu(activity.myApp.getAppID(), activity.myApp.getScreenResolution(), null,
                (done, result) -> menu[0] = result);
        TestBackend.waitFor(() -> menu[0] != null);
        return menu[0];
    }
}
