/*
 * Shows one level of a menu, drawn either as an arc of item views or as a RecyclerView list or
 * grid, from a MenuResult, a MenuIcon layout spec and an optional splash bitmap. getInstance
 * stores these in the argument Bundle, and onCreateView reads them back and inflates the root view
 * once, caching it in v. On a fresh inflation, onActivityCreated sets up the activity, the
 * controllers and the image options, then calls initView, which routes to initArcMenu or
 * initListMenu by menu version ID. A tap either resolves the item to a target screen through
 * ModuleActionsController and MenuTargetFragmentController, or requests a submenu from the server
 * and replaces this fragment with a new FragmentMenu. The static flags updateMenu and
 * updateMenuView are shared by every instance and are read only when a cached view is reused.
 */
package com.lormerex.roboApp.menu;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ApplicationSplash;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.MenuController;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.Items;
import com.lormerex.roboApp.model.MenuIcon;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.model.MenuView;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.AnimationControl;
import com.lormerex.roboApp.utils.GridDividerDecoration;
import com.lormerex.roboApp.utils.InsetDecoration;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.utils.capricorn.ArcMenu;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.ArrayList;

public class FragmentMenu extends Fragment {

    /**
     * Set by the UpdateMenuList receiver and cleared in onCreateView when a detached cached view
     * is reused, which triggers updateMenuList. The flag is static, so the first instance that
     * reaches that branch consumes it for all instances.
     */
    public static boolean updateMenu = false;
    /**
     * Checked in the same onCreateView branch, but only when updateMenu is false. When it is set,
     * the arguments are re-read and the view is inflated and built again.
     */
    public static boolean updateMenuView = false;

    // //////////////Menu View///////////////////
    RecyclerView listView;
    /**
     * Span count for the grid managers. In a horizontal grid it counts rows, not columns. doMenu
     * fills it from MenuView.getNum_row.
     */
    int numCol;
    boolean isGrid, isHorz;
    menuAdapter adapter;
    int fragmentResource;
    int listResource;
    /**
     * True only after onCreateView inflated a fresh view. onActivityCreated tests it so that a
     * reused view does not get its one-time setup a second time.
     */
    boolean isInflated;

    /**
     * Root view cached across onCreateView calls, so a fragment that returns from the back stack
     * keeps the menu it already built instead of inflating again.
     */
    View v;

    /**
     * Assigned in onActivityCreated. initView, onResume and the click paths all dereference it, so
     * they depend on that setup having run first.
     */
    ParentActivity activity;
    private MenuView menuView;
    LinearLayoutManager mLayoutManager;
    GridLayoutManager mGridLayoutManger;
    RelativeLayout container;
    ImageView img;
    DisplayImageOptions ops;
    ProgressBar progress;
    ArabicTextView tvcompName;
    MenuTargetFragmentController menuTargetFragmentController;
    ModuleActionsController moduleController;
    MenuIcon menuIconName;
    Bitmap mSplashBitmap;
    LoadImageView loadImageToView;

    /**
     * Set by initView. onResume reapplies the list animation only when this is true, because
     * listView is assigned only in list mode and stays null for arc menus.
     */
    boolean isListViewMenu = false;

    /**
     * Last decoration that setLayoutManger added. It is kept so it can be removed before a new one
     * is added; otherwise each rebuild after a refresh would stack another divider.
     */
    RecyclerView.ItemDecoration mDivider;

    /**
     * Makes sure the in-place size increase in setArcMenuItemWidth runs at most once per fragment
     * instance.
     */
    private boolean arcSizesRaised = false;

    MenuResult menuData;

    /**
     * Static counter that doMenu pre-increments for each submenu fragment and uses as its fragment
     * tag, so the tags run "1", "2", and so on across all instances.
     */
    public static int MenuCount = 0;
    private int overallXScrol = 0;

    /**
     * Packs every setting into the argument Bundle so the framework can restore it on recreation:
     * the MenuIcon and the bitmap go in as Parcelables and the MenuResult as a Serializable.
     * onCreateView reads them back under the same keys.
     */
    public static FragmentMenu getInstance(MenuResult menuData,
            int fragmentResource, int listResource, boolean isGrid,
            boolean isHorz, int numCol, MenuIcon menuIconName,
            Bitmap splashBitmap) {

        FragmentMenu frag = new FragmentMenu();
        Bundle b = new Bundle();
        b.putInt("fragmentResource", fragmentResource);
        b.putInt("listResource", listResource);
        b.putInt("numCol", numCol);
        b.putBoolean("isGrid", isGrid);
        b.putBoolean("isHorz", isHorz);
        b.putParcelable("menuIcon", menuIconName);
        b.putSerializable("menuData", menuData);
        b.putParcelable("bitmap", splashBitmap);

        frag.setArguments(b);

        return frag;

    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so all state
     * must arrive through the arguments that getInstance sets.
     */
    public FragmentMenu() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // First call: every setting is pulled from the arguments and the layout named by
        // fragmentResource is inflated.
        if (v == null) {
            fragmentResource = getArguments().getInt("fragmentResource");
            listResource = getArguments().getInt("listResource");
            numCol = getArguments().getInt("numCol");

            isGrid = getArguments().getBoolean("isGrid");
            isHorz = getArguments().getBoolean("isHorz");
            menuIconName = getArguments().getParcelable("menuIcon");
            mSplashBitmap = getArguments().getParcelable("bitmap");
            menuData = (MenuResult) getArguments().getSerializable("menuData");

            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            v = inflater.inflate(fragmentResource, container, false);
            isInflated = true;
        } else {

            // A cached view can still be attached to its previous parent. Adding a view that
            // already has a parent throws IllegalStateException, so it is detached before it is
            // returned.
            if (((ViewGroup) v.getParent()) != null) {
                ViewGroup mPrent = (ViewGroup) v.getParent();
                mPrent.removeView(v);

            } else {
                // Refresh requests are handled only when the cached view had no parent, and
                // updateMenu wins over updateMenuView when both are set.
                if (updateMenu) {
                    updateMenu = false;

                    updateMenuList();

                }else if (updateMenuView) {
                    updateMenuView = false;
                    // The bitmap is not re-read here, so mSplashBitmap keeps the value from the
                    // first inflation.
                    fragmentResource = getArguments().getInt("fragmentResource");

                    listResource = getArguments().getInt("listResource");
                    numCol = getArguments().getInt("numCol");

                    isGrid = getArguments().getBoolean("isGrid");
                    isHorz = getArguments().getBoolean("isHorz");
                    menuIconName = getArguments().getParcelable("menuIcon");                    
                    menuData = (MenuResult) getArguments().getSerializable("menuData");

                    // The new view replaces the cache and initView rebuilds on it. This relies on
                    // activity and loadImageToView having been set by an earlier
                    // onActivityCreated.
                    v = inflater.inflate(fragmentResource, container, false);
                    activity.changeToolBarBackGround(
                            activity.myApp.getSelectedApp().getHeader(),
                            activity.myApp.getSelectedApp().getStateBarColor(),activity.myApp.getSelectedApp().getTitle_Color());
                    initView();

                }
            }
            // Every reuse path clears the flag, so onActivityCreated skips its setup for this
            // view.
            isInflated = false;
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order matters: activity must be set before the controllers are created, and loadOPS
        // must run before LoadImageView is built with ops. initView comes last because it uses
        // both.
        if (isInflated) {

            ApplicationSplash.destroySplash();

            activity = (ParentActivity) getActivity();

            activity.setPageTitle(activity.getString(R.string.main_page));
            activity.getSupportActionBar().show();
            moduleController = ModuleActionsController.getInstance(activity);
            menuTargetFragmentController = new MenuTargetFragmentController();
            loadOPS();

            loadImageToView = new LoadImageView(ops, activity);
            initView();
            activity.showFloatingButton(true, false,
                    activity.myApp.isStoreApp(), activity.myApp.isVisitor());
        }
    }

    /**
     * Binds the shared views and applies the background, logo and padding. It then chooses arc or
     * list mode. The logo is loaded here and, when items exist, a second time in setLogoAndMenuBG.
     */
    void initView() {
        container = (RelativeLayout) v.findViewById(R.id.container);
        progress = (ProgressBar) v.findViewById(R.id.Progress);
        img = (ImageView) v.findViewById(R.id.img);
        activity.toolbar.setVisibility(View.VISIBLE);
        setLogoAndMenuBG();
        loadImageToView.loadImage(getLogo(), img, progress);
        tvcompName = (ArabicTextView) v.findViewById(R.id.tvcompName);
        tvcompName.setVisibility(View.GONE);
        // Arguments are passed bottom, top, left, right; setScreenPading reorders them into
        // Android's left, top, right, bottom.
        setScreenPading(menuIconName.getPadingBottom(),
                menuIconName.getPadingTop(), menuIconName.getPaddingLeft(),
                menuIconName.getPaddingRight());
        // Version IDs 41, 47, 42 and 14 select the arc menu; every other ID uses the RecyclerView.
        // updateMenuList repeats the same set.
        if (menuIconName.getMenuVersionID() == 41
                || menuIconName.getMenuVersionID() == 47
                || menuIconName.getMenuVersionID() == 42
                 || menuIconName.getMenuVersionID() == 14) {
            isListViewMenu = false;
            initArcMenu(getMenuItems(), menuIconName);
        } else {
            isListViewMenu = true;
            initListMenu();
        }
    }

    private void setNewMenuResult(MenuResult menuResult) {
        this.menuData = menuResult;
    }

    /**
     * Returns null rather than an empty list when there are no items, so a result with zero items
     * gives null, and callers test for null (initArcMenu returns early on it).
     */
    private ArrayList<Items> getMenuItems() {
        return menuData != null && menuData.getItems() != null
                && menuData.getItems().size() >= 1 ? menuData.getItems() : null;
    }

    /**
     * Null when either menuData or its menu section is missing; the image loader then receives a
     * null URL.
     */
    private String getLogo() {
        return menuData != null && menuData.getMenu() != null ? menuData
                .getMenu().getLogo() : null;
    }

    private String getBackGround() {
        return menuData != null && menuData.getMenu() != null ? menuData
                .getMenu().getBackGround() : null;
    }

    /**
     * A splash bitmap takes precedence: it is drawn directly as the container background, and the
     * remote background is fetched only when there are items and no bitmap.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setLogoAndMenuBG() {

        if (mSplashBitmap != null) {
            Drawable d = new BitmapDrawable(getResources(), mSplashBitmap);
            container.setBackgroundDrawable(d);

        }

        if (getMenuItems() != null) {
            loadImageToView.loadImage(getLogo(), img, progress);
            if (mSplashBitmap == null) {
                loadImageToView.loadImageToView(getBackGround(), container);
            }

        }

    }

    /**
     * No bounds check. pos comes from the adapter position or from an arc item's tag, both of
     * which index into the same items list.
     */
    private Items getSelectedMenuItem(int pos) {
        return menuData.getItems().get(pos);
    }

    /**
     * Scales to a fixed width of 50 while keeping the aspect ratio. For example, 200x100 gives a
     * ratio of 2.0 and a 50x25 result. The float cast avoids integer division, which would
     * truncate 100/200 to 0.
     */
    private Bitmap BitmapWithSpecificWidthAndHeight(Bitmap oldBitmap) {

        float aspectRatio = oldBitmap.getWidth() / (float) oldBitmap.getHeight();
        int width = 50;
        int height = Math.round(width / aspectRatio);

        return Bitmap.createScaledBitmap(oldBitmap, width, height, false);

    }

    /**
     * Builds a fresh adapter over the current items on every call, so a refresh through
     * updateMenuList replaces the old adapter instead of updating it.
     */
    void initListMenu() {

        listView = (RecyclerView) v.findViewById(R.id.listView);

        adapter = new menuAdapter(activity, listResource, getMenuItems(),
                menuIconName);

        adapter.setmIsHorz(isHorz);

        // Also sizes the list from the MenuIcon through setListViewWidthAndHeight.
        setLayoutManger();

        listView.setHasFixedSize(true);
        listView.setAdapter(adapter);
        // The animation ID is parsed as an int, so a non-numeric ID throws NumberFormatException
        // here and again in onResume.
        AnimationControl.changeAnimation(
                Integer.parseInt(menuData.getMenu().getAnimation_ID()),
                listView, adapter, activity, menuData, false);

        // For menu version "45", the first item's "45_bg" image is loaded behind the list when
        // items exist.
        if (menuData.getMenu().getMenu_Version_ID().equalsIgnoreCase("45")) {
            if (getMenuItems() != null) {
                loadImageToView.loadImage(menuData.getItems().get(0).getImage()
                        .get("45_bg"), listView);
            }

        }

        Log.i("AnimationMenu", menuData.getMenu().getAnimation_ID());

        ((menuAdapter) listView.getAdapter())
                .setOnItemClickListener(new ItemClickListener() {

                    // The adapter reports the tapped position, and clickMenuItem indexes the items
                    // list by it.
                    @Override
                    public void onItemClickListener(int pos, View v) {
                        clickMenuItem(pos);

                    }
                });

        // Versions 40 and 43 take two backgrounds from the first item's image map: "43_iconbg"
        // behind the list, and the entry keyed by getRectangleBG behind img_layout.
        if (getMenuItems() != null && (menuIconName.getMenuVersionID() == 40
                || menuIconName.getMenuVersionID() == 43)) {

            loadImageToView.loadImageToView(getMenuItems().get(0).getImage()
                    .get("43_iconbg"), listView);
            loadImageToView.loadImageToView(getMenuItems().get(0).getImage()
                    .get(menuIconName.getRectangleBG()),
                    v.findViewById(R.id.img_layout));
        }

    }

    /**
     * Chooses one of four layouts from isGrid and isHorz: vertical grid, horizontal grid,
     * horizontal list or vertical list. Any earlier divider is removed first, and a new one is
     * added only when the MenuIcon asks for it.
     */
    void setLayoutManger() {

        if (mDivider != null) {
            listView.removeItemDecoration(mDivider);
        }

        if (isGrid && !isHorz) {

            mGridLayoutManger = new GridLayoutManager(getActivity(), numCol);

            listView.setLayoutManager(mGridLayoutManger);
            if (menuIconName.isDivider()) {
                listView.addItemDecoration(mDivider = new GridDividerDecoration(
                        getActivity(), Utils.getDimenByName(
                                menuIconName.getDivider_w(), getActivity()),
                        Utils.getDimenByName(menuIconName.getDivider_h(),
                                getActivity())));
            }

            setListViewWidthAndHeight();

        } else if (isGrid && isHorz) {

            // Orientation 0 is horizontal, so numCol spans rows; with numCol 2, items fill two
            // rows and scroll sideways.
            mGridLayoutManger = new GridLayoutManager(getActivity(), numCol, 0,
                    false);

            listView.setLayoutManager(mGridLayoutManger);

            if (menuIconName.isDivider()) {
                listView.addItemDecoration(mDivider = new GridDividerDecoration(
                        getActivity(), Utils.getDimenByName(
                                menuIconName.getDivider_w(), getActivity()),
                        Utils.getDimenByName(menuIconName.getDivider_h(),
                                getActivity())));
            }

            setListViewWidthAndHeight();

        } else if (!isGrid && isHorz) {

            // Orientation 0 is horizontal, with normal (not reversed) item order.
            mLayoutManager = new LinearLayoutManager(getActivity(), 0, false); // HORIZONTAL

            if (menuIconName.isDivider()) {
                listView.addItemDecoration(mDivider = new InsetDecoration(getActivity(),
                        Utils.getDimenByName(menuIconName.getDivider_w(),
                                getActivity()), Utils.getDimenByName(
                                menuIconName.getDivider_h(), getActivity())));
            }

            setListViewWidthAndHeight();

            listView.setLayoutManager(mLayoutManager);

        } else {

            mLayoutManager = new LinearLayoutManager(getActivity()); // VERTICAL

            if (menuIconName.isDivider()) {
                listView.addItemDecoration(mDivider = new InsetDecoration(getActivity(),
                        Utils.getDimenByName(menuIconName.getDivider_w(),
                                getActivity()), Utils.getDimenByName(
                                menuIconName.getDivider_h(), getActivity())));
            }

            setListViewWidthAndHeight();

            listView.setLayoutManager(mLayoutManager);
        }

    }

    /**
     * Images are scaled exactly to the view, are not cached in memory or on disk, and the view is
     * cleared before each load, so a recycled view never shows a stale image.
     */
    void loadOPS() {

        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false)
                .cacheOnDisc(false).resetViewBeforeLoading(true).build();

    }

    /**
     * Each value is converted through Utils.getDimenByName before it is applied to the container.
     */
    void setScreenPading(int paddingBottom, int paddingTop, int paddingLeft,
            int paddingRight) {

        container.setPadding(Utils.getDimenByName(paddingLeft, getActivity()),
                Utils.getDimenByName(paddingTop, getActivity()),
                Utils.getDimenByName(paddingRight, getActivity()),
                Utils.getDimenByName(paddingBottom, getActivity()));

    }

    /**
     * Reapplies the toolbar colours, title, list animation, sensor state, theme mode and floating
     * button each time the menu returns to the foreground, because the activity is shared with the
     * screens this menu opens.
     */
    @Override
    public void onResume() {
        super.onResume();

        activity.setMenuCurrentFragment(true);
        activity.changeToolBarBackGround(activity.myApp.getSelectedApp()
                .getHeader(), activity.myApp.getSelectedApp()
                .getStateBarColor(),activity.myApp.getSelectedApp()
                .getTitle_Color());

        activity.setPageTitle(activity.getString(R.string.main_page));
        // Guarded because listView is only assigned in list mode.
        if (isListViewMenu){
            AnimationControl.setAnimationByIndex(listView, Integer
                    .parseInt(menuData.getMenu().getAnimation_ID()));
        }
        activity.setSensorMoveState(true);

        activity.setChangeThemeMode((byte) 2);
        activity.setChangeThemeMode((byte) 2);
        activity.showFloatingButton(true, false, activity.myApp.isStoreApp(),
                activity.myApp.isVisitor());
        activity.showStoreIcon(false);
    }

    /**
     * A stored size of 0 means MATCH_PARENT; any other value is resolved through
     * Utils.getDimenByName. The list's existing layout params are edited in place, so they must
     * already exist from inflation.
     */
    void setListViewWidthAndHeight() {

        if (menuIconName.getLv_h() == 0) {
            listView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            listView.getLayoutParams().height = Utils.getDimenByName(
                    menuIconName.getLv_h(), getActivity());
        }

        if (menuIconName.getLv_w() == 0) {
            listView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            listView.getLayoutParams().width = Utils.getDimenByName(
                    menuIconName.getLv_w(), getActivity());
        }

    }

    /**
     * Requests the current app's menu again with no extra query. A failed or null result is
     * dropped without a message. On success menuData is replaced and the menu is rebuilt, with the
     * layout still chosen from the existing menuIconName and not from the new result.
     */
    private void updateMenuList() {

        activity.serverConenctionHandler.doMenu(activity.myApp.getSelectedApp()
                .getID(), activity.myApp.getScreenResolution(), null,
                new ServerControl.menuTaskDoneCallBack() {

                    @Override
                    public void doneMenu(boolean done, MenuResult menuResult) {
                        if (!done || menuResult == null) {
                            return;
                        }
                        setNewMenuResult(menuResult);
                        if (menuIconName.getMenuVersionID() == 41
                                || menuIconName.getMenuVersionID() == 47
                                || menuIconName.getMenuVersionID() == 42
                                || menuIconName.getMenuVersionID() == 14) {
                            initArcMenu(getMenuItems(), menuIconName);
                        } else {
                            Log.i("AnimationMenuUpdate", menuData.getMenu()
                                    .getAnimation_ID());
                            initListMenu();
                        }

                    }
                });

    }

    /**
     * Drops the controller and loader references when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        moduleController = null;
        loadImageToView = null;
    }

    /**
     * Empties the image loader's memory and disk caches and requests garbage collection before
     * acting on the tapped item.
     */
    private void clickMenuItem(int pos) {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
        System.gc();
        // An ISMenu value of 0 opens the item's target screen; any other value loads a submenu.
        if (getMenuItems().get(pos).getISMenu() == 0) {

            activity.setMenuCurrentFragment(false);

            // getControlData fills mControl, and detectTargetFragment then uses it. If either
            // exception is thrown, its text is shown through showHandler and no navigation
            // happens.
            Control mControl = new Control();
            try {
                moduleController.getControlData(pos, mControl,
                        getSelectedMenuItem(pos));

                menuTargetFragmentController.detectTargetFragment(mControl,
                        pos, activity, getMenuItems().get(pos));

            } catch (CellNotFoundException e) {
                activity.showHandler(e.toString());

            } catch (ActionNotFoundException e1) {
                activity.showHandler(e1.toString());
            }

        } else {

            doMenu(getMenuItems().get(pos));

        }

    }

    /**
     * Returns at once when there are no items. Otherwise it sets the arc angles, caps the item
     * count, sizes and decorates the centre control, adds one view per item, and aligns the arc.
     */
    @SuppressWarnings("deprecation")
    private void initArcMenu(ArrayList<Items> items, MenuIcon menuIcon) {

        if (items == null) {
            return;
        }
        int itemCount = items.size();

        ArcMenu arcMenu = (ArcMenu) v.findViewById(R.id.arcMenu);

        setArcMenuAngel(arcMenu);

        // Must run before the sizes below are read, because it can raise the MenuIcon sizes by 10
        // and lower itemCount.
        itemCount = setArcMenuItemWidth(menuIcon, itemCount);

        arcMenu.mArcLayout
                .setChildSize(Utils.getDimenByName(menuIcon.getImg_bg_w(),
                        activity));

        // Version 14 shows the logo in control_layout and later fixes it at 200x200. The other arc
        // versions size control_layout and control_hint from the MenuIcon and load their
        // background images.
        if (menuIconName.getMenuVersionID() != 14) {

            setViewWidth_height(v.findViewById(R.id.control_layout),
                    Utils.getDimenByName(menuIcon.getImg_bg_w(), activity),
                    Utils.getDimenByName(menuIcon.getImg_bg_h(), activity));
            loadImageToView.loadImageToView(items.get(0).getImage()
                    .get(menuIcon.getBg()), v.findViewById(R.id.control_layout));

            setViewWidth_height(v.findViewById(R.id.control_hint),
                    Utils.getDimenByName(menuIcon.getImg_w(), activity),
                    Utils.getDimenByName(menuIcon.getImg_h(), activity));
            loadImageToView.loadImageToView(menuData.getMenu().getBg_Button(),
                    v.findViewById(R.id.control_hint));
        } else {

            loadImageToView.loadImageToView(getLogo(),
                    v.findViewById(R.id.control_layout));
        }

        // Clears the old item views first, so a rebuild after a refresh does not add the items
        // twice.
        arcMenu.mArcLayout.removeAllViews();
        for (int i = 0; i < itemCount; i++) {

            createArcView(arcMenu, i, items.get(i), menuIcon);

        }
        if (menuIconName.getMenuVersionID() != 14) {
            setArcMenuAlian(arcMenu);
        } else {

            View view = v.findViewById(R.id.control_layout);

            // These 200 values are passed straight through as pixels, without conversion by
            // getDimenByName.
            setViewWidth_height(view, 200, 200);

        }

        arcMenu.mArcLayout.switchState(true);

    }

    @SuppressWarnings("deprecation")
    private void setArcMenuAlian(final ArcMenu arcMenu) {

        // margins depend on measured sizes, so they are applied after layout
        arcMenu.post(new Runnable() {

            @SuppressWarnings("deprecation")
            @Override
            public void run() {

                // Copies the current params so the rules and margins added here change only
                // alignment and offset.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        arcMenu.getLayoutParams());

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                int predictLeftMargin = 0;
                int iconHeight = v.findViewById(R.id.control_layout)
                        .getHeight();
                int predictBottomMargin = 0;

                if (menuIconName.getMenuVersionID() == 47
                        || menuIconName.getMenuVersionID() == 42) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    int iconWidth = v.findViewById(R.id.control_layout)
                            .getWidth();
                    // Worked example: an arc 400 wide with an icon 100 wide gives (400 - 100) / -1
                    // = -300, shifting the arc sideways so that only part of it shows.
                    predictLeftMargin = (arcMenu.getWidth() - iconWidth) / -1;
                    // With an arc 400 high and an icon 100 high this gives -150. The float
                    // division is truncated toward zero by the int cast.
                    predictBottomMargin = (int) ((arcMenu.getHeight() - iconHeight) / -2f);
                } else {

                    // Versions other than 47 and 42 keep a left margin of 0 and add a resolved 40
                    // to the bottom offset, so a height gap of 300 gives -150 +
                    // getDimenByName(40).
                    predictBottomMargin = (int) ((arcMenu.getHeight() - iconHeight) / -2f)
                            + Utils.getDimenByName(40, getActivity());
                }

                // For version 42 the computed horizontal offset goes into the right margin slot
                // instead of the left.
                if (menuIconName.getMenuVersionID() == 42) {

                    params.setMargins(0, 0, predictLeftMargin,
                            predictBottomMargin);
                } else {

                    params.setMargins(predictLeftMargin, 0, 0,
                            predictBottomMargin);
                }
                arcMenu.setLayoutParams(params);

            }
        });
    }

    /**
     * Inflates one item view, sizes its background and icon from the MenuIcon, and registers it
     * with the arc. The item's index travels in the view tag.
     */
    private synchronized void createArcView(ArcMenu menu, final int pos,
            final Items item, MenuIcon menuIcon) {

        View itemView = null;

        itemView = activity.getLayoutInflater().inflate(
                R.layout.fragment_menu_41, menu.mArcLayout, false);
        setViewWidth_height(itemView.findViewById(R.id.img_layout),
                Utils.getDimenByName(menuIcon.getImg_bg_w(), activity),
                Utils.getDimenByName(menuIcon.getImg_bg_h(), activity));
        loadImageToView
                .loadImageToViewWithPicasso(item.getImage().get(
                        menuIcon.getBg_items()),
                        itemView.findViewById(R.id.img_layout));
        loadImageToView
                .loadImage(item.getPic(),
                        (ImageView) itemView.findViewById(R.id.img),
                        (ProgressBar) itemView.findViewById(R.id.Progress));
        setViewWidth_height(itemView.findViewById(R.id.img),
                Utils.getDimenByName(menuIcon.getImg_w(), activity),
                Utils.getDimenByName(menuIcon.getImg_h(), activity));
        // The tag holds the item's index. The listener reads it back through toString and
        // parseInt, so tag 3 calls clickMenuItem(3).
        itemView.setTag(pos);

        menu.addItem(itemView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Here v is the clicked item view, which shadows the fragment's root-view field.
                clickMenuItem(Integer.parseInt(v.getTag().toString()));

            }
        });

    }

    /**
     * Edits the view's existing layout params in place, so the view must already have params from
     * inflation.
     */
    void setViewWidth_height(View v, int width, int height) {

        v.getLayoutParams().width = width;
        v.getLayoutParams().height = height;

    }

    /**
     * Each version gets its own start angle and sweep passed to setArc. Version 14 also centres
     * the arc, and the fallback sets a radius of 150.
     */
    private void setArcMenuAngel(ArcMenu arcMenu) {

        if (menuIconName.getMenuVersionID() == 41) {
            arcMenu.mArcLayout.setArc(160, 380);
        } else if (menuIconName.getMenuVersionID() == 47) {
            arcMenu.mArcLayout.setArc(270, 360);
        } else if (menuIconName.getMenuVersionID() == 14) {

            arcMenu.mArcLayout.setArc(0, 330);
            arcMenu.setGravity(Gravity.CENTER);
        }

        else {
            arcMenu.mArcLayout.setRadius(150);
            arcMenu.mArcLayout.setArc(270, 180);

        }
    }

    /**
     * More than 9 items are capped at 9 for versions 41 and 14 and at 7 for the others; 12 items
     * on version 47 show only the first 7. The version is read from menuIconName, but the sizes
     * change on menuIcon, and both calls in this class pass the same object.
     */
    private int setArcMenuItemWidth(MenuIcon menuIcon, int itemCount) {
        if (itemCount > 9) {
            itemCount = menuIconName.getMenuVersionID() == 41
                    || menuIconName.getMenuVersionID() == 14 ? 9 : 7;

        } else {
            // With 9 or fewer items, each size value is raised by 10 before it is resolved. This
            // changes the shared MenuIcon in place, so it is done only once per fragment.
            if (!arcSizesRaised) {
                arcSizesRaised = true;
                menuIcon.setImg_bg_w(menuIcon.getImg_bg_w() + 10);
                menuIcon.setImg_bg_h(menuIcon.getImg_bg_h() + 10);
                menuIcon.setImg_h(menuIcon.getImg_h() + 10);
                menuIcon.setImg_w(menuIcon.getImg_w() + 10);
            }

        }
        return itemCount;
    }

    /**
     * Requests a submenu with the extra query "&" + var + "=" + key; for example, var "cat" and
     * key 5 give "&cat=5". A failure or a null result shows the server error string.
     */
    private void doMenu(final Items menuItem) {

        activity.serverConenctionHandler.doMenu(activity.myApp.getSelectedApp()
                .getID(), activity.myApp.getScreenResolution(), "&" + menuItem.getVar() + "="
                + menuItem.getKey_ID(),
                new ServerControl.menuTaskDoneCallBack() {

                    @Override
                    public void doneMenu(boolean done, MenuResult menuResult) {

                        if (done) {
                            if (menuResult == null) {
                                activity.showHandler(activity.getResources()
                                        .getString(R.string.serverError));
                            } else {
                                String menuVersionID = menuResult.getMenu()
                                        .getMenu_Version_ID();
                                MenuController menuController = new MenuController(
                                        activity);

                                // The version string is parsed in base 10, so a non-numeric value
                                // throws NumberFormatException. No fragment is opened when the
                                // lookup returns null.
                                menuView = menuController
                                        .getMenuView(Integer.parseInt(
                                                menuVersionID, 10));

                                menuController.clearData();
                                if (menuView != null) {

                                    // The new FragmentMenu receives resource IDs resolved from the
                                    // MenuView's names and this fragment's splash bitmap, so each
                                    // submenu keeps the same background.
                                    activity.replaceCurrentFragment(
                                            FragmentMenu
                                                    .getInstance(
                                                            menuResult,
                                                            Utils.getResourceIDByName(
                                                                    menuView.getFragmentResource(),
                                                                    activity),
                                                            Utils.getResourceIDByName(
                                                                    menuView.getListViewResource(),
                                                                    activity),
                                                            menuView.isIsgrid(),
                                                            menuView.isIshorz(),
                                                            menuView.getNum_row(),
                                                            menuView.getMenuIcon(),
                                                            mSplashBitmap),
                                            "" + (++MenuCount), true, true);
                                }

                            }

                        } else {
                            activity.showHandler(activity.getResources()
                                    .getString(R.string.serverError));
                        }

                    }
                });
    }

    /**
     * Only sets the static updateMenu flag when the action matches Utils.UpdateMenu, compared
     * case-insensitively. The refresh itself waits until some instance reuses a detached cached
     * view in onCreateView.
     */
    public static class UpdateMenuList extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(Utils.UpdateMenu)) {
                updateMenu = true;
            }

        }
    }

}
