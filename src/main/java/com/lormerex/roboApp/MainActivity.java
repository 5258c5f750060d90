/*
 * Hosts the main screen. It finds the toolbar, popup-menu and background views into fields
 * inherited from ParentActivity and loads the application list fragment. It implements the
 * parent's hooks for toolbar icons, loading indicators, snackbar messages and a slide-in filter
 * panel. Back presses unwind one UI layer at a time (popup menu, colour blur, filter panel,
 * fragment back stack) before closing the activity. The shared flags popMenuOn, isColorOn and
 * isSlideMenuActivated decide which layer a back press closes. Which loading views are used
 * depends on myApp.isVisitor.
 */
package com.lormerex.roboApp;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerex.roboApp.applist.FragmentApplicationList;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.modules.formgenerator.FormGeneratorActivity;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import jp.wasabeef.blurry.Blurry;

public class MainActivity extends ParentActivity {

    /**
     * Holds the filter form fragment; its visibility is kept in step with isSlideMenuActivated.
     */
    private FrameLayout slideMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be looked up first, because setSupportActionBar(toolbar) and the calls below
        // read these fields.
        init();
        replaceCurrentFragment(FragmentApplicationList.getInstance(1), true, false);

        setSupportActionBar(toolbar);
        handleClicks();
        floatingActionButton();
        // The screen starts with the toolbar menu icon and the Done text hidden.
        menuIcon.setVisibility(View.GONE);
        showDoneText(false);

    }

    /*init*/
    private void init() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        container = (RelativeLayout) findViewById(R.id.container);
        menu = (LinearLayout) findViewById(R.id.popup_menu);
        popUpMenuForVisitors = (LinearLayout) findViewById(R.id.popup_menu_for_visitors);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Toolbar children are searched inside the toolbar only, so ids repeated elsewhere in the
        // layout are not picked up here.
        pageLogo = (ImageView) toolbar.findViewById(R.id.logo);
        searchView = (SearchView) findViewById(R.id.search);
        slideMenu = (FrameLayout) findViewById(R.id.filterMenu);
        pageTitle = (ArabicTextView) toolbar.findViewById(R.id.pageTitle);
        menuIcon = (ImageView) toolbar.findViewById(R.id.menu);
        contactUs = (ImageView) toolbar.findViewById(R.id.contact_us);
        doneTextView = (TextView) toolbar.findViewById(R.id.done);
        storeImg = (ImageView) toolbar.findViewById(R.id.store);
        home = (ImageView) toolbar.findViewById(R.id.home);
        // floating button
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
        // Reassigns home and contactUs with whole-layout lookups, replacing the toolbar-scoped
        // results above; showHomeIcon acts on whatever view these return.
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
        buyBg =(LinearLayout) findViewById(R.id.buy_bg);
        contactUsBg = (LinearLayout) findViewById(R.id.contact_us_bg);

    }

    @Override
    public void showStoreIcon(boolean isVisible) {
        // GONE rather than INVISIBLE, so the toolbar lays out without reserving the icon's space.
        if ( isVisible ) {
            storeImg.setVisibility(View.VISIBLE);
        } else {
            storeImg.setVisibility(View.GONE);
        }

    }

    @Override
    public void showHomeIcon(boolean isVisible) {
        if ( isVisible ) {
            home.setVisibility(View.VISIBLE);
        } else {
            home.setVisibility(View.GONE);
        }

    }

    public void changeToolbarColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    @Override
    public void showDoneText(boolean isVisible) {
        if ( isVisible ) {
            doneTextView.setVisibility(View.VISIBLE);
        } else {
            doneTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleOnDoneClick(View.OnClickListener clickListener) {
        // A later call replaces the earlier listener; only one Done handler is active at a time.
        doneTextView.setOnClickListener(clickListener);
    }

    @Override
    public void onBackPressed() {
        // Clears any pending handler, the loader and the Done text before deciding which layer to
        // close, so none of them outlives the screen it belongs to.
        cancelHandler();
        stopProgressOk();
        showDoneText(false);
        // Checked in a fixed order: popup menu, colour overlay, filter panel, then back stack.
        // Only one layer closes per press; for example, with both the colour overlay and the panel
        // open, two presses are needed.
        if ( popMenuOn ) {
            showMenu(false, false, false, false);
        } else if ( isColorOn ) {
            // Removes the blur from FLMain, restores its clicks, hides the colour views and clears
            // the flag, so the next press moves on to the following layer.
            Blurry.delete(( ViewGroup ) findViewById(R.id.FLMain));
            findViewById(R.id.FLMain).setClickable(true);
            findViewById(R.id.color_blur).setVisibility(View.GONE);
            findViewById(R.id.f_sub).setVisibility(View.GONE);
            isColorOn = false;
            removeLayoutDetails();
        } else if ( isSlideMenuActivated ) {
            slideMenu.setVisibility(View.GONE);
            mPopUpMenuBackground.setVisibility(View.GONE);
            isSlideMenuActivated = false;
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1){
            getSupportFragmentManager().popBackStack();
            showDoneText(false);
            showHomeIcon(false);
            getSupportActionBar().show();
            toggleToolbars(1);
        } else {
            // Finishes explicitly and then lets the default back handling run.
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public View setFunctionalityOfSlideMenu(boolean open, Control control) {
        // Opening shows the panel and a backdrop. Tapping the backdrop runs onBackPressed, which
        // hides both when no popup or colour layer is open. The flag is then re-synced from the
        // panel's actual visibility.
        if ( open ) {
            slideMenu.setVisibility(View.VISIBLE);
            mPopUpMenuBackground.setVisibility(View.VISIBLE);
            mPopUpMenuBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    setIsSlideMenuActivated(slideMenu.getVisibility() == View.VISIBLE);
                }
            });

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Builds a non-dialog form from the given control and swaps it into the panel.
            // commit() is asynchronous, so the form appears after this method returns.
            FormGeneratorActivity mFragment = FormGeneratorActivity.getInstance(control, false);
            mFragment.isDialog(false);
            ft.replace(R.id.filterMenu, mFragment).commit();
            isSlideMenuActivated = true;
        } else {
            slideMenu.setVisibility(View.GONE);
            mPopUpMenuBackground.setVisibility(View.GONE);
            isSlideMenuActivated = false;
        }

        // The panel is returned in both branches, open or closed.
        return slideMenu;
    }

    @Override
    public void showProgress() {
        // Visitor sessions use a separate loader view. showProgress and the stop methods must see
        // the same isVisitor value, or the loader that was shown stays visible.
        if ( !myApp.isVisitor ) {
            findViewById(R.id.loading_gif).setVisibility(View.VISIBLE);
            findViewById(R.id.loading_bg).setVisibility(View.VISIBLE);
        } else
            findViewById(R.id.loading_visitor).setVisibility(View.VISIBLE);
    }

    @Override
    public void stopProgressOk() {
        if ( !myApp.isVisitor ) {
            findViewById(R.id.loading_gif).setVisibility(View.GONE);
            findViewById(R.id.loading_bg).setVisibility(View.GONE);
        } else
            findViewById(R.id.loading_visitor).setVisibility(View.GONE);
    }

    @Override
    public void stopProgressError() {
        if ( !myApp.isVisitor ) {
            findViewById(R.id.loading_gif).setVisibility(View.GONE);
            findViewById(R.id.loading_bg).setVisibility(View.GONE);

        } else
            findViewById(R.id.loading_visitor).setVisibility(View.GONE);

    }

    @Override
    public void showProgressWithBackground() {
        // Splash-backed variant that shows the gif over the splash and hides the plain background,
        // regardless of visitor mode.
        findViewById(R.id.loading_gif).setVisibility(View.VISIBLE);
        findViewById(R.id.splash).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_bg).setVisibility(View.GONE);
    }

    @Override
    public void stopProgressWithBackground() {
        findViewById(R.id.loading_gif).setVisibility(View.GONE);
        findViewById(R.id.splash).setVisibility(View.GONE);
        findViewById(R.id.loading_bg).setVisibility(View.GONE);
    }

    @Override
    public void showHandler(String message) {
        // The Undo action has an empty handler, so tapping it only dismisses the bar.
        Snackbar.make(drawerLayout, message, Snackbar.LENGTH_SHORT).
                setAction(getResources().getString(R.string.Undo), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Nothing to cancel here, although onBackPressed calls this first.
     */
    @Override
    public void cancelHandler() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
