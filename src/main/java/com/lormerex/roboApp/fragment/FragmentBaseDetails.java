/*
 * Implements the shared base of a detail screen that shows one data item inside a cell layout
 * chosen by the Control passed in the fragment arguments. onCreateView inflates the root layout
 * once and keeps it in v. Later calls reuse it, and they rebuild the cell when the activity
 * reports a theme change. On a fresh inflation, onActivityCreated resolves colors, images, header
 * and toolbar, then calls the subclass's initView, then loads the item. The item comes from the
 * list in the arguments, or from the server through the activity's connection handler, which
 * answers through dataBack and parse. Subclasses fill in the abstract hooks, and holderView must
 * be set by the time an item is bound because it is used without a null check. Ads, an options
 * menu built from the action header's menu entries, and a binding to an image-download service are
 * handled alongside, and the activity's current module and action IDs are kept in step with this
 * screen.
 */
package com.lormerex.roboApp.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.AdsHandler;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.interfaces.onGetBitmapURLCallBack;
import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.Ads;
import com.lormerex.roboApp.model.Ads_Specifications;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.KeyAndValue;
import com.lormerex.roboApp.model.SettingData;
import com.lormerex.roboApp.modules.formgenerator.FormGeneratorActivity;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.services.ServicesDownloadImg;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_FooterBG_CircleSeekBar;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DataBackHandler so that this fragment can be passed as the callback to the activity's
 * server connection handler, which hands back the detail JSON through dataBack.
 */
public abstract class FragmentBaseDetails extends Fragment implements DataBackHandler {
    /**
     * Ads configuration read in setAds. Its type selects Google ads or the app's own ad view, and
     * its place selects the top or bottom slot.
     */
    protected Ads_Specifications adsSetting;
    /**
     * Read by downLoadThisImg to choose which image of the item to download. It is not assigned in
     * this class.
     */
    public ViewPager imgPager;
    /**
     * Root view, kept across onCreateView calls so that the same hierarchy is reused. It is null
     * only before the first inflation.
     */
    public View v;
    /**
     * Binder of the image-download service, set once the service connection reports it is
     * connected.
     */
    public ServicesDownloadImg.LocalBinder ImgDownLoadServicesBinder;
    AdsHandler adsHandler;
    /**
     * True only when onCreateView has just inflated a new root. It tells onActivityCreated whether
     * to run the full setup or only a refresh.
     */
    boolean isInflated = false;
    /**
     * Items passed in the arguments. index picks the one shown when the data comes from this list
     * instead of the server.
     */
    ArrayList<DataServer> listItems;
    protected LoadImageView loadImgURLToView;
    ModuleActionsController moduleController;
    ColorImgsController colorAndImgsController;
    ColorValidation colorValidate;
    public ParentActivity activity;
    int pagerPadding = 15;
    boolean isPlaying;
    /**
     * View holder that receives the item, image loader and color set through setdata. It is
     * cleared in onDestroy.
     */
    public ContainerBG holderView;
    // content object
    public DataServer item;
    /**
     * Describes which module, action, layout and cell resource this screen uses. It is read from
     * the "control" argument and nulled in onDestroy.
     */
    public Control mControl;
    /**
     * Colors and images resolved for the action or target layout. It is rebuilt when the theme
     * changes.
     */
    public ColorAndImg mColorImg;
    public int index;
    protected FrameLayout favBg, shareBg;
    public ImageButton fav_btn, share_btn;

    /**
     * Forwarded to the server request in getDetailsData.
     */
    boolean fromMenu = false;
    /**
     * Image options with memory and disk caching off and views reset before loading. They are
     * shared by loadImgURLToView and downLoadThisImg.
     */
    public DisplayImageOptions ops;
    /**
     * Header color from the app settings, or 1 when the stored string does not pass
     * ColorValidation.
     */
    protected int currentColor;
    /**
     * ID of the item to request from the server, also published to the activity with setItemID.
     */
    public int keyID;
    protected ControlEntity controlEntity;
    protected LinearLayout containerView;
    protected View addView, footer;
    protected View containerParent;
    public boolean havePager = false;

    /**
     * onStop unbinds and stops the download service only while this is true, then resets it, so
     * the service is released once per start.
     */
    public boolean servicesStarted = false;
    /**
     * Intent handed to stopService in onStop.
     */
    public Intent startDownloadServices;
    private String Tag = "FragmentBaseDetails";
    protected ArrayList<Ads> moduleAds;

    private com.lormerex.roboApp.model.Module selectedModule;

    /**
     * Header of the current action. Its menu entries build the options menu and resolve selected
     * menu items.
     */
    private Action.HeaderEntity menu_headerEntities;
     /**
      * Toolbar choice recorded by setupHeader from the header layout ID.
      */
     private boolean showOriginalToolbar;
     private boolean isCustomToolbarActivated;
    private boolean isDisplayed;
    public CirclePageIndicator indicator;
    /**
     * Element 0 holds the container's measured height, recorded after server data is bound.
     */
    protected int[] initialHeight = new int[1];


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation reads the arguments and inflates, and any later call reuses v. The
        // "control" argument is required, because its cell resource is read straight away.
        if (v == null) {
            mControl = getArguments().getParcelable("control");
            keyID = getArguments().getInt("keyID");
            fromMenu = getArguments().getBoolean("frommenu");
            index = getArguments().getInt("index");
            isPlaying = getArguments().getBoolean("isPlaying");
            fromMenu = getArguments().getBoolean("frommenu");
            // Unchecked cast, because the list travels through the Bundle as a Serializable.
            listItems = (ArrayList<DataServer>) getArguments().getSerializable("listItems");
            Log.i(Tag, "" + mControl.getRemineCellResource());
            // inflate the root layout which will contain all other child
            v = inflater.inflate(R.layout.base_details, container, false);
            containerView = (LinearLayout) v.findViewById(R.id.details_container);
            containerParent = v.findViewById(R.id.container);
            // The cell layout named by the control is inflated without a parent and then appended
            // to the details container, so it takes that container's layout rules.
            addView = inflater.inflate(mControl.getRemineCellResource(), null, false);
            containerView.addView(addView);
            // Signals onActivityCreated to run the full first-time setup.
            isInflated = true;

        } else {
            //mFragment is restarted
            isInflated = false;
            //remove the mFragment content from any other parent and assign it to it's new parent if existed.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            // Runs on a reused view. activity was set by an earlier onActivityCreated, so it is
            // non-null here.
            try {
                //handle the change theme setting
                if (activity.isThemesChanged()) {
                    //remove all the other appended child to the  root layout
                    containerView.removeAllViews();
                    //clear the previous colors and images
                    mColorImg.clearData();
                    //passes the action from the current activity
                    //catch the action exception
                    if (mControl.getTragetLayoutID() == 0)
                        colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl
                                .getModuleID()).getActionByActionID(mControl
                                .getActionID()));
                    else
                        colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl
                                .getModuleID()).getLayoutByLayoutID(mControl
                                .getTragetLayoutID()));


                    //check in case he is provide as on child layout in the parent layout
                    int cellRecource=mColorImg.getRemineCellsingleResourceID();
                    // A value below 1 means the color and image set gave no single-cell resource.
                    // The resource is then resolved through ModuleActionsController, which stores
                    // it on mControl, and it is read back from there.
                    if (cellRecource<1) {


                        //passes the action from the current activity
                        //catch the action exception
                        ModuleActionsController.getDetailsResource(Control.cellmModuleID, mControl.getActionID(),
                                ModuleActionsController.getFirstCell(mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID())
                                , ModuleActionsController.getRemineCell(mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID())
                                , mControl
                        );
                        // Reads the resource that getDetailsResource stored on mControl.
                        cellRecource = mControl.getRemineCellResource();
                    }
                    Log.i(Tag, "" + cellRecource);
                    //inflate the cell layer
                    View addView = inflater.inflate(cellRecource, null, false);
                    //append the child layout to the root one
                    containerView.addView(addView);

                }

                // Runs on every reuse, whether or not the theme changed, so the subclass can
                // refresh its top area.
                handleTopItem();

            } catch (ActionNotFoundException e) {
                // A missing action is logged and shown to the user, and the root view is still
                // returned.
                Log.d("exception", e.toString());
                activity.showHandler(e.toString());
            }

        }


        // Returns the same root instance on every call. It was already detached from any old
        // parent above.
        return v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Full setup happens only after a fresh inflation. activity is assigned here for the first
        // time, and every later step depends on it.
        if (isInflated) {
            //retrieve the activity reference
            activity = (ParentActivity) getActivity();
            //show the loading
            activity.showProgress();
            //show or hide the floating menu icon
            activity.showFloatingButton(true, true, activity.myApp.isStoreApp(), activity.myApp.isVisitor());
            // The same activity calls are repeated in onResume, so the state is restored when the
            // user returns to this screen.
            activity.toggleBetweenStoreAndApps(false,false);
            // These footer and button views belong to the base_details root, so they exist
            // whatever cell layout was appended.
            footer = v.findViewById(R.id.footer);
            //init the fav_bg frame layout
            favBg = (FrameLayout) v.findViewById(R.id.fav_btn_bg);
            //init the share_bg frame layout
            shareBg = (FrameLayout) v.findViewById(R.id.share_btn_bg);
            //init the fav_btn button layout
            fav_btn = (ImageButton) v.findViewById(R.id.fav_btn);
            //init the share_btn button layout
            share_btn = (ImageButton) v.findViewById(R.id.share_btn);

            //set the key id
            activity.setItemID(keyID);
            //set the current action
            activity.currentActionID = mControl.getActionID();
            // Publishes this screen's module and action IDs to the activity. onResume sets them
            // again each time the fragment resumes.
            activity.currentModuleId = mControl.getModuleID();
            activity.currentMainModuleID=mControl.getmModuleID();


            // Order matters here. createColorAndImgs builds ops, loadImgURLToView and mColorImg,
            // which setupHeader, initView and getDetailsData use. If the action is not found,
            // every remaining step is skipped.
            colorValidate = new ColorValidation();
            //setup ga page header look up
            activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(), mControl.getActionID(), getActivity()));
            //get the action images,header ,footer and background based on the action ID
            try {
                createColorAndImgs();
                //setup the header
                setupHeader();
                initView();
                getDetailsData();
            } catch (ActionNotFoundException e) {
                activity.showHandler(e.toString());
            }

        } else {
            // On a reused view only the title is refreshed. After a theme change the flag is
            // cleared, the subclass rebuilds its views, and the item already held is bound again.
            setHeaderTitle();
            if (activity.isThemesChanged()) {
                activity.setThemesChanged(false);
                initView();
                holderView.setdata(item, loadImgURLToView, mColorImg);
            }
        }
        // Runs in both branches, so ads are set up again each time the activity is created.
        setAds();
    }


    /**
     * Builds the image loader and the color and image set. It also reads the header color, the
     * module, the action header and the control entity. It throws when the module has no action
     * with the control's action ID.
     */
    private void createColorAndImgs() throws ActionNotFoundException {
        //define the image loading option object
        ops = new DisplayImageOptions.Builder().
                imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(false).
                cacheOnDisc(false).
                resetViewBeforeLoading(true).
                build();
        //define the loading image object
        loadImgURLToView = new LoadImageView(ops, activity);
        mColorImg = new ColorAndImg();
        colorAndImgsController = new ColorImgsController(getActivity(), mControl.getmModuleID(), mControl.getActionID());
        // Shared controller instance, used later by onOptionsItemSelected to build target
        // controls.
        moduleController = ModuleActionsController.getInstance(activity);
        // A target layout ID of 0 means the images come from the action itself. Any other value
        // selects that layout of the module.
        if(mControl.getTragetLayoutID()==0)
            colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl
                    .getModuleID()).getActionByActionID(mControl
                    .getActionID()));
        else
            colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(mControl
                    .getModuleID()).getLayoutByLayoutID(mControl
                    .getTragetLayoutID()));



        // If the validator accepts a string such as "#FF0000", parseColor gives 0xFFFF0000.
        // Otherwise currentColor stays 1.
        String colorInHex = activity.myApp.getSelectedApp().getHeader();
        ColorValidation colorValid = new ColorValidation();
        currentColor = 1;
        if (colorValid.validate(colorInHex))
            currentColor = Color.parseColor(colorInHex);


        // Looked up by the control's module ID, and used for both the header and the control
        // entity of the current action.
        selectedModule = activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID());

        menu_headerEntities = selectedModule.getActionByActionID(mControl.getActionID()).getHeader();
        controlEntity = selectedModule.getActionByActionID(mControl.getActionID()).getControlEntity();
        if (menu_headerEntities != null) {
            // The options menu is enabled when the header has at least one menu entry.
            if (menu_headerEntities.getMenuEntities().size() > 0) {
                setHasOptionsMenu(true);
            }
        }
    }

    /**
     * Prefers the item's basic title and falls back to the department title only when the basic
     * title is null. It does nothing until an item exists.
     */
    private void setHeaderTitle() {
        if (item !=null) {
            if (item.getBasicDatas().getTitle() != null) {
                activity.setPageTitle(item.getBasicDatas().getTitle());
            } else if (item.getAdvancedDatas().getDept() != null) {
                if (item.getAdvancedDatas().getDept().getTitle() != null) {
                    activity.setPageTitle(item.getAdvancedDatas().getDept().getTitle());
                }
            }
        }
    }

    /**
     * Replaces every child of the fragment's current root view with a newly inflated layout and
     * makes that layout the new v. getView must be a ViewGroup.
     */
    private void setViewLayout(int id) {
        View theView = ((LayoutInflater) this.getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(id, (ViewGroup) null);
        v = theView;
        ViewGroup parent = (ViewGroup) ((ViewGroup) this.getView());
        parent.removeAllViews();
        parent.addView(v);
    }


    /**
     * Called on first setup after the header is prepared, and again after a theme change.
     * holderView is used straight after it, on the list path and on the theme refresh.
     */
    abstract public void initView();

    /**
     * Chooses one of three sources. With "getdatafromdetails" set, the item is taken from
     * listItems and bound at once. A notification control and the normal keyID request both go to
     * the server with this fragment as callback. The server result arrives through dataBack.
     */
    public void getDetailsData() {
        if (getArguments().getBoolean("getdatafromdetails")) {
            // item is assigned first because isFav, updateViewPager and the holder all read it.
            item = listItems.get(index);
            setHeaderTitle();
            isFav();
            updateViewPager();
            holderView.setdata(item, loadImgURLToView, mColorImg);
            setupFooter();
            activity.stopProgressOk();

        } else if (mControl.isNotifcation())
            activity.serverConenctionHandler.getDetails(mControl, this);
        else {
            activity.serverConenctionHandler.getDetails(mControl, keyID, fromMenu, this);
        }

    }

    /**
     * Checks the favorites table using the ID of the item at index, the module ID parsed as an
     * int, and 0. The database is opened read-only and closed before returning. A module ID that
     * is not numeric throws NumberFormatException.
     */
    private void isFav() {
        FavProductDB favProductDB = new FavProductDB(activity);
        favProductDB = favProductDB.openToRead();
        item.setFav(favProductDB.isFavFound(listItems.get(index).getBasicDatas().getID(), Integer.parseInt(mControl.getModuleID()), Integer.parseInt("0")));
        favProductDB.close();

    }

    /**
     * Binds an item parsed from a server reply and marks it as favorite or not. It refreshes the
     * footer, comments, top area, pager, progress, title and holder. A null item leaves the screen
     * as it was.
     */
    private void handleDataBackFromServer(DataServer item) {
        if (item != null) {
            this.item = item;
            FavProductDB favProductDB = new FavProductDB(activity);
            favProductDB = favProductDB.openToRead();
            this.item.setFav(favProductDB.isFavFound(this.item.getBasicDatas().getID(), Integer.parseInt(mControl.getModuleID()), 0));
            favProductDB.close();
            // A failure in the subclass footer is printed but does not stop the rest of the
            // binding.
            try {
                setupFooter();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            setCommentLayout();
            handleTopItem();
            //update the view pager
            updateViewPager();
            activity.stopProgressOk();

            if (this.item.getBasicDatas().getTitle() != null) {
                activity.setPageTitle(this.item.getBasicDatas().getTitle());
            } else if (this.item.getAdvancedDatas().getDept() != null) {
                if (this.item.getAdvancedDatas().getDept().getTitle() != null) {
                    activity.setPageTitle(this.item.getAdvancedDatas().getDept().getTitle());
                }
            }
            holderView.setdata(this.item, loadImgURLToView, mColorImg);
            // Measured after binding. If layout has not yet run, this can still hold the previous
            // measurement.
            initialHeight[0] = containerView.getMeasuredHeight();
        }

    }


    /**
     * Each time the fragment resumes, it restores this screen's theme, toolbar, floating button
     * and current IDs in the activity, which other screens may share.
     */
    @Override
    public void onResume() {
        super.onResume();
        //resume the ads if stopped
        if (adsHandler != null)
            adsHandler.resumeAds();
        activity.setSensorMoveState(true);
        //change the theme
        activity.setChangeThemeMode((byte) 1);
        activity.toggleToolbars(1);
        //restore the saved sitting that contains the new theme
        activity.setChangeThemesSetting(mControl.getmModuleID(), mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID());
        activity.currentActionID = mControl.getActionID();
        activity.currentMainModuleID=mControl.getmModuleID();
        activity.currentModuleId = mControl.getModuleID();

        // Colors the toolbar from the app's header, status bar and title colors.
        activity.changeToolBarBackGround(activity.myApp.getSelectedApp().getHeader(),
                activity.myApp.getSelectedApp().getStateBarColor(), activity.myApp.getSelectedApp().getTitle_Color());
        activity.showFloatingButton(true, true, activity.myApp.isStoreApp(), activity.myApp.isVisitor());
        activity.toggleBetweenStoreAndApps(false, false);

        if (adsHandler != null)
            adsHandler.resumeAds();


    }


    /**
     * Called when the view is reused and after server data is bound.
     */
    abstract protected void handleTopItem();

    /**
     * Called on the list path directly and on the server path inside a try, where a failure is
     * only printed.
     */
    abstract protected void setupFooter();

    /**
     * Called only on the server path, before the pager is updated.
     */
    abstract protected void setCommentLayout();

    /**
     * Called on both data paths after the favorite flag is set.
     */
    abstract public void updateViewPager();


    public void setClipingToPager() {
        if (item != null) {
            if (item.getBasicDatas().getImgList() != null) {
                if (item.getBasicDatas().getImgList().size() > 1) {
                }
            }
        }
    }


    //connection to the image download service
    public ServiceConnection mSoundServicesConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The IBinder is cast to the service's LocalBinder, so it assumes the connection is to
            // ServicesDownloadImg.
            ServicesDownloadImg.LocalBinder binder = (ServicesDownloadImg.LocalBinder) service;
            ImgDownLoadServicesBinder = binder.getService();
            // The download starts as soon as the binding arrives, so item and imgPager must
            // already be set.
            downLoadThisImg();
            isBind = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Called only when the service connection is lost unexpectedly, not on a normal
            // unbind.
            isBind = false;

        }
    };


    /**
     * Loads the image at the pager's current position with the shared options. On success the
     * bitmap, the item title and the pager position are passed to the service binder. Nothing
     * happens when the item has no images.
     */
    void downLoadThisImg() {
        if (item.getBasicDatas().getImgList() != null) {
            if (item.getBasicDatas().getImgList().size() >= 1) {
                // The pager position is used as the index into the image list. For example,
                // position 2 with three images loads the third image.
                final int currentPage = imgPager.getCurrentItem();
                ImageLoader.getInstance().loadImage(item.getBasicDatas().getImgList().get(currentPage).getImg(), ops,
                        new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {


                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImg) {
                                ImgDownLoadServicesBinder.sendBitmapToServices(item.getBasicDatas().getTitle(), loadedImg, imgPager.getCurrentItem());
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });
            }
        }


    }

    /**
     * Tracks whether the image-download service is currently connected.
     */
    public boolean isBind = false;

    /**
     * Pauses ads while the fragment is not in the foreground. onResume resumes them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adsHandler != null)
            adsHandler.pauseAds();
    }

    /**
     * Releases ads, colors and holder data, and drops the controller and control references. The
     * fragment must not use mControl or mColorImg after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adsHandler != null)
            adsHandler.clean();
        mColorImg.clearData();
        if (holderView != null)
            holderView.clearData();
        moduleController = null;
        colorAndImgsController = null;
        mColorImg = null;
        mControl = null;
        // Unbinding and callback removal for the circle-seek-bar holder are wrapped in a try. Any
        // exception is logged and destruction continues.
        try {
            ((ContainerBG_FooterBG_CircleSeekBar) holderView).unBindServices();
            if (holderView instanceof ContainerBG_FooterBG_CircleSeekBar)
                ((ContainerBG_FooterBG_CircleSeekBar) holderView).removeCallBack();
        } catch (Exception ex) {
            Log.d("Exception", ex.toString());
        }
    }

    /**
     * Fetches ads for this module and action with first argument 0. When the settings and a
     * non-empty ad list both exist, one slot is shown and the others are hidden. The Google type
     * uses an AdView, and any other type uses the app's own ad view. A place of "Top" (any case)
     * picks the top slot, and any other value picks the bottom. Module and action IDs must be
     * numeric.
     */
    void setAds() {
        moduleAds = activity.myApp.getModuleAds(0, Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getActionID()));
        adsSetting = activity.myApp.getAdsSetting();


        //show google  ads
        if (adsSetting != null && moduleAds != null) {

            // Both of the app's own ad slots are hidden so that only one Google AdView remains.
            if (adsSetting.getType_Ads_ID() == Utils.GoogleAds && moduleAds.size() > 0) {

                v.findViewById(R.id.bottomAds).setVisibility(View.GONE);
                v.findViewById(R.id.topAds).setVisibility(View.GONE);

                AdView mAdView;
                if (adsSetting.getPlace().equalsIgnoreCase("Top")) {
                    mAdView = (AdView) v.findViewById(R.id.topgoogleAds);
                    v.findViewById(R.id.bottomgoogleAds).setVisibility(View.GONE);

                }
                else {
                    mAdView = (AdView) v.findViewById(R.id.bottomgoogleAds);
                    v.findViewById(R.id.topgoogleAds).setVisibility(View.GONE);
                }
                // A new handler replaces any earlier one, and onPause, onResume and onDestroy act
                // on it.
                adsHandler = new AdsHandler(activity, adsSetting, moduleAds);
                adsHandler.setUpGoogleAds(mAdView);

            } else if (moduleAds.size() > 0) {

                v.findViewById(R.id.topgoogleAds).setVisibility(View.GONE);
                v.findViewById(R.id.bottomgoogleAds).setVisibility(View.GONE);

                View AdsView;
                if (adsSetting.getPlace().equalsIgnoreCase("Top")) {
                    AdsView = v.findViewById(R.id.topAds);
                    v.findViewById(R.id.bottomAds).setVisibility(View.GONE);
                } else {

                    AdsView = v.findViewById(R.id.bottomAds);
                    v.findViewById(R.id.topAds).setVisibility(View.GONE);
                }
                // The same handler type drives the app's own ad view through setAds instead of
                // setUpGoogleAds.
                adsHandler = new AdsHandler(activity, adsSetting, moduleAds);
                adsHandler.setAds(AdsView);

            }
        }
    }

    /**
     * Unbinds and stops the download service when this fragment started it, and resets the flag so
     * the next stop does nothing.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (servicesStarted) {
            getActivity().unbindService(mSoundServicesConnection);
            getActivity().stopService(startDownloadServices);
            servicesStarted = false;
        }

    }

    /**
     * Only finished responses are parsed. null is passed as the log tag.
     */
    @Override
    public void dataBack(boolean isFinish, String results) {
        if (isFinish) {
            parse(null, results);
        }
    }

    @Override
    public void parse(String result, String results) {
        // result serves only as the log tag. If parsing fails, the error is reported and nothing
        // is bound.
        JSONObject jsonRootObject = null;
        // Replaced by the parsed result. A JSON failure returns before it is used.
        DataServer item = new DataServer();
        try {
            // Invalid JSON is shown to the user, the progress is stopped in error state, and
            // nothing is bound.
            jsonRootObject = new JSONObject(results);
        } catch (JSONException e) {
            activity.showHandler(e.toString());
            e.printStackTrace();
            Log.e(result, "error", e);
            activity.stopProgressError();
            return;
        }
        try {
            item = DataServer.parse(jsonRootObject);
        } catch (JSONException e) {
            activity.showHandler(e.toString());
            Log.e(result, "error", e);
            activity.stopProgressError();
            return;
        }
        // Reached only after both the JSON text and the DataServer parse succeed.
        handleDataBackFromServer(item);
    }

    public ArrayList<DataServer> getListItems() {
        return listItems;
    }

    /**
     * Only stores the new index. The shown item changes only when getDetailsData runs again.
     */
    public void setNewItemIndex(int index) {
        this.index = index;
        //if you need to make any change after setting new indexs u will do it here.
    }


    /*
   handler the changes that happened in the details layout based on the cell format applied
    */
    public void updateKeyValueView(int group, int layoutID) {
        // Sets the key/value layout of the given group on the current item. A missing item or
        // group index is logged and ignored. The theme-changed flag is set in every case, so the
        // next view reuse rebuilds the cell.
        try {
            ((KeyAndValue) item.getKeyValue().get(group)).setLayoutKeyValueID(layoutID);
        } catch (Exception ex) {
            Log.d("Exception", ex.toString());


        }
        // Set after the try, so the rebuild happens even when the update fails.
        activity.setThemesChanged(true);
    }


    /**
     * A header setting of "0" hides the action bar. A setting of "1" picks the toolbar from the
     * layout ID. Any other setting, or a missing header or action, leaves the toolbar unchanged.
     */
    private void setupHeader() throws ActionNotFoundException {
        Action mAction = activity.myApp
                .getSelectedModuleByModuleID(mControl.getModuleID()).getActionByActionID(mControl.getActionID());
        if (mAction != null) {
            if ((mAction.getHeader() != null))
                if (mAction.getHeader().getSetting().equalsIgnoreCase("0"))
                    activity.getSupportActionBar().hide();
                else {
                    // For example, with layout ID "3", both flags favor the custom toolbar, the
                    // app logo loads into the activity's page logo, and toggleToolbars receives 3.
                    if (mAction.getHeader().getSetting().equalsIgnoreCase("1")) {
            /*
             *  if the header setting equals 0 the header is hidden,
             *  if it equals 1 the header is shown
             */
                        //layout 1 uses the original toolbar, 2 and 3 a custom one; 3 also loads the app logo
                        if (mAction.getHeader().getLayout_ID().equalsIgnoreCase("2")) {
                            showOriginalToolbar = false;
                            isCustomToolbarActivated = true;
                        }
                        // Layout "2" sets the same flags as "3" but loads no logo.
                        if (mAction.getHeader().getLayout_ID().equalsIgnoreCase("1")) {
                            showOriginalToolbar = true;
                            isCustomToolbarActivated = false;
                        }
                        else if (mAction.getHeader().getLayout_ID().equalsIgnoreCase("3")) {
                            showOriginalToolbar = false;
                            isCustomToolbarActivated = true;
                            loadImgURLToView.loadImage(activity.myApp.getSelectedApp().getImg(), activity.pageLogo);
                        }
                        // The layout ID must be numeric, or parseInt throws NumberFormatException.
                        activity.toggleToolbars(Integer.parseInt(mAction.getHeader().getLayout_ID()));
                    }

                }
        }
    }

    /**
     * Rebuilds the menu from the header entries on every prepare. With fewer than 3 entries, each
     * one is shown as an action icon; with 3 or more, all go to the overflow. If anything fails,
     * including a missing header, the failure is swallowed and the menu may be left empty or
     * partly built.
     */
    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        menu.clear();
        try {
            // For example, 2 entries make isActionAlways true, so both items use
            // SHOW_AS_ACTION_ALWAYS.
            int size = menu_headerEntities.getMenuEntities().size();
            boolean isActionAlways = false;
            if (size < 3)
                isActionAlways = true;

            for (int i = 0; i < size; i++) {
                final int finalI = i;
                // The numeric entry ID becomes the menu item ID, and onOptionsItemSelected matches
                // it back as a string.
                final int itemID = Integer.parseInt(menu_headerEntities.getMenuEntities().get(i).getID());
                final boolean finalIsActionAlways = isActionAlways;
                // Each item is added inside the icon callback, so an entry appears only once its
                // bitmap has been delivered.
                loadImgURLToView.loadImageWithCallBack(menu_headerEntities.getMenuEntities().get(finalI).getImg(), new onGetBitmapURLCallBack() {
                    @Override
                    public void ongetBitmap(Bitmap bitmap) {
                        if (finalIsActionAlways)
                            menu.add(0, itemID, 0, menu_headerEntities.getMenuEntities().get(finalI).getTitle())
                                    .setIcon(new BitmapDrawable(bitmap))
                                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                        else
                            menu.add(0, itemID, 0, menu_headerEntities.getMenuEntities().get(finalI).getTitle())
                                    .setIcon(new BitmapDrawable(bitmap))
                                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                    }
                });

            }
        } catch (Exception ex) {
        }

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Finds the header entry whose ID equals the selected item's ID. It builds a target control
     * from the current control and the entry's target action, layout and module. Then it opens
     * that control as a dialog, a side menu or a replacing fragment, depending on the target
     * layout type. An unknown type does nothing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (int i = 0; i < menu_headerEntities.getMenuEntities().size(); i++) {
            if (menu_headerEntities.getMenuEntities().get(i).getID().equalsIgnoreCase(String.valueOf(item.getItemId()))) {

                Action.HeaderEntity.MenuEntity menuEntity = menu_headerEntities.getMenuEntities().get(i);
                Control targetListControl = new Control();
                SettingData data = new SettingData();
                data.setTarget_Action_ID(menuEntity.getTarget_Action_ID());
                data.setTarget_Layout_ID(menuEntity.getTarget_Layout_ID());
                FormGeneratorActivity mFragment;
                try {
                    // Fills the target control from the current one. A missing cell or action is
                    // printed and the item is otherwise ignored.
                    moduleController.getControlData(mControl, targetListControl, data);
                    targetListControl.setModuleID(menuEntity.getTarget_Module_ID());
                    String api = menuEntity.getApi();
                    String[] apis;
                    String var = null;
                    String ID = "0";
                    // The api string is split on "=". For example, "catID=12" gives var "catID"
                    // and ID 12. Without "=", var is null and ID stays "0". The part after "="
                    // must be numeric.
                    if (api.contains("=")) {
                        apis = api.split("=");
                        var = apis[0];
                        ID = apis[1];
                    }

                    targetListControl.setVarQuery(var);
                    targetListControl.setVarID(Integer.parseInt(ID));

                    // Type "2" opens a dialog, "1" toggles the side menu, and "0" replaces the
                    // current fragment with a non-dialog form.
                    switch (menu_headerEntities.getMenuEntities().get(i).getTarget_Layout_Type()) {
                        case "2":
                            showDialog(targetListControl);
                            break;
                        case "1":
                            showSideMenu(targetListControl);
                            break;
                        case "0":
                            mFragment = FormGeneratorActivity.getInstance(targetListControl, true);
                            mFragment.isDialog(false);
                            activity.replaceCurrentFragment(mFragment, true, true);
                            break;

                    }

                } catch (CellNotFoundException e) {
                    e.printStackTrace();
                } catch (ActionNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }

        // Always passes the event to the superclass, even when an entry was handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the form as a DialogFragment through a new transaction of this fragment's manager.
     */
    private void showDialog(Control targetListControl) {
        FormGeneratorActivity mFragment;
        mFragment = FormGeneratorActivity.getInstance(targetListControl, false);
        mFragment.isDialog(true);
        mFragment.show(this.getFragmentManager().beginTransaction(), "DialogFragment");
    }

    /**
     * Acts as a toggle. The first call activates the slide menu with the target control, and the
     * next call turns it off and clears the control.
     */
    private void showSideMenu(Control targetcontrol) {
        if (!activity.isSlideMenuActivated()) {
            activity.setFunctionalityOfSlideMenu(true, targetcontrol);
            activity.setIsSlideMenuActivated(true);
        } else {
            activity.setFunctionalityOfSlideMenu(false, null);
            activity.setIsSlideMenuActivated(false);
        }
    }

    /**
     * Builds a gray vertical panel, right-aligned, full height, with its width from
     * Utils.getDimenByName with 200. It is added to the root view, which must be a ViewGroup.
     */
    private LinearLayout createLinearLayout() {
        LinearLayout LL = new LinearLayout(activity);
        LL.setId(R.id.filter_frame);
        LL.setBackgroundColor(Color.GRAY);
        LL.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(Utils.getDimenByName(200, activity), LinearLayout.LayoutParams.MATCH_PARENT);
        int gravity = Gravity.RIGHT;
        LLParams.gravity = gravity;
        LL.setGravity(gravity);

        LL.setLayoutParams(LLParams);
        ((ViewGroup) v).addView(LL);
        return LL;
    }


    /**
     * Clears the child fragment manager through reflection once the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The lookup uses the exact private field name of the support Fragment. If the field
            // is missing, the NoSuchFieldException is rethrown as a RuntimeException and crashes
            // the detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
