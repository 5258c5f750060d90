/*
 * Abstract base fragment for a module screen. It reads its Control and title from the fragment
 * arguments, resolves the action or layout to show along with its colors and images, and sets up
 * ads, the header toolbar and an optional floating search bar before calling the subclass's
 * initView and getList. Subclasses supply the adapter, layout manager, item checks and data
 * loading. This class drives getList from the first load, doSearch, swipe refresh and endless
 * load-more, after setting current_page, showProgress, onRefresh or searchQuery. handleControls
 * splits the control entity into scrolling header controls and fixed ones. onResume pushes this
 * screen's toolbar, theme, title and background back onto the shared ParentActivity, and the ad
 * handler follows pause, resume and destroy.
 */
package com.lormerex.roboApp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.controller.AdsHandler;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.Ads;
import com.lormerex.roboApp.model.Ads_Specifications;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.Module;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.HandleControlList;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicEditText;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.lormerex.roboApp.view.custom.WaveSwipeRefreshLayout;
import com.rockerhieu.rvadapter.endless.EndlessRecyclerViewAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract  class BaseModuleFragment extends Fragment implements EndlessRecyclerViewAdapter.RequestToLoadMoreListener {

    /**
     * Static, so it counts inflated setups across all instances of every subclass; it is never
     * reset here.
     */
    public static int CreatedNum=0;
    protected View v;
    /**
     * When false, onActivityCreated skips first-time setup and only reacts to theme or ad changes,
     * relying on fields filled by an earlier pass.
     */
    protected boolean isInflated=false;
    protected Control mControl;
    private LoadImageView loadImage;
    protected ParentActivity activity;
    protected String mTitle;


    /**
     * Page to request next; refresh and search reset it to 1, and load-more does not advance it
     * here.
     */
    protected  int current_page=1;
    protected boolean enableKeyAndDept=false;


    protected  RecyclerView listView;
    protected boolean fromMenu=false;
    protected boolean onRefresh=false;
     protected boolean showProgress;

    protected ArrayList<DataServer> appList;
    /**
     * When false, a load-more request fetches nothing and the endless adapter is told no data is
     * ready.
     */
    protected boolean DataBack=true;

    protected  EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    protected  RecyclerView circlesList;

    /**
     * Stays -1 when the arguments carry no key ID.
     */
    protected  int keyID = -1;
    protected int selectedListIndex =0;

    protected   GridLayoutManager mGridLayoutManger;
    protected     LinearLayoutManager mLayoutManager;

    public ItemClickListener mItemClickListener;
    protected  HandleControlList controlList;
    protected   ControlEntity controlEntity;
    public  boolean onFirstSearchQuery=false;
    public String searchQuery;
    protected  ControlEntity scrollableControl;
    protected ControlEntity nonScrollableControl;

    protected Action selectedAction;
    protected Module selectedModule;

    protected LinearLayout container;

    /*Colors Controller */
    protected ColorImgsController colorAndImgsController;
    protected ModuleActionsController moduleController;
    protected ColorAndImg mColorImg;
    protected int currentColor;
    protected  ColorValidation colorValid;


    protected boolean isCustomToolbarActivated;
    protected boolean isScrollingSearch;
    protected SearchView search;

    protected  LinearLayout searchLayout;
    ImageButton imgBtnSearch;
    ArabicEditText TVSearch;

    protected  Toolbar customToolbar;
    /**
     * Set by setupHeader from the header layout ID.
     */
    private boolean showOriginalToolbar=true;

    protected View headerView;
    protected  DisplayImageOptions ops;

    protected  ArrayList<Ads>moduleAds;
    protected  AdsHandler adsHandler;
    protected  Ads_Specifications adsSetting;

    protected  CardView slideLayout;
    boolean hasHeader;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            if (isInflated) {

                // activity must be assigned first, because the image loader, ads and header steps
                // below all read it.
                activity = (ParentActivity) getActivity();
                // The arguments must hold a "control" parcelable; nearly every later step reads
                // mControl.
                mControl = getArguments().getParcelable("control");
                mTitle = getArguments().getString("title");

                activity.currentActionID=mControl.getActionID();
                enableKeyAndDept = getArguments().getBoolean("enableKeyAndDept");
                container = (LinearLayout) v.findViewById(R.id.container);
                colorValid = new ColorValidation();
                circlesList = (RecyclerView) v.findViewById(R.id.circles_list);
                // Falls back to -1 if the argument is missing or reading it throws.
                try {
                    keyID = getArguments().getInt("keyID", -1);
                } catch (Exception e) {
                    keyID = -1;
                }

                // Order matters: loadImage must exist before setupHeader may load the logo, and
                // setImgsColors must fill selectedAction and controlEntity before setupHeader and
                // its search check read them.
                setLoadImages();
                setAds();
                setImgsColors();
                setupHeader();

                CreatedNum++;
                initView();

                // Marks this first getList call as one that shows progress.
                showProgress = true;
              
                getList();

                // Color.parseColor throws on an invalid string, so the app header color is
                // validated before it tints the refresh wave.
                if (activity.myApp.getSelectedApp() != null&&v.findViewById(R.id.swipeRefreshLayout) != null&&colorValid.validate(activity.myApp.getSelectedApp().getHeader()))
                    ((WaveSwipeRefreshLayout)v. findViewById(R.id.swipeRefreshLayout)).setWaveColor(Color.parseColor(activity.myApp.getSelectedApp().getHeader()));

                if(v.findViewById(R.id.swipeRefreshLayout)!=null) {
                    ((WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(
                            new WaveSwipeRefreshLayout.OnRefreshListener() {

                                @Override
                                public void onRefresh() {

                                    // A swipe goes through refreshItems, which restarts loading
                                    // from page 1.
                                    refreshItems();

                                }

                            });
                }
                // The tracked screen name is built from the control's title and action ID.
                activity.sendScreenNameToTracker(Utils.getPageName(mControl.getTitle(),mControl.getActionID(),getActivity()));



            }
            else {
                // On a later pass the colors are rebuilt only if a theme change was flagged; the
                // flag is cleared first so each change is handled once.
                if (activity.isThemesChanged()) {
                    activity.setThemesChanged(false);
                    mColorImg.clearData();
                    setImgsColors();
                    // If the new theme leaves neither cell colors nor cell images, a noResource
                    // message is shown and the method returns, skipping the ad check below.
                    if (mColorImg.getRemineCellColor() == null && mColorImg.getRemineCellImgs() == null) {
                        activity.showHandler(getResources().getString(R.string.noResource));
                        return ;
                    }
                    // The adapter and layout manager are rebuilt before refreshItems reloads page
                    // 1 with the new theme.
                    setAdapter();
                    setLayoutManger();


                    refreshItems();
                }
            }
          
            // Runs after either branch, so an ad settings change is applied on both first and
            // later passes.
            if(activity.isAdChanged()){
                resetAds();
            }

        } catch (ActionNotFoundException e) {
            e.printStackTrace();
        }

    }



    /**
     * Splits controlEntity's entries by scroll flag "1" into scrollableControl and
     * nonScrollableControl, copying each entry's data from getControlData() under its ID. Entries
     * with ID "1" and layout "2" go into neither, because setSearchControlVis shows them as the
     * floating search card. Example: entries {ID 1, layout 2}, {ID 3, scroll 1}, {ID 4, scroll 0}
     * give a scrollable list holding 3 and a fixed list holding 4. Returns at once for a null or
     * empty entity.
     */
    public void handleControls() {



        if (controlEntity == null || controlEntity.getArrEntity() == null || controlEntity.getArrEntity().isEmpty())
            return;
        scrollableControl = new ControlEntity();
        nonScrollableControl = new ControlEntity();

        List<ControlEntity.ArrEntity> scrollArrEntity = new ArrayList<ControlEntity.ArrEntity>();
        List<ControlEntity.ArrEntity> nonScrollArrEntity = new ArrayList<ControlEntity.ArrEntity>();

        HashMap<String, List<DataServer>> scrollData = new HashMap<>();
        HashMap<String, List<DataServer>> nonScrollData = new HashMap<>();

        for (int i = 0; i < controlEntity.getArrEntity().size(); i++) {

            ControlEntity.ArrEntity arrEntity = controlEntity.getArrEntity().get(i);

            if (arrEntity.getScroll().equalsIgnoreCase("1")) {

                if(arrEntity.getID().equalsIgnoreCase("1")&&arrEntity.getLayout_ID().equalsIgnoreCase("2")){continue;}
                scrollArrEntity.add(arrEntity);
                if (controlEntity.getControlData() != null)
                    scrollData.put(arrEntity.getID(), controlEntity.getControlData().get(arrEntity.getID()));
            }
            else {
                if(arrEntity.getID().equalsIgnoreCase("1")&&arrEntity.getLayout_ID().equalsIgnoreCase("2")){continue;}
                nonScrollArrEntity.add(arrEntity);
                if (controlEntity.getControlData() != null)
                    nonScrollData.put(arrEntity.getID(), controlEntity.getControlData().get(arrEntity.getID()));
            }

        }

        scrollableControl.setArrEntity(scrollArrEntity);
        scrollableControl.setControlData(scrollData);

        nonScrollableControl.setArrEntity(nonScrollArrEntity);
        nonScrollableControl.setControlData(nonScrollData);
        controlList =HandleControlList.newInstance(nonScrollableControl,activity,loadImage,mControl);
        // Scrollable controls are laid into a newly inflated header_list_layout with no parent,
        // and the returned entity replaces scrollableControl; fixed controls then go into
        // control_container.
        scrollableControl = controlList.addControlToView(scrollableControl, activity, (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.header_list_layout, null), mItemClickListener);

        if (nonScrollableControl == null || nonScrollableControl.getArrEntity() == null)
            return;
        addNonScrollableControlToView();

    }

    /**
     * Builds a fresh HandleControlList for the fixed controls and places them in the layout's
     * control_container; the returned entity replaces nonScrollableControl, so
     * nonScrollableControl must be set first, as handleControls does.
     */
    protected  void addNonScrollableControlToView() {

        LinearLayout controlContainer = (LinearLayout) v.findViewById(R.id.control_container);
        controlList =HandleControlList.newInstance(nonScrollableControl,activity,loadImage,mControl);
        nonScrollableControl = controlList.addControlToView(nonScrollableControl, activity, controlContainer, mItemClickListener);
    }



    /**
     * Loader for later image loads: images are scaled exactly, cached on disk but not in memory,
     * and each view is cleared before loading. It is built with activity, which must already be
     * set.
     */
    private void setLoadImages() {

        DisplayImageOptions ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(false).cacheOnDisc(true)
                .resetViewBeforeLoading(true).build();

         loadImage= new LoadImageView(ops,activity);
    }

    /**
     * Runs only when setImgsColors found an action. Header setting "0" hides the support action
     * bar and skips the search bar; any other setting, or no header, goes on to
     * setSearchControlVis.
     */
    private void setupHeader() {

        if(selectedAction!=null) {

            customToolbar = (Toolbar) v.findViewById(R.id.toolbar2);



            if (selectedAction.getHeader() != null && selectedAction.getHeader().getSetting().equalsIgnoreCase("0")) {
                activity.getSupportActionBar().hide();
            } else {
                if(selectedAction.getHeader() != null && selectedAction.getHeader().getSetting().equalsIgnoreCase("1")) {
                    // Layout "1" keeps the original toolbar, "2" switches to the custom one, and
                    // "3" does the same and also loads the app image into the activity's page
                    // logo; any other layout ID leaves both flags as they were.
                    if (selectedAction.getHeader().getLayout_ID().equalsIgnoreCase("2")) {
                        showOriginalToolbar=false;
                        isCustomToolbarActivated= true;


                    }
                    if(selectedAction.getHeader().getLayout_ID().equalsIgnoreCase("1")){
                        showOriginalToolbar=true;
                        isCustomToolbarActivated= false;
                    }else if(selectedAction.getHeader().getLayout_ID().equalsIgnoreCase("3")){

                        showOriginalToolbar=false;
                        isCustomToolbarActivated= true;
                        loadImage.loadImage(activity.myApp.getSelectedApp().getImg(),activity.pageLogo);
                    }
                    // parseInt throws NumberFormatException for a non-numeric layout ID; the value
                    // is kept so onResume can reapply the same toolbar.
                    headerTypeID = Integer.parseInt(selectedAction.getHeader().getLayout_ID());
                    activity.toggleToolbars(headerTypeID);
                }
                setSearchControlVis();
            }
        }
    }
    /**
     * Toolbar type passed to toggleToolbars; it stays 1 unless a header with setting "1" supplies
     * a layout.
     */
    int headerTypeID=1;

    /**
     * Looks up ads for this screen by the three control IDs parsed as ints and shows them in a
     * single slot. Google ads go in the top or bottom AdView, other ads in the top or bottom
     * custom view, and the other slots are hidden. Without settings or with an empty ad list
     * nothing changes, and adsHandler keeps any earlier value.
     */
    void setAds(){
        moduleAds= activity.myApp.getModuleAds(Integer.parseInt(mControl.getmModuleID()),Integer.parseInt(mControl.getModuleID()),Integer.parseInt(mControl.getActionID()));
        adsSetting=activity.myApp.getAdsSetting();
        if(adsSetting!=null&&moduleAds!=null) {
            if (adsSetting.getType_Ads_ID() == Utils.GoogleAds&&moduleAds.size()>0) {
                v.findViewById(R.id.bottomAds).setVisibility(View.GONE);
                v.findViewById(R.id.topAds).setVisibility(View.GONE);

                AdView mAdView;
                // Any place other than "Top", compared ignoring case, puts the ad at the bottom.
                if (adsSetting.getPlace().equalsIgnoreCase("Top")) {
                    mAdView = (AdView) v.findViewById(R.id.topgoogleAds);
                    v.findViewById(R.id.bottomgoogleAds).setVisibility(View.GONE);

                } else {
                    mAdView = (AdView) v.findViewById(R.id.bottomgoogleAds);
                    v.findViewById(R.id.topgoogleAds).setVisibility(View.GONE);
                }
                  adsHandler = new AdsHandler(activity, adsSetting,moduleAds);
                adsHandler.setUpGoogleAds(mAdView);
            } else {
                // This branch also receives Google-type settings with an empty ad list, which the
                // size check then leaves untouched; it runs only when the layout has both Google
                // ad views.
                if(moduleAds.size()>0&&v.findViewById(R.id.topgoogleAds)!=null&&v.findViewById(R.id.bottomgoogleAds)!=null) {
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
                    adsHandler = new AdsHandler(activity, adsSetting,moduleAds);
                    adsHandler.setAds(AdsView);
                }

            }
        }
    }


    /**
     * Shows the floating search card only when the control allows search, no custom toolbar is
     * active and the entity has an entry with ID "1" and layout "2". That entry's scroll flag sets
     * isScrollingSearch, and the last such entry wins. Must run after setupHeader has settled
     * isCustomToolbarActivated.
     */
    private void setSearchControlVis() {



        boolean isFloatingSearch=false;

        for (int i = 0; controlEntity != null && i < controlEntity.getArrEntity().size(); i++) {

            ControlEntity.ArrEntity arrEntity = controlEntity.getArrEntity().get(i);

            if(arrEntity.getID().equalsIgnoreCase("1")){

                if (arrEntity.getLayout_ID().equalsIgnoreCase("2")) {
                    isFloatingSearch = true;
                    if (arrEntity.getScroll().equalsIgnoreCase("1")) {
                        isScrollingSearch =true;

                    } else {
                        isScrollingSearch =false;
                    }

                }

            }
        }

        if (mControl.isSearchControl()&&!isCustomToolbarActivated&&isFloatingSearch) {


            if (selectedAction.getHeader() != null && selectedAction.getHeader().getSetting().equalsIgnoreCase("0")&&activity instanceof SlideMenuActivity) {
                v.findViewById(R.id.drawer_ic).setVisibility(View.VISIBLE);
                ((SlideMenuActivity)activity).OpenDrawerByCustomeBtn((ImageView) v.findViewById(R.id.drawer_ic));

            } else {
                v.findViewById(R.id.drawer_ic).setVisibility(View.GONE);
            }

            hasHeader=true;
            v.findViewById(R.id.search_card).setVisibility(View.VISIBLE);
            searchLayout = (LinearLayout) v.findViewById(R.id.layoutSearch);
            searchLayout.setVisibility(View.VISIBLE);
             TVSearch = (ArabicEditText) v.findViewById(R.id.ETSearch);



            imgBtnSearch = (ImageButton) v.findViewById(R.id.imgBtnSearch);
            // Both the search button and the keyboard's search action read the text field and go
            // through doSearch.
            imgBtnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String query = TVSearch.getText().toString();
                    doSearch(query);
                }
            });

            TVSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only IME_ACTION_SEARCH is consumed; returning false for other actions leaves
                    // their default handling in place.
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String query = TVSearch.getText().toString();

                        doSearch(query);


                        handled = true;
                    }
                    return handled;
                }
            });

        }


    }

    /**
     * A blank or whitespace-only query shows a message and loads nothing. Otherwise the query is
     * URL-encoded as UTF-8, e.g. "red shoes" becomes "red+shoes", and page 1 is loaded with
     * onFirstSearchQuery set. The catch exists because encode declares a checked encoding
     * exception; failures are only logged.
     */
    protected void doSearch(String query) {

        if(query.trim().length()<1)
            activity.showHandler(getResources().getString(R.string.noDataInsearchET));
        else {
            try {
                searchQuery = URLEncoder.encode(query, "UTF-8");
                current_page = 1;
                onFirstSearchQuery = true;
                activity.hideKeyboard();
                getList();
            }catch (Exception e){Log.i("SEARCH_ERROR","error",e);}
        }
    }


    public abstract void setAdapterItemClickHandle();

    public abstract void setAdapter();

    public abstract void setLayoutManger();

    /**
     * Callers set current_page, showProgress, onRefresh or searchQuery before calling this, as the
     * first load, doSearch, refreshItems and onLoadMoreRequested do.
     */
    public abstract void getList();

    public abstract void initView();

    public abstract boolean isDetailsFragment(int clickID , Control mControl1) throws CellNotFoundException,ActionNotFoundException;

    public abstract boolean isListFragment(int clickID) throws CellNotFoundException,ActionNotFoundException;

    public abstract boolean isSubDeptFragment(int typeID);


    @Override
    public void onPause() {
       super.onPause();
        // adsHandler exists only once ads were set up, hence the null checks here and in onResume
        // and onDestroy.
        if(adsHandler!=null)
            adsHandler.pauseAds();

    }
    /**
     * Stops the swipe refresh spinner; unlike other uses, the swipe layout is not null-checked
     * here, so the layout must contain it.
     */
    protected void onItemsLoadComplete() {


         ((WaveSwipeRefreshLayout)v.findViewById(R.id.swipeRefreshLayout)). setRefreshing(false);




    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adsHandler!=null)
            adsHandler.clean();
    }



    /**
     * Resolves what this screen shows. With a target layout ID of 0, the action is looked up in
     * the selected module by action ID. Otherwise the module's layout with that ID is used,
     * falling back to the action by ID when no such layout exists. The chosen action's colors and
     * images fill a new mColorImg, and its control entity becomes controlEntity; selectedModule is
     * set only on the first path.
     */
    public void setImgsColors() throws ActionNotFoundException {


      colorAndImgsController =       new ColorImgsController(getActivity(),mControl.getmModuleID(),Control.cellActionID);
      moduleController=ModuleActionsController.getInstance(activity);

        mColorImg = new ColorAndImg();

        if (mControl.getTragetLayoutID() == 0) {
            selectedModule = activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID());
            selectedAction = selectedModule.getActionByActionID(mControl.getActionID());
            colorAndImgsController.getViewImgs(mColorImg, selectedAction);

            controlEntity =          selectedAction.getControlEntity();

        } else {

            Action selectedLayout = activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID())
                   .getLayoutByLayoutID(mControl.getTragetLayoutID());
            if (selectedLayout == null) {
                selectedAction = activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID())
                        .getActionByActionID(mControl.getActionID());
                colorAndImgsController.getViewImgs(mColorImg, selectedAction);
               controlEntity= selectedAction.getControlEntity();
            } else {
                selectedAction=selectedLayout;
                controlEntity = selectedLayout.getControlEntity();
                colorAndImgsController.getViewImgs(mColorImg,selectedLayout);
            }

        }if(colorAndImgsController.actionNotFound){
            activity.showHandler(getResources().getString(R.string.cellNotFound));
        }

        // currentColor changes only when the app header color validates; otherwise it keeps its
        // earlier value.
        String colorInHex = activity.myApp.getSelectedApp().getHeader();
        if (colorValid.validate(colorInHex))
            currentColor = Color.parseColor(colorInHex);

    }

    /**
     * Reapplies per-screen state to the shared activity each time this fragment resumes: sensor
     * and theme mode, toolbar type, theme keys, ads, wave color, title, current action ID,
     * background and floating button.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity.setSensorMoveState(true);
        activity.setChangeThemeMode((byte)1);
        activity.toggleToolbars(headerTypeID);
         activity.setChangeThemesSetting(mControl.getmModuleID(), mControl.getModuleID(), mControl.getActionID(), mControl.getTragetLayoutID());


        if(adsHandler!=null)
            adsHandler.resumeAds();

        if (activity.myApp.getSelectedApp() != null&&v.findViewById(R.id.swipeRefreshLayout) != null&&colorValid.validate(activity.myApp.getSelectedApp().getHeader()))
            ((WaveSwipeRefreshLayout)v. findViewById(R.id.swipeRefreshLayout)).setWaveColor(Color.parseColor(activity.myApp.getSelectedApp().getHeader()));


        if(mTitle!=null)
            activity.setPageTitle(mTitle);
        activity.currentActionID=mControl.getActionID();
        setBGColor();
        activity.showFloatingButton(true, true, activity.myApp.isStoreApp(), activity.myApp.isVisitor());
        activity.toggleBetweenStoreAndApps(false, false);
        activity.setPageTitle(mTitle);



    }

    /**
     * A non-empty, valid action color fills the container. An empty or invalid color falls back to
     * the background image, as does a missing one; the missing-color path builds its own loader
     * with the same options as setLoadImages.
     */
    void setBGColor(){

        if (mControl.getActionColor() != null) {

            if (!mControl.getActionColor().contentEquals("") && colorValid.validate(mControl.getActionColor())) {



                String hexiColor = mControl.getActionColor();
                // A short hex color has each digit doubled, e.g. "#ABC" becomes "#AABBCC".
                if (hexiColor.length() < 7) {
                    hexiColor = ColorValidation.doubleShortDigits(hexiColor);
                    container.setBackgroundColor(Color.parseColor(hexiColor));

                }
                container.setBackgroundColor(Color.parseColor(hexiColor));


            } else {

                if (mControl.getBg() != null)
                    loadImage.loadImageToView(mControl.getBg(), container);
            }

        } else if (mControl.getBg() != null) {

           DisplayImageOptions ops = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheInMemory(false).cacheOnDisc(true)
                    .resetViewBeforeLoading(true).build();


            LoadImageView loadImage = new LoadImageView(ops, activity);
            loadImage.loadImageToView(mControl.getBg(), container);
        }

    }



    /**
     * Returns true for the favourite button, even when the item is already a favourite, and for
     * the share button. pos must be a valid index into appList.
     */
    public boolean checkIFFavOrShare(int pos, View v) {
        boolean ifFavOrShare = false;


        if (v.getId() == R.id.ImgButtonFav) {
            ifFavOrShare = true;

            // The favourites database is opened for writing only on this branch and closed after
            // either outcome.
            FavProductDB favProductDB = new FavProductDB(activity);
            favProductDB = favProductDB.openToWrite();


            if (appList.get(pos).isFav()) {

                activity.showHandler(getResources().getString(R.string.alreadyFound));


            }

            else {

                // The item is flagged before the insert, so a second tap on the same item reports
                // it as already found. The insert parses both module IDs as ints and stores the
                // item's ID, title, description, picture and the base URL.
                appList.get(pos).setFav(true);
                activity.sendActionToTracker(mControl.getTitle(),activity.getResources().getString(R.string.Tracker_add_fav),appList.get(pos).getBasicDatas().getTitle());
                favProductDB.insertFav(appList.get(pos).getBasicDatas().getID(), Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID()), appList.get(pos).getBasicDatas().getTitle(), appList.get(pos).getBasicDatas().getDes(), appList.get(pos).getBasicDatas().getPic(), mControl.getBaseURL());


            }
            favProductDB.close();
        }

        else if (v.getId() == R.id.ImgButtonShare) {

            ifFavOrShare = true;
            activity.showShareDialog(appList.get(pos).getBasicDatas().getTitle(), appList.get(pos).getBasicDatas().getDes(), appList.get(pos).getBasicDatas().getLink_share(), appList.get(pos).getBasicDatas().getPic());

        }
        // False for any other view ID.
        return ifFavOrShare;
    }

    /**
     * Restarts loading from page 1 with progress shown; used by swipe refresh and after a theme
     * change.
     */
    public void refreshItems() {

        onRefresh = true;
        current_page = 1;
        showProgress = true;
        getList();

    }



    @Override
    public void onLoadMoreRequested() {


        // While data is still expected, the next load runs without the progress indicator;
        // current_page is not changed here.
        if (DataBack) {

            showProgress = false;
              getList();
        } else {

            try {

                // Otherwise, after 1000 ms the adapter is told onDataReady(false), signalling that
                // no more data came. The Handler binds to the calling thread's Looper.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {

                        endlessRecyclerViewAdapter.onDataReady(false);

                    }
                };
                handler.postDelayed(r, 1000);
            }catch (Exception e){e.printStackTrace();}


        }



    }




    /**
     * A null or invalid color is ignored. A short hex color has each digit doubled, e.g. "#ABC"
     * becomes "#AABBCC".
     */
    public void setTextColor(ArabicTextView TextView,String hexiColor){

        if(hexiColor!=null) {
            if (colorValid.validate(hexiColor)) {
                if(hexiColor.length()<7)
                    hexiColor = ColorValidation.doubleShortDigits(hexiColor);
                TextView.setTextColor(Color.parseColor(hexiColor));
            }
        }
    }

    /**
     * Clears the activity's ad-change flag, then rebuilds the ads through setAds.
     */
    private void resetAds(){

        activity.setIsAdChanged(false);
        setAds();

    }

}
