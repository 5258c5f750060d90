/*
 * Shows the store screen: it inflates activity_main, binds the inherited toolbar and pop-up views,
 * hides the pop-up menu and installs a FragmentStore. Back handling first closes the pop-up menu,
 * then the filter panel, then one back-stack level, restoring the toolbar state each time a level
 * is popped, and only then finishes the activity. toggleBetweenStoreAndApps is empty, so store/app
 * switching has no effect on this screen.
 */
package com.lormerex.roboApp;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerex.roboApp.fragment.FragmentStore;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Storeactivity extends ParentActivity {
    /**
     * The filterMenu frame used as the slide panel; onBackPressed hides it when
     * isSlideMenuActivated is set.
     */
    private FrameLayout slideMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initView();
        // menu stays null until initView binds it, so this call must follow initView.
        menu.setVisibility(View.GONE);
        replaceCurrentFragment(new FragmentStore(), false, true);


    }


    /**
     * Binds views into ParentActivity fields. Toolbar children are looked up inside the toolbar
     * and the pop-up icons inside menu, so both parents are bound first. home and contactUs end up
     * holding the activity-wide lookups made later in the method.
     */
    private void initView() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        container = (RelativeLayout) findViewById(R.id.container);
        menu = (LinearLayout) findViewById(R.id.popup_menu);
        popUpMenuForVisitors = (LinearLayout) findViewById(R.id.popup_menu_for_visitors);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchView = (SearchView) findViewById(R.id.search);
        slideMenu = (FrameLayout) findViewById(R.id.filterMenu);

        pageTitle = (ArabicTextView) toolbar.findViewById(R.id.pageTitle);
        menuIcon = (ImageView) toolbar.findViewById(R.id.menu);
        contactUs = (ImageView) toolbar.findViewById(R.id.contact_us);
        home = (ImageView) toolbar.findViewById(R.id.home);
        pageLogo = (ImageView) toolbar.findViewById(R.id.logo);
        doneTextView = (TextView) toolbar.findViewById(R.id.done);
        popupButton = (RelativeLayout) findViewById(R.id.popup_menu_btn);
        popImageButton = (ImageView) findViewById(R.id.popup_img);
        mKeyValueImg = (ImageView) menu.findViewById(R.id.keyValue);
        refreshBtn = (ImageView) menu.findViewById(R.id.refreshApp);
        mAnimationImg = (ImageView) menu.findViewById(R.id.animation);
        mPagesImg = (ImageView) menu.findViewById(R.id.pageImg);
        menuImg = (ImageView) findViewById(R.id.menu_options);
        mPopUpMenuBackground = (ImageView) findViewById(R.id.background_popmenu);
        mThemeChange = (ImageView) findViewById(R.id.pageImg);
        mColorImg = (ImageView) findViewById(R.id.color_theme);
        mAdsImg = (ImageView) findViewById(R.id.ads);
        home = (ImageView) findViewById(R.id.home);
        buy = (ImageView) findViewById(R.id.buy);
        contactUs = (ImageView) findViewById(R.id.contact_us);
        adBg = (LinearLayout) findViewById(R.id.ads_bg);
        menuBg = (LinearLayout) findViewById(R.id.menu_bg);
        animBg = (LinearLayout) findViewById(R.id.anim_bg);
        colorBg = (LinearLayout) findViewById(R.id.color_bg);
        layoutBg = (LinearLayout) findViewById(R.id.layout_bg);
        keyValueBg = (LinearLayout) findViewById(R.id.keyValue_bg);
        refreshBg = (LinearLayout) findViewById(R.id.refresh_bg);
        homeBg = (LinearLayout) findViewById(R.id.home_bg);
        buyBg = (LinearLayout) findViewById(R.id.buy_bg);
        contactUsBg = (LinearLayout) findViewById(R.id.contact_us_bg);
    }

    /**
     * Empty override: a store/app toggle requested through ParentActivity leaves this screen
     * unchanged.
     */
    @Override
    public void toggleBetweenStoreAndApps(boolean isStore, boolean showNone) {
    }


    /**
     * Every press first cancels handler work, hides the progress indicator and the done text, and
     * then closes exactly one layer. The activity finishes only when nothing else is open and at
     * most one back-stack entry remains.
     */
    @Override
    public void onBackPressed() {
        cancelHandler();
        stopProgressOk();
        showDoneText(false);
        if (popMenuOn) {
            showMenu(false, false, false, false);
        } else if (isSlideMenuActivated) {
            slideMenu.setVisibility(View.GONE);
            mPopUpMenuBackground
                    .setVisibility(View.GONE);
            isSlideMenuActivated = false;
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            // After the pop, the done text and home icon are hidden, the action bar is shown again
            // and the toolbars are toggled with argument 1.
            showDoneText(false);
            showHomeIcon(false);
            getSupportActionBar().show();
            toggleToolbars(1);
        } else {
            finish();
            super.onBackPressed();
        }

    }
}
