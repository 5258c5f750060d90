package com.lormerex.roboApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The admin buys the store app they have open; it joins their list of apps. */
@RunWith(RobolectricTestRunner.class)
public class BuyStoreAppTest {

    private MainActivity main;

    @Before
    public void storeAppOpen() throws Exception {
        TestBackend.startFresh();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The admin signs in (the backend must know who buys).
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.btnLogin).performClick();
        ShadowLooper.idleMainLooper();
        main = AppListState.signInWithForm(login, "demo", "demo123");
        // Store app 503 picked and opened; its menu shows the popup button as for a store app.
        MyApplication.get().setIsStoreApp(true);
        MyApplication.get().setApplicationSelectedIndex(0);
        main.showFloatingButton(true, false, MyApplication.get().isStoreApp(), MyApplication.get().isVisitor());
    }

    @Test
    public void buyingTheOpenStoreAppAddsItToTheAdminsApps() throws Exception {
        main.findViewById(R.id.popup_menu_btn).performClick();
        assertTrue(main.findViewById(R.id.buy).isShown());
        main.findViewById(R.id.buy).performClick();

        TestBackend.waitFor(() -> ((RecyclerView) main.findViewById(R.id.listView)).getChildCount() == 3);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.listView);
        assertEquals("City Guide", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
    }
}
