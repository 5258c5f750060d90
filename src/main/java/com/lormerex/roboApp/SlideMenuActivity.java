/*
 * Hosts the main screen: a drawer holding a FragmentSlideMenu built from a MenuResult, plus the
 * toolbar and pop-up controls it inherits from ParentActivity. onCreate binds the views and then
 * takes one of two paths. On a normal launch it reads the menu data from the intent and calls
 * updateView directly. On a notification launch it shows a FragmentLoadingDialog, whose callback
 * onLoadingFinished sets menuData, bg and isnotification before calling updateView. Back presses
 * close one layer at a time: drawer, bulk report, filter panel, back stack, and finally an exit
 * confirmation.
 */
package com.lormerex.roboApp;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.fragment.FragmentLoadingDialog;
import com.lormerex.roboApp.fragment.FragmentSlideMenu;
import com.lormerex.roboApp.menu.MenuTargetFragmentController;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.Items;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.modules.formgenerator.FormGeneratorActivity;
import com.lormerex.roboApp.utils.ProgressWheel;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class SlideMenuActivity extends ParentActivity implements FragmentLoadingDialog.notificationListener {
    /**
     * The filterMenu frame that shows a FormGeneratorActivity fragment as a side filter panel. It
     * is separate from the R.id.slideMenu drawer container that holds FragmentSlideMenu.
     */
    private FrameLayout slideMenu;

    /**
     * Menu whose item list builds the drawer and picks the first screen; it must be set before
     * updateView runs, because getSelectedMenuItem reads it.
     */
    MenuResult menuData;
    /**
     * Guards the view setup in onCreate; each new activity instance starts with false.
     */
    boolean tabInit = false;
    /**
     * Set only by onLoadingFinished; when true, updateView skips opening the first menu item.
     */
    boolean isnotification;
    /**
     * Optional drawer background handed to FragmentSlideMenu; it stays null unless it was decoded
     * from the intent or supplied by the loading dialog.
     */
    Bitmap bg;
    /**
     * Drawer edge used by the menu key and by back handling. It defaults to START and keeps that
     * value when no language preference is stored.
     */
    int gravity = GravityCompat.START;

    @SuppressWarnings({"deprecation", "unchecked"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_menu_activity);

        // Remove activity animation from being added.
        getWindow().setWindowAnimations(0);

        // The Arabic constant selects START and any other stored value selects END. For example, a
        // preference equal to Utils.ARABIC_LANG keeps START, while any other language gives END.
        String selectedLang = myApp.getLangPreferences();
        if (selectedLang != null) {
            if (selectedLang.equalsIgnoreCase(String.valueOf(Utils.ARABIC_LANG))) {
                gravity = GravityCompat.START;
            } else {
                gravity = GravityCompat.END;
            }
        }
        if (!tabInit) {
            tabInit = true;
            findView();
            handleClicks();
            floatingActionButton();

            // Notification launches do not read menuResult from the intent; they reuse the static
            // MyApplication.menuResult and load the rest through the dialog.
            if (!getIntent().getBooleanExtra("notification", false)) {
                //normal case
                menuData = (MenuResult) getIntent().getSerializableExtra("menuResult");

                // The background bitmap is decoded only for live apps that were sent one; otherwise
                // bg stays null and is passed on as null to FragmentSlideMenu.
                if (myApp.isLive() && getIntent().hasExtra("bitmap")) {
                    // Decodes the whole byte array, from offset 0 to its full length;
                    // BitmapFactory returns null if the bytes cannot be decoded.
                    bg = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("bitmap"), 0, getIntent().getByteArrayExtra("bitmap").length);
                }
                updateView();
            } else {
                findView();
                handleClicks();
                floatingActionButton();
                //open notification
                menuData = MyApplication.menuResult;
                // The dialog is built from the module IDs, action ID and extra URL held by
                // ParentActivity. Because this activity registers as its listener, the dialog
                // reports back through onLoadingFinished.
                FragmentLoadingDialog loadingDialog = FragmentLoadingDialog.newInstance(currentMainModuleID, currentModuleId, currentActionID, additionalURL);
                loadingDialog.setmNotificationListener(this);
                loadingDialog.show(getSupportFragmentManager().beginTransaction(), loadingDialog.getTag());
            }

        }
    }

    /**
     * Puts a new FragmentSlideMenu into R.id.slideMenu. Then, unless this is a notification
     * launch, it asks ModuleActionsController to fill a Control for menu item 0 and passes that
     * Control to MenuTargetFragmentController, which shows the item's target. A missing cell or
     * action is shown as a Snackbar.
     */
    private void updateView() {

        // Images are scaled exactly to the view, cached in memory and on disc, and the view is
        // cleared before each load.
        DisplayImageOptions ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();

        LoadImageView pageLogoLoaderView = new LoadImageView(ops, this);

        // Applies the header, status bar colour and title colour of the currently selected app.
        changeToolBarBackGround(myApp.getSelectedApp().getHeader(), myApp.getSelectedApp().getStateBarColor(), myApp.getSelectedApp().getTitle_Color());

        final FragmentTransaction[] ft = {getSupportFragmentManager().beginTransaction()};
        if (ft[0] != null) {


            FragmentSlideMenu slideMenu = FragmentSlideMenu.getInstance(menuData,
                    bg);
            // The tag is the literal four-letter string "null", not a null reference.
            ft[0].replace(R.id.slideMenu, slideMenu, "null");
            ft[0].commit();
            // A committed transaction cannot be committed again, so the reference is cleared right
            // after commit.
            ft[0] = null;
            Control mControl = new Control();
            if (!isnotification) {
                ModuleActionsController moduleController = ModuleActionsController.getInstance
                        (this);
                try {

                    // Fills mControl with the data for the first menu item. The same Control and
                    // item then decide which fragment detectTargetFragment shows.
                    moduleController.getControlData(0, mControl, getSelectedMenuItem(0));

                    MenuTargetFragmentController.detectTargetFragment(mControl, 0, this, getSelectedMenuItem(0));
                } catch (CellNotFoundException e) {
                    showHandler(e.toString());
                } catch (ActionNotFoundException actionException) {
                    showHandler(actionException.toString());
                }

            }
        }
    }

    /**
     * Casts the element at pos in menuData's item list to Items; menuData must already be set.
     */
    private Items getSelectedMenuItem(int pos) {
        return (Items) menuData.getItems().get(pos);
    }

    /**
     * Binds the toolbar, drawer and pop-up views into fields inherited from ParentActivity and
     * installs the toolbar as the action bar. It must run before handleClicks and before any
     * method here that uses drawerLayout, menu or slideMenu.
     */
    void findView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        pageTitle = (ArabicTextView) toolbar.findViewById(R.id.pageTitle);
        pageLogo = (ImageView) toolbar.findViewById(R.id.logo);
        menuIcon = (ImageView) toolbar.findViewById(R.id.menu);
        menuIcon.setVisibility(View.VISIBLE);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Tapping the toolbar menu icon opens the drawer that holds R.id.slideMenu.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(findViewById(R.id.slideMenu));
            }
        });
        container = (RelativeLayout) findViewById(R.id.container);
        menu = (LinearLayout) findViewById(R.id.popup_menu);
        doneTextView = (TextView) toolbar.findViewById(R.id.done);
        storeImg = (ImageView) toolbar.findViewById(R.id.store);
        popupButton = (RelativeLayout) findViewById(R.id.popup_menu_btn);
        popImageButton = (ImageView) findViewById(R.id.popup_img);
        // These icons are searched inside menu, so menu has to be bound first.
        mKeyValueImg = (ImageView) menu.findViewById(R.id.keyValue);
        mAnimationImg = (ImageView) menu.findViewById(R.id.animation);
        refreshBtn = (ImageView) menu.findViewById(R.id.refreshApp);
        mPagesImg = (ImageView) menu.findViewById(R.id.pageImg);
        menuImg = (ImageView) findViewById(R.id.menu_options);
        mPopUpMenuBackground = (ImageView) findViewById(R.id.background_popmenu);
        mThemeChange = (ImageView) findViewById(R.id.pageImg);
        mColorImg = (ImageView) findViewById(R.id.color_theme);
        mAdsImg = (ImageView) findViewById(R.id.ads);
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
        mPopUpMenuBackground = (ImageView) findViewById(R.id.background_popmenu);
        home = (ImageView) findViewById(R.id.home);
        buy = (ImageView) findViewById(R.id.buy);
        popUpMenuForVisitors = (LinearLayout) findViewById(R.id.popup_menu_for_visitors);
        searchView = (SearchView) findViewById(R.id.search);
        slideMenu = (FrameLayout) findViewById(R.id.filterMenu);
    }


    /**
     * Closes every open drawer in drawerLayout, not only the one at gravity.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * The hardware menu key toggles the drawer at gravity and is always reported as handled; any
     * other key is passed to the superclass.
     */
    public boolean onKeyUp(int keyCode,
                           KeyEvent event) {
        boolean handled = true;

        // If the key that was pressed was the menu.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!drawerLayout.isDrawerOpen(gravity)) {
                drawerLayout.openDrawer(gravity);
            } else {
                drawerLayout.closeDrawer(gravity);
            }
        }
        // In case something else was pressed, let super handle the event.
        else {
            handled = super.onKeyUp(keyCode,
                    event);
        }
        return handled;
    }


    @Override
    public void onBackPressed() {
        // Before choosing what to close, pending handler work is cancelled and the loading
        // indicator is hidden.
        cancelHandler();
        stopProgressOk();

        if (drawerLayout.isDrawerOpen(gravity)) {
            closeDrawer();
        } else if (isBulkVisible) {
            bulkReportLayout
                    .setVisibility(View.GONE);
            isBulkVisible = false;
            bulkReportBackground.setVisibility(View.GONE);

        } else if (isSlideMenuActivated) {
            slideMenu.setVisibility(View.GONE);
            mPopUpMenuBackground
                    .setVisibility(View.GONE);
            isSlideMenuActivated = false;
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.closeApp)
                    .setMessage(getString(R.string.closeAppMsg))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // finishAffinity is available from API 16; older versions finish only
                            // this activity. Either way the user is then reset.
                            if (Build.VERSION.SDK_INT >= 16) {
                                finishAffinity();
                            } else {
                                finish();
                            }
                            myApp.resetUser();
                            SlideMenuActivity.super.onBackPressed();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }

    }

    /**
     * Shows msg as a short Snackbar anchored to drawerLayout; the "undo" action has an empty
     * listener.
     */
    public void showHandler(String msg) {
        Snackbar.make(drawerLayout, msg, Snackbar.LENGTH_SHORT)
                .setAction("undo", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    /**
     * The indicator depends on myApp.isVisitor: visitors get the ProgressWheel, spun and tinted
     * white, and other users get the loading gif and its background.
     */
    public void showProgress() {
        if (!myApp.isVisitor) {
            findViewById(R.id.loading_gif).setVisibility(View.VISIBLE);
            findViewById(R.id.loading_bg).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.loading_visitor).setVisibility(View.VISIBLE);
            ((ProgressWheel) findViewById(R.id.loading_visitor)).spin();
            ((ProgressWheel) findViewById(R.id.loading_visitor))
                    .setBarColor(Color.WHITE);
        }
    }

    /**
     * Hides whichever indicator showProgress chose for the same isVisitor value.
     */
    @Override
    public void stopProgressOk() {


        if (!myApp.isVisitor) {
            findViewById(R.id.loading_gif).setVisibility(View.GONE);
            findViewById(R.id.loading_bg).setVisibility(View.GONE);
        } else {
            findViewById(R.id.loading_visitor).setVisibility(View.GONE);
        }
    }

    /**
     * Hides exactly the same views as stopProgressOk.
     */
    @Override
    public void stopProgressError() {

        if (!myApp.isVisitor) {
            findViewById(R.id.loading_gif).setVisibility(View.GONE);
            findViewById(R.id.loading_bg).setVisibility(View.GONE);
        } else {
            findViewById(R.id.loading_visitor).setVisibility(View.GONE);

        }


    }

    /**
     * With status true it shows the filterMenu frame and its backdrop, loads a
     * FormGeneratorActivity fragment for control, and sets isSlideMenuActivated so that back
     * closes the panel. With false it hides both views and clears the flag. The frame is returned
     * in either case.
     */
    @Override
    public View setFunctionalityOfSlideMenu(boolean status, Control control) {
        if (status) {
            slideMenu.setVisibility(View.VISIBLE);
            mPopUpMenuBackground
                    .setVisibility(View.VISIBLE);
            mPopUpMenuBackground
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A backdrop tap goes through onBackPressed, which closes the panel
                            // only if neither the drawer nor the bulk report is open.
                            onBackPressed();
                            setIsSlideMenuActivated(false);
                        }
                    });

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FormGeneratorActivity mFragment = FormGeneratorActivity.
                    getInstance(control, false);
            mFragment.isDialog(false);

            ft.replace(R.id.filterMenu, mFragment).commit();
            isSlideMenuActivated = true;
        } else {
            slideMenu.setVisibility(View.GONE);
            mPopUpMenuBackground
                    .setVisibility(View.GONE);
            isSlideMenuActivated = false;
        }
        return slideMenu;
    }

    /**
     * Makes the given image view open the R.id.slideMenu drawer, the same way the toolbar icon
     * does in findView.
     */
    public void OpenDrawerByCustomeBtn(ImageView menu) {
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(findViewById(R.id.slideMenu));
            }
        });
    }

    /**
     * Notification-path callback; isnotification is set before updateView, so the first menu item
     * is not opened automatically.
     */
    @Override
    public void onLoadingFinished(MenuResult menuResult, Bitmap background) {
        this.menuData = menuResult;
        this.bg = background;
        isnotification = true;
        stopProgressOk();
        updateView();
    }
}
