/*
 * Shows one action's items from the server as a list or grid. It routes a tapped item to the
 * screen its target action names, and plays the items' audio through a bound music service.
 * getList, getListForTabs and the search handlers call the activity's server connection handler
 * with this fragment as the callback. The reply comes back through dataBack, then parse, then
 * handleBackData, which fills appList, moves the page counter and refreshes whichever adapter
 * setAdapter built. A tap on a row goes to navigateToTargetAction, which tries a chain of
 * is-checks in a fixed order, and the first one that matches replaces the current fragment. Audio
 * state is shared through appList positions, which must match the service's playlist. A broadcast
 * receiver marks rows played or stopped, and a Handler moves the tapped row's seek bar once a
 * second while this fragment is resumed.
 */
package com.lormerex.roboApp.modules.generalmodule;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.karumi.headerrecyclerview.HeaderSpanSizeLookup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.VideoPlayerActivity;
import com.lormerex.roboApp.adapter.BaseAdapter;
import com.lormerex.roboApp.adapter.CirclesAdapter;
import com.lormerex.roboApp.adapter.ModuleListAdapterV2;
import com.lormerex.roboApp.adapter.StaggeredAdapterProductList;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.fragment.BaseModuleFragment;
import com.lormerex.roboApp.fragment.FragmentViewPdf;
import com.lormerex.roboApp.fragment.ImageDialog;
import com.lormerex.roboApp.interfaces.ParentImg_Video;
import com.lormerex.roboApp.interfaces.onGetBitmapURLCallBack;
import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.ContentJson;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.Image;
import com.lormerex.roboApp.model.Module;
import com.lormerex.roboApp.model.SettingData;
import com.lormerex.roboApp.model.Video;
import com.lormerex.roboApp.modules.formgenerator.FormGeneratorActivity;
import com.lormerex.roboApp.modules.meets.FragmentDetails_module_12;
import com.lormerex.roboApp.modules.message.FragmentMessageDetails;
import com.lormerex.roboApp.modules.pages.FragmentContactUS;
import com.lormerex.roboApp.modules.pages.Fragment_6_43;
import com.lormerex.roboApp.modules.pages.MapFragment;
import com.lormerex.roboApp.modules.pages.dialog.FragmentWebView;
import com.lormerex.roboApp.modules.product.FragmentProductDetails;
import com.lormerex.roboApp.modules.product.FragmentShopDetailsV2;
import com.lormerex.roboApp.modules.referendum.FragmentDetails_module_9_6;
import com.lormerex.roboApp.modules.referendum.FragmentDetails_module_9_9;
import com.lormerex.roboApp.modules.talk.FragmentDetailsModule_11;
import com.lormerex.roboApp.modules.twitter.FragmentViewHashTagAndMentionTwitter;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.SoundClickListener;
import com.lormerex.roboApp.services.MPServices;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.WaveSwipeRefreshLayout;
import com.rockerhieu.rvadapter.endless.EndlessRecyclerViewAdapter;
import com.thefinestartist.ytpa.YouTubePlayerActivity;
import com.thefinestartist.ytpa.enums.Orientation;

import java.io.NotActiveException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The paging and search flags it writes (current_page, onRefresh, onFirstSearchQuery, DataBack)
 * are read back in handleBackData and the scroll listeners. Together they decide whether a reply
 * replaces appList or is appended to it, and whether the endless wrapper may ask for another page.
 */
public class FragmentList extends BaseModuleFragment implements DataBackHandler {

    /**
     * Built by setAdapter only for view types 3, 4 and 5; the other view types use adapterv2
     * instead, so after setAdapter at most one of the two is freshly built.
     */
    BaseAdapter adapter;

    /**
     * Runnable that re-runs setPrimarySeekBarProgressUpdate; a new instance is posted on handler
     * every 1000 ms while audio plays.
     */
    Runnable notification;
    /**
     * Created on the thread that runs onActivityCreated, which is the main thread, so the seek bar
     * ticks it posts touch views safely from the UI thread.
     */
    Handler handler;

    /**
     * Null until onServiceConnected runs; every audio helper below (getMediFileLenght,
     * getCurrentMediaPos, isPlaying, seekToPos) calls through it without a null check.
     */
    MPServices.LocalBinder playSoundServicesCallBack;

    /**
     * Seek bar of the row whose play button was tapped last; primarySeekBarProgressUpdater writes
     * progress into it on each tick.
     */
    SeekBar currentSeekBar;

    /**
     * Set by navigateToTargetAction before the is-check chain runs; most checks compare it against
     * action codes such as "3", "6", "18", "51" or "54".
     */
    String targetAction;

    /**
     * Rebuilt on every navigation from the tapped item's settings; the checks copy its additional
     * path into the controls they hand to the next fragment.
     */
    Control targetControl;

    View lastCircleView;

    /**
     * Hidden in initView and shown only when a first load, refresh or new search returns no items.
     */
    TextView noDataView;

    /**
     * Registered for the "playMusic" action in onResume and unregistered in onPause, so play-state
     * broadcasts only reach this fragment while it is resumed.
     */
    PlayMusicPos playMusicPos;

    /**
     * Menu definition taken from the selected action's header; when it is null, setHasOptionsMenu
     * is never called and the menu callbacks below are not used.
     */
    private Action.HeaderEntity menu_headerEntities;

    /**
     * -1 means nothing has been played yet.
     */
    int lastPlayedIndex = -1;
    /**
     * Set when a play tap has to bind the service first, so onServiceConnected knows to start
     * lastPlayedIndex as soon as the binder arrives.
     */
    boolean playMusic = false;
    private int overallXScroll = 0;
    /**
     * Shared image loader built with the options from onActivityCreated; it loads the module
     * background and the option menu icons.
     */
    private LoadImageView loadImgView;

    /**
     * Adapter for every view type other than 3, 4 and 5; it is the only one that PlayMusicPos and
     * onResume refresh when play state changes.
     */
    private ModuleListAdapterV2 adapterv2;


    /**
     * Becomes true as soon as a bind is requested, before the connection arrives, so a second play
     * tap does not bind again. During that window playSoundServicesCallBack is still null and the
     * tap starts nothing. onDestroy relies on this flag to decide whether to unbind.
     */
    boolean PlaySoundIsConnect = false;

    /**
     * On connect, every loaded item is pushed to the service playlist in list order. This keeps
     * the service's track indexes equal to appList positions, which the broadcasts and playFile
     * calls rely on. If a play was requested before the bind finished, playMusic is set and the
     * tapped item starts here.
     */
    private ServiceConnection mSoundServicesConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            // The cast holds because the bound service hands back its LocalBinder object, which
            // only works while the service runs in the same process.
            MPServices.LocalBinder binder = (MPServices.LocalBinder) service;
            playSoundServicesCallBack = binder.getService();
            PlaySoundIsConnect = true;

            addListToPlaylist();
            // lastPlayedIndex is the row recorded by isClickPlayBTN just before binding; the size
            // check skips playback when no items have loaded yet.
            if (playMusic && appList.size() > 0)
                if (playSoundServicesCallBack.playFile(lastPlayedIndex)) {

                }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared and the binder field keeps its last value. The next play
            // tap therefore takes the bind path in isClickPlayBTN again.
            PlaySoundIsConnect = false;
        }
    };
    /** Adds every loaded item to the service playlist in list order. */
    private void addListToPlaylist() {
        // Appends without clearing; handleBackData clears the service playlist first so that track
        // indexes keep starting at 0 and match appList positions.
        for (int i = 0; i < appList.size(); i++) {
            playSoundServicesCallBack.addSongPlaylist(appList.get(i).getBasicDatas());
        }
    }

    /**
     * Packs the arguments into the bundle under the keys "control", "enableKeyAndDept" and
     * "title"; this variant stores no "keyID".
     */
    public static FragmentList getinstance(Control mControl, boolean enableKeyAndDept, String title) {
        FragmentList frag = new FragmentList();
        Bundle b = new Bundle();
        b.putParcelable("control", mControl);
        b.putBoolean("enableKeyAndDept", enableKeyAndDept);
        b.putString("title", title);
        frag.setArguments(b);
        return frag;
    }

    /**
     * Same as the variant above, but adds "keyID". The sub-department and nested-list navigations
     * use it to pass the tapped item's ID down to the new list.
     */
    public static FragmentList getinstance(Control mControl, boolean enableKeyAndDept, int keyID, String title) {
        FragmentList frag = new FragmentList();
        Bundle b = new Bundle();
        b.putParcelable("control", mControl);
        b.putString("title", title);
        b.putBoolean("enableKeyAndDept", enableKeyAndDept);
        b.putInt("keyID", keyID);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept between view recreations. isInflated is true only on the first
        // inflate, which makes onActivityCreated run its one-time setup just once.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_recycle_view, container, false);
            isInflated = true;
        } else {
            isInflated = false;
            // A reused view may still be attached to its old container, and a view can only have
            // one parent, so it is detached before being returned for reattachment.
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Skipped when the view was reused, because the loader, receiver, handler and selected
        // action from the first pass are still in place.
        if (isInflated) {


            // Exact scaling with memory and disk caching; resetViewBeforeLoading clears the target
            // view first so a recycled view never shows the previous image while loading.
            ops = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .resetViewBeforeLoading(true)

                    .build();
            loadImgView = new LoadImageView(ops, activity);

            // Created here rather than in onResume so that the same receiver instance is
            // registered in onResume and unregistered in onPause.
            playMusicPos = new PlayMusicPos();
            handler = new Handler();

            activity.showFloatingButton(true, true, activity.myApp.isStoreApp(), activity.myApp.isVisitor());
            activity.toggleBetweenStoreAndApps(false, false);
            try {
                // The module is found by the control's module ID and the action inside it by
                // action ID; a failed action lookup raises ActionNotFoundException, which is only
                // logged.
                Module selectedModule = activity.myApp.getSelectedModuleByModuleID(mControl.getModuleID());
                if (selectedModule != null)
                    selectedAction = selectedModule.getActionByActionID(mControl.getActionID());
                if (selectedAction != null) {
                    this.menu_headerEntities = selectedAction.getHeader();
                    // Enables the options menu only when the action defines a header, because
                    // onPrepareOptionsMenu and onOptionsItemSelected both read
                    // menu_headerEntities.
                    if (menu_headerEntities != null)
                        setHasOptionsMenu(true);

                    String bg = selectedModule.getBG();
                    selectedModule.getColor();
                    // A null or empty background value leaves the list view's own background
                    // untouched.
                    if (bg != null && !bg.isEmpty())
                        loadImgView.loadImageToView(bg, v.findViewById(R.id.listView));
                } else new NotActiveException(getString(R.string.actionNotFound));

            } catch (ActionNotFoundException err) {
                Log.e("FRAGMENTLIST", "error", err);
            }
        }
    }

    /**
     * Chooses the layout manager from the remaining-cells view type. Type 2 and type 5 use a grid
     * with a custom span lookup. Type 3 uses a vertical staggered grid and type 4 a horizontal
     * one. Any other value uses a plain vertical list. The column count comes from mColorImg in
     * every grid case.
     */
    @Override
    public void setLayoutManger() {
        if (mColorImg.getRemineViewType() == 2) {

            ((WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
            mGridLayoutManger = new GridLayoutManager(getActivity(), mColorImg.getNumCol());
            HeaderSpanSizeLookup headerSpanSizeLookup;
            if ((mColorImg.getRemineViewType() == 3) || (mColorImg.getRemineViewType() == 4) || (mColorImg.getRemineViewType() == 5)) {
                headerSpanSizeLookup = new HeaderSpanSizeLookup(adapter, mGridLayoutManger);
            } else {
                headerSpanSizeLookup = new HeaderSpanSizeLookup(adapterv2, mGridLayoutManger);
            }

            mGridLayoutManger.setSpanSizeLookup(headerSpanSizeLookup);

            boolean isFirstCell = false;
            boolean isControl = false;

            // The first cell counts as a separate header only when it has a resource and its
            // layout differs from the layout of the remaining cells.
            if (mColorImg.getFirstCellRecourceID() != 0)
                if (mColorImg.getFirstCellSingleResourceID() != mColorImg.getRemineCellsingleResourceID())
                    isFirstCell = true;

            // A non-empty control entity means the adapter shows a control row (search box, tabs
            // and similar), which takes a position in the list.
            if (controlEntity != null)
                if (controlEntity.getArrEntity() != null)
                    if (!controlEntity.getArrEntity().isEmpty())
                        isControl = true;

            final boolean finalIsFirstCell = isFirstCell;
            final boolean finalIsControl = isControl;

            mGridLayoutManger.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int SpanSize = 1;

                    // Example with getNumCol() = 3 and both flags true: position 0 spans 3,
                    // position 1 spans 3, and every other position spans 1. With only the control
                    // flag, just position 0 spans the full row.
                    if (finalIsFirstCell) {
                        if (position == 0)
                            SpanSize = mColorImg.getNumCol();
                        else if (position == 1)
                            if (finalIsControl)
                                SpanSize = mColorImg.getNumCol();
                    } else if (!finalIsFirstCell && finalIsControl) {
                        if (position == 0)
                            SpanSize = mColorImg.getNumCol();
                    }
                    return SpanSize;
                }
            });
            listView.setLayoutManager(mGridLayoutManger);
        } else if (mColorImg.getRemineViewType() == 3) {
            // Vertical staggered grid with getNumCol() spans; the fragment_list_19 scroll handler
            // in initView casts to this manager type.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(mColorImg.getNumCol(), StaggeredGridLayoutManager.VERTICAL);
            listView.setLayoutManager(layoutManager);
        } else if (mColorImg.getRemineViewType() == 4) {
            // Horizontal variant for view type 4; items flow sideways, which is the case where the
            // circle indicator logic uses dx.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(mColorImg.getNumCol(), StaggeredGridLayoutManager.HORIZONTAL);
            listView.setLayoutManager(layoutManager);
        } else if (mColorImg.getRemineViewType() == 5) {
            ((WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
            mGridLayoutManger = new GridLayoutManager(getActivity(), mColorImg.getNumCol());

            // Type 5 repeats the header and control detection of type 2 but uses a different span
            // table.
            boolean isFirstCell = false;
            boolean isControl = false;

            if (mColorImg.getFirstCellRecourceID() != 0)
                if (mColorImg.getFirstCellSingleResourceID() != mColorImg.getRemineCellsingleResourceID())
                    isFirstCell = true;

            if (controlEntity != null)
                if (controlEntity.getArrEntity() != null)
                    if (!controlEntity.getArrEntity().isEmpty())
                        isControl = true;

            final boolean finalIsFirstCell = isFirstCell;
            final boolean finalIsControl = isControl;
            mGridLayoutManger.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int SpanSize = 1;
                    // With a first cell, position 0 keeps span 1 and only a control row at
                    // position 1 fills the row. With neither flag, position 1 spans 2: for
                    // getNumCol() = 3, row one holds position 0 (span 1) beside position 1 (span
                    // 2).
                    if (finalIsFirstCell) {
                        if (position == 0) {

                        } else if (position == 1)
                            if (finalIsControl)
                                SpanSize = mColorImg.getNumCol();
                    } else if (!finalIsFirstCell && finalIsControl) {

                        if (position == 0)
                            SpanSize = mColorImg.getNumCol();
                    } else {
                        if (position == 1)
                            SpanSize = 2;
                    }

                    return SpanSize;
                }
            });
            listView.setLayoutManager(mGridLayoutManger);
        } else {
            // Fallback for any other view type: a single-column vertical list.
            mLayoutManager = new LinearLayoutManager(getActivity());
            listView.setLayoutManager(mLayoutManager);
        }
    }

    /**
     * Types 3 to 5 get StaggeredAdapterProductList with appList at construction. The others get
     * ModuleListAdapterV2, which receives its list later through updateAdapter. For action "2" the
     * chosen adapter is wrapped in EndlessRecyclerViewAdapter, with this fragment as the load-more
     * listener, so the list pages as the user scrolls.
     */
    @Override
    public void setAdapter() {

        if ((mColorImg.getRemineViewType() == 3) || (mColorImg.getRemineViewType() == 4) || (mColorImg.getRemineViewType() == 5)) {
            adapter = new StaggeredAdapterProductList(activity, appList, mColorImg.getFirstCellSingleResourceID(), mColorImg.getRemineCellsingleResourceID(), mColorImg);
        } else {
            adapterv2 = new ModuleListAdapterV2(activity, mColorImg.getFirstCellSingleResourceID(), mColorImg.getRemineCellsingleResourceID(), mColorImg);
        }
        if ((mColorImg.getRemineViewType() == 3) || (mColorImg.getRemineViewType() == 4) || (mColorImg.getRemineViewType() == 5)) {
            if (mControl.getActionID().equalsIgnoreCase("2")) {
                endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getActivity(), adapter, this);
                listView.setAdapter(endlessRecyclerViewAdapter);
            } else
                listView.setAdapter(adapter);
        } else {
            if (mControl.getActionID().equalsIgnoreCase("2")) {
                endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getActivity(), adapterv2, this);
                listView.setAdapter(endlessRecyclerViewAdapter);
            } else
                listView.setAdapter(adapterv2);
        }

        // Runs after the adapters exist, because setAdapterItemClickHandle attaches listeners to
        // whichever of adapter and adapterv2 is non-null.
        setAdapterItemClickHandle();
    }

    @Override
    @TargetApi(23)
    public void initView() {

        listView = ((RecyclerView) v.findViewById(R.id.listView));

        noDataView = (TextView) v.findViewById(R.id.txt_noData);
        noDataView.setVisibility(View.GONE);

        // Color.parseColor throws on an invalid colour string, so the action's background colour
        // is applied only after colorValid accepts it.
        if (colorValid.validate(selectedAction.getBGColor())) {
            listView.setBackgroundColor(Color.parseColor(selectedAction.getBGColor()));
        }
        listView.setItemAnimator(new DefaultItemAnimator());
        // Every item animation (add, change, move, remove) lasts 1000 ms.
        listView.getItemAnimator().setAddDuration(1000);
        listView.getItemAnimator().setChangeDuration(1000);
        listView.getItemAnimator().setMoveDuration(1000);
        listView.getItemAnimator().setRemoveDuration(1000);
        // Set through the older setOnScrollListener; the listener added with addOnScrollListener
        // further down also stays active, so both run on every scroll.
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // When scroll-driven search is enabled, scrolling down (dy > 0) hides the search
                // bar and scrolling up or a zero dy shows it again.
                if (isScrollingSearch) {
                    if (dy > 0) {
                        searchLayout.setVisibility(TextView.GONE);
                    } else {
                        searchLayout.setVisibility(TextView.VISIBLE);
                    }
                }

                // Only the fragment_list_19 cell layout shows the circles row. This branch casts
                // the layout manager to StaggeredGridLayoutManager, which setLayoutManger installs
                // for view types 3 and 4.
                if (mColorImg.getRemineCellsingleResourceID() == R.layout.fragment_list_19) {

                    int[] firstVisibleItemPositions = new int[appList.size()];
                    int[] lastVisibleItemPositions = new int[appList.size()];

                    // findFirstVisibleItemPositions fills one slot per span; element 0 is the
                    // first span's first visible item, which is also used as the child index
                    // inside circlesList.
                    int position = ((StaggeredGridLayoutManager) listView.getLayoutManager()).findFirstVisibleItemPositions(firstVisibleItemPositions)[0];
                    View currentView = circlesList.getChildAt(position);

                    int lastPosition = ((StaggeredGridLayoutManager) listView.getLayoutManager()).findLastVisibleItemPositions(lastVisibleItemPositions)[0];
                    View lastView = circlesList.getChildAt(lastPosition);

                    // Moving right (dx > 0) clears the first visible item's dot and selects the
                    // last visible item's dot; moving left does the reverse. When first and last
                    // are the same item, neither dot changes.
                    if (dx > 0) {
                        //right to left - show next cicle

                        if (currentView!=null&&lastPosition!=position)
                        ((ImageView) currentView.findViewById(R.id.img)).setImageResource(R.drawable.empty_circle);

                        if (lastView!=null&&lastPosition!=position)
                        ((ImageView) lastView.findViewById(R.id.img)).setImageResource(R.drawable.selected_circle);
                    } else if (dx < 0) {
                        //left to right - show prev cicle


                        if (currentView!=null&&lastPosition!=position)
                            ((ImageView) currentView.findViewById(R.id.img)).setImageResource(R.drawable.selected_circle);

                        if (lastView!=null&&lastPosition!=position)
                            ((ImageView) lastView.findViewById(R.id.img)).setImageResource(R.drawable.empty_circle);
                    }
                }
            }
        });


        // setAdapter must run before setLayoutManger, because the type 2 grid's header span lookup
        // is built around the adapter.
        setSlideControlVis();
        setAdapter();
        handleControls();

        setLayoutManger();

        // The list's size does not depend on its contents, so RecyclerView can skip re-measuring
        // it on adapter changes.
        listView.setHasFixedSize(true);

        // handleBackData ends each page with onDataReady(false) and sets DataBack only when items
        // arrived. After a good page, the next scroll calls onDataReady(true) and re-arms the
        // endless wrapper for another page. After an empty page DataBack stays false and appending
        // stays off.
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mControl.getActionID().equalsIgnoreCase("2")) {
                    if (endlessRecyclerViewAdapter != null)
                        if (DataBack) {
                            endlessRecyclerViewAdapter.onDataReady(true);
                        }
                }
            }
        });
        // A submitted query restarts at page 1 and sets onFirstSearchQuery, so handleBackData
        // replaces the list rather than appending to it; the keyboard is hidden after the request
        // is sent.
        activity.setSearchFunctionality(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchQuery = query;
                current_page = 1;
                onFirstSearchQuery = true;
                showProgress = true;
                getList();
                activity.hideKeyboard();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false lets the SearchView keep its default behaviour; typing alone
                // sends no request.
                return false;
            }
        });


    }

    /**
     * Handles the service's "playMusic" broadcasts, whose indexes are appList positions. A
     * "stoped" extra clears the row at "currentstop", and "resume" marks the row at "resumeIndex".
     * Otherwise "currentplay" is marked and "prevplay" cleared unless it is -1. Example:
     * currentplay 4 and prevplay 2 mark row 4, clear row 2, and refresh both in adapterv2. The
     * staggered adapter is never refreshed here.
     */
    public class PlayMusicPos extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.hasExtra("stoped")) {
                int stopIndex = intent.getExtras().getInt("currentstop");
                appList.get(stopIndex).setPlayed(false);
                if (adapterv2 != null)
                    adapterv2.UpdateList(appList, stopIndex);
            } else if (intent.hasExtra("resume")) {
                int resumeIndex = intent.getExtras().getInt("resumeIndex");
                appList.get(resumeIndex).setPlayed(true);
                if (adapterv2 != null)
                    adapterv2.UpdateList(appList, resumeIndex);
            } else {
                int currentPlay = intent.getExtras().getInt("currentplay");
                int prevPlayed = intent.getExtras().getInt("prevplay");
                appList.get(currentPlay).setPlayed(true);

                if (prevPlayed != -1) {

                    appList.get(prevPlayed).setPlayed(false);
                }

                if (adapterv2 != null)
                    adapterv2.UpdateList(appList, currentPlay, prevPlayed);
            }

        }
    }

    public void setSlideControlVis() {
        if (headerView != null) {
        }
    }

    /**
     * Clears DataBack so the scroll listener cannot re-arm paging while this request is in flight.
     * The reply arrives through dataBack with the current page, key ID and search query that were
     * sent.
     */
    @Override
    public void getList() {
        DataBack = false;
        if (showProgress)
            activity.showProgress();
        activity.serverConenctionHandler.getApplicationList(mControl, enableKeyAndDept, current_page, keyID, searchQuery, this);
    }

    /** Hands appList to the adapter of the list's kind: the staggered grids (view types 3-5) or the others. */
    private void updateAdapter() {
        if ((mColorImg.getRemineViewType() == 3) || (mColorImg.getRemineViewType() == 4) || (mColorImg.getRemineViewType() == 5)) {
            // The staggered adapter gets the list with the first and remaining cell layouts;
            // adapterv2 also gets scrollableControl, the control shown above the items.
            adapter.UpdateLis(appList, mColorImg.getFirstCellSingleResourceID(), mColorImg.getRemineCellsingleResourceID(), mColorImg);
        } else {
            adapterv2.updateList(scrollableControl, appList, mColorImg.getFirstCellSingleResourceID(), mColorImg.getRemineCellsingleResourceID(), mColorImg);
        }
    }

    /**
     * When the response has items, the list is set for the first load. It is replaced after a
     * refresh or a new search, and appended to for the next page. The page counter advances only
     * when items arrived, so an empty page is requested again on the next attempt. An empty first
     * page, refresh or new search leaves the list with no rows and shows the "no data" text; an
     * empty next page keeps the list as it is.
     */
    private void handleBackData(boolean done, ArrayList<DataServer> newAppList) {
        if (done) {
            if (newAppList.size() > 0) {
                DataBack = true;
                noDataView.setVisibility(View.GONE);
                // On the very first load appList takes the response list object itself instead of
                // a copy.
                if (appList == null) {
                    appList = newAppList;
                } else {
                    if (onRefresh) {
                        // Clearing and refilling keeps the same list instance, then
                        // restartAppending lets the endless wrapper page again from the new start.
                        appList.clear();
                        appList.addAll(newAppList);
                        onRefresh = false;
                        if (endlessRecyclerViewAdapter != null)
                            endlessRecyclerViewAdapter.restartAppending();
                    } else if (onFirstSearchQuery) {
                        if (appList != null) {
                            appList.clear();
                            appList.addAll(newAppList);
                        } else {
                            appList = newAppList;
                        }
                        onFirstSearchQuery = false;
                    } else {
                        appList.addAll(newAppList);
                    }
                }

                // Example: a request for page 3 that returns items moves current_page to 4, so the
                // next getList asks for page 4; an empty reply leaves it at 3.
                current_page++;

                onItemsLoadComplete();

                updateAdapter();


                // The circles row is rebuilt on every load, so CirclesAdapter always gets one dot
                // per item in the current appList; its background takes the app's header colour.
                if (mColorImg.getRemineCellsingleResourceID() == R.layout.fragment_list_19) {
                    v.findViewById(R.id.circles).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.circles).setBackgroundColor(Color.parseColor(activity.myApp.getSelectedApp().getHeader()));
                    circlesList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    circlesList.setAdapter(new CirclesAdapter(appList.size(), activity));
                } else
                    v.findViewById(R.id.circles).setVisibility(View.GONE);


                if (endlessRecyclerViewAdapter != null)
                    endlessRecyclerViewAdapter.onDataReady(false);

            } else {
                // The flags are not reset on this path, so if a refresh or search comes back
                // empty, the next non-empty reply still replaces the list.
                if (appList == null || onRefresh || onFirstSearchQuery) {
                    appList = newAppList;
                    updateAdapter();
                    noDataView.setVisibility(View.VISIBLE);
                }

                DataBack = false;
                onItemsLoadComplete();
                if (endlessRecyclerViewAdapter != null)
                    endlessRecyclerViewAdapter.onDataReady(false);
            }

            // The service's track indexes are appList positions, so its playlist follows each new
            // page, refresh or search.
            if (playSoundServicesCallBack != null) {
                playSoundServicesCallBack.clearPlaylist();
                addListToPlaylist();
            }
        } else {
            // A failed request changes neither appList nor the page counter; it only ends the
            // refresh state and stops the endless wrapper.
            onItemsLoadComplete();
            if (endlessRecyclerViewAdapter != null)
                endlessRecyclerViewAdapter.onDataReady(false);
        }
        // Reached on every path, so the progress indicator is stopped after success, empty results
        // and failures alike.
        activity.stopProgressOk();
    }

    /**
     * Sound taps from either adapter record the row's seek bar and pass through isClickPlayBTN;
     * the general item listener below is shared by both adapters and by the control list.
     */
    @Override
    public void setAdapterItemClickHandle() {

        if (adapterv2 != null) {
            adapterv2.setSoundClickListener(new SoundClickListener() {
                @Override
                public void onItemClickListener(int pos, View v, SeekBar seekBar) {
                    currentSeekBar = seekBar;
                    if (isClickPlayBTN(v, pos, currentSeekBar)) {

                    }
                }
            });
        } else if (adapter != null) {
            adapter.setSoundClickListener(new SoundClickListener() {
                @Override
                public void onItemClickListener(int pos, View v, SeekBar seekBar) {
                    currentSeekBar = seekBar;
                    if (isClickPlayBTN(v, pos, currentSeekBar)) {

                    }
                }
            });
        }


        mItemClickListener = new ItemClickListener() {
            @Override
            public void onItemClickListener(int pos, View v) {


                // When a control row occupies position 0, item positions are shifted by one:
                // tapping position 3 selects appList index 2. Otherwise the position is used as
                // is.
                if (controlEntity != null)
                    if (selectedAction.getControlEntity().getArrEntity() != null)
                        if (!selectedAction.getControlEntity().getArrEntity().isEmpty()) {
                            selectedListIndex = (pos - 1);
                        } else
                            selectedListIndex = pos;
                    else
                        selectedListIndex = pos;
                else
                    selectedListIndex = pos;


                // A tap on position 0 while a control row exists is a control event. It is
                // dispatched on the tapped view's ID or tag rather than treated as an item.
                if ((controlEntity != null) && (controlEntity.getArrEntity() != null)
                        && (!controlEntity.getArrEntity().isEmpty()) && (pos == 0)) {

                    // The plain search box sets onRefresh rather than onFirstSearchQuery; both
                    // make handleBackData replace the list, and both restart at page 1.
                    if (v.getId() == R.id.ETSearch) {
                        activity.showHandler("search");
                        searchQuery = ((EditText) v).getText().toString();
                        current_page = 1;
                        onRefresh = true;
                        showProgress = true;
                        getList();
                    } else if (v.getId() == R.id.search_view) {
                        searchQuery = ((SearchView) v).getQuery().toString();
                        current_page = 1;
                        onFirstSearchQuery = true;
                        showProgress = true;
                        getList();
                    } else if (v.getId() == R.id.tab_host) {
                        TabHost tabLayout = (TabHost) v;

                        // Tab data lives in the control's data map under key "3"; the current tab
                        // index selects its DataServer.
                        DataServer dataServer = (DataServer) ((List) scrollableControl.getControlData().get("3")).get(tabLayout.getCurrentTab());

                        // The assignment aliases mControl, so the var query and ID set below stay
                        // on this fragment's control and go into later requests as well.
                        Control targetControl = mControl;

                        if (dataServer.getSettingDatas().getApi() != null) {
                            // An API value such as "x=12" gives varQuery "x" and varID 12; a part
                            // after the "=" that is not a number makes Integer.parseInt throw
                            // NumberFormatException.
                            if (dataServer.getSettingDatas().getApi().contains("=")) {
                                String[] apis = dataServer.getSettingDatas().getApi().split("=");
                                targetControl.setVarQuery(apis[0]);
                                targetControl.setVarID(Integer.parseInt(apis[1]));
                            }
                        }
                        getListForTabs(targetControl);
                    } else if (v.getTag() instanceof DataServer) {

                        // Buttons tagged with a DataServer reload the list with that entry's API
                        // as the additional path; an entry without an API does nothing.
                        DataServer dataServer = (DataServer) v.getTag();
                        Control targetControl = mControl;
                        if (dataServer.getSettingDatas().getApi() != null) {

                            targetControl.setAdditionalPath(dataServer.getSettingDatas().getApi());
                            getListForTabs(targetControl);
                        }

                    }
                }

                else {
                    // A "BUY" row needs a login through Facebook, the server or Twitter. Without
                    // one, the login dialog from the "login" asset is shown. Otherwise the item's
                    // API opens in a web view with the open-URL action code.
                    if (v.getTag() != null && ((String) v.getTag()).equalsIgnoreCase("BUY")) {

                            if (!activity.myApp.isLoginWithFB && !activity.myApp.isLoginWithServer && !activity.myApp.isLoginWithTwitter) {
                                try {
                                    activity.showLoginAlert(Utils.loadJSONFromAsset("login", activity));
                                } catch (JSONException e) {
                                    Log.e(FragmentList.class.getSimpleName(), "loading login error:", e);
                                }
                            } else {
                                String api = appList.get(selectedListIndex).getSettingDatas().getApi();
                                if ((api != null) && (!api.isEmpty())) {

                                    Fragment fragment = FragmentWebView.getInstance(appList.get(selectedListIndex).getSettingDatas().getApi(), appList.get(selectedListIndex).getBasicDatas().getTitle(), String.valueOf(Utils.ACTION_OPEN_URL));
                                    activity.replaceCurrentFragment(fragment, true, true);
                                } else {
                                    Log.e(FragmentList.class.getSimpleName(), "missing api error");
                                }
                            }

                    } else {

                        // Items flagged as dialog "1" open media instead of navigating. The first
                        // video is preferred. Failing that, the image list is used, or, when that
                        // list is empty, the item's single picture wrapped as a one-element list.
                        if (appList.get(selectedListIndex).getSettingDatas().getDialog().contentEquals("1")) {

                            DataServer item = appList.get(selectedListIndex);
                            Intent s = new Intent(getActivity(), ImageDialog.class);
                            Bundle b = new Bundle();
                            ParentImg_Video dataObj;
                            if ((item.getBasicDatas().getVideos() != null) && (item.getBasicDatas().getVideos().size() > 0)) {
                                dataObj = appList.get(selectedListIndex).getBasicDatas().getVideos().get(0);
                                playVideo(((Video) dataObj).getVideoCode(), null);
                            } else if (item.getBasicDatas().getImgList() != null) {

                                if (item.getBasicDatas().getImgList().size() > 0) {
                                    b.putSerializable("imageUrl", item.getBasicDatas().getImgList());
                                    b.putString("imgName", null);
                                    // getinstance never stores "imgPos", and Bundle.getInt returns
                                    // 0 for a missing key, so fragments built by it always start
                                    // the gallery at image 0.
                                    b.putInt("imgpos", getArguments().getInt("imgPos"));
                                    s.putExtra("bundle", b);
                                } else {
                                    Image singleImg = new Image();
                                    singleImg.setImg(item.getBasicDatas().getPic());
                                    ArrayList<ParentImg_Video> imgs = new ArrayList<>();
                                    imgs.add(singleImg);
                                    b.putSerializable("imageUrl", imgs);
                                    b.putString("imgName", null);
                                    b.putInt("imgpos", getArguments().getInt("imgPos"));
                                    s.putExtra("bundle", b);

                                }
                                FragmentList.this.startActivity(s);
                                getActivity().overridePendingTransition(R.anim.test, 0);
                            } else {
                                activity.showHandler(activity.getString(R.string.noImageInDesign));
                            }

                        } else if (appList.get(selectedListIndex).getSettingDatas().getTarget_Action_ID() != 0) {
                            navigateToTargetAction(String.valueOf(appList.get(selectedListIndex).getSettingDatas().getTarget_Action_ID()), v);
                        } else if (!mControl.getTargetAction().contentEquals("0")) {
                            navigateToTargetAction(mControl.getTargetAction(), v);
                        } else if (mControl.getTargetAction().equalsIgnoreCase("0") && (appList.get(selectedListIndex).getSettingDatas().getTarget_Action_ID() == 0)) {

                        }


                    }
                }
            }
        };

        if (adapterv2 != null) {
            adapterv2.setOnItemClickListener(mItemClickListener);
        } else if (adapter != null) {
            adapter.setOnItemClickListener(mItemClickListener);
        }
        if (controlList != null)
            controlList.setmItemClickListener(mItemClickListener);
    }


    /**
     * Stores the target action and builds targetControl from the item's settings. The item's API
     * becomes the additional path, and its target action and module ID are copied only when they
     * are non-zero. It then tries each screen check in turn.
     */
    private void navigateToTargetAction(String targetAction, View v) {


        this.targetAction = targetAction;

        targetControl = new Control();


        if (appList.get(selectedListIndex).getSettingDatas() != null) {

            targetControl.setAdditionalPath(appList.get(selectedListIndex).getSettingDatas().getApi());
            if (appList.get(selectedListIndex).getSettingDatas().getTarget_Action_ID() > 0)
                targetControl.setTargetAction("" + appList.get(selectedListIndex).getSettingDatas().getTarget_Action_ID());
            String targetModuleID = String.valueOf(appList.get(selectedListIndex).getSettingDatas().getTarget_Module_ID());
            if ((targetModuleID != null) && (!targetModuleID.isEmpty()) && (!targetModuleID.equalsIgnoreCase("0")))
                targetControl.setModuleID(targetModuleID);
        }
        try {
            // With the field null, the next tick of the progress loop throws inside
            // setPrimarySeekBarProgressUpdate's try, which removes the handler callbacks and ends
            // the loop.
            if (currentSeekBar != null)
                currentSeekBar = null;

            // || stops at the first check that returns true, and each check that matches replaces
            // the fragment itself. The order is a precedence list: play button, favourite or
            // share, sub-department, pages, details, and so on down the chain. isListFragment
            // comes last and opens a nested list for any target action the earlier checks did not
            // take.
            if (isClickPlayBTN(v, selectedListIndex, null) || checkIFFavOrShare(selectedListIndex, v)
                    || isSubDeptFragment(selectedListIndex) || isPagesModule(selectedListIndex)
                    || isDetailsFragment(selectedListIndex, targetControl)
                    || isShopDetails(selectedListIndex) || isModuleVote(selectedListIndex)
                    || isModulePersonal(selectedListIndex)
                    || isFormGenertorModule(selectedListIndex)
                    || isMessageDetails(selectedListIndex) || isTalkDetails(selectedListIndex)
                    || isTwitterDisplay(selectedListIndex)
                    || !isListFragment(selectedListIndex)) {


            }
        } catch (CellNotFoundException e) {
            // Lookup failures in ModuleActionsController are shown to the user as a message, while
            // JSON errors from the PDF page path are only printed.
            activity.showHandler(e.toString());
        } catch (ActionNotFoundException e) {
            activity.showHandler(e.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Tab and tagged-button reloads start again at page 1 with onRefresh set, so the reply
     * replaces the list. The key sent is the control's varID, not the fragment's keyID.
     */
    private void getListForTabs(Control targetControl) {
        DataBack = false;
        onRefresh = true;
        current_page = 1;
        activity.serverConenctionHandler.getApplicationList(targetControl, enableKeyAndDept, current_page, targetControl.getVarID(), searchQuery, this);
    }

    /**
     * Matches module "13" when the control's target action is the Twitter display code, and opens
     * the item's share link with its title.
     */
    private boolean isTwitterDisplay(int pos) {
        boolean isTwitterList = false;

        if ((mControl.getmModuleID().equalsIgnoreCase("13")) && (mControl.getTargetAction().equalsIgnoreCase(Utils.TWITTER_DISPLAY))) {
            isTwitterList = true;
            activity.replaceCurrentFragment(FragmentViewHashTagAndMentionTwitter.getInstance(appList.get(pos).getBasicDatas().getLink_share(), appList.get(pos).getBasicDatas().getTitle()), true, true);
        }


        return isTwitterList;
    }


    /**
     * For module "9", the control's target action picks the screen: "9" opens
     * FragmentDetails_module_9_9 and "17" opens FragmentDetails_module_9_6, each built from the
     * item's settings and ID.
     */
    public boolean isModuleVote(int index) throws CellNotFoundException, ActionNotFoundException {
        boolean isModuleVote = false;

        if (mControl.getmModuleID().equalsIgnoreCase("9")) {
            if (mControl.getTargetAction().equalsIgnoreCase("9")) {
                isModuleVote = true;

                Control targetDetailsControl = new Control();

                ModuleActionsController.getControlDataDetails(mControl, targetDetailsControl, appList.get(index).getSettingDatas());
                activity.replaceCurrentFragment(FragmentDetails_module_9_9.getInstance(targetDetailsControl, appList.get(index).getBasicDatas().getID()), true, true);
            } else if (mControl.getTargetAction().equals("17")) {
                isModuleVote = true;
                Control targetDetailsControl = new Control();

                ModuleActionsController.getControlDataDetails(mControl, targetDetailsControl, appList.get(index).getSettingDatas());

                FragmentDetails_module_9_6 frag = FragmentDetails_module_9_6.getInstance(targetDetailsControl, appList.get(index).getBasicDatas().getID());

                activity.replaceCurrentFragment(frag, true, true);
            }
        }
        return isModuleVote;
    }

    /**
     * Target action "3" on an item that has sub-departments changes mControl itself, setting the
     * var query to "Depts_ID" and copying the additional path. It then opens a new FragmentList
     * keyed by the item's ID, under the CreatedNum tag.
     */
    @Override
    public boolean isSubDeptFragment(int pos) {
        boolean isSubDept = false;

        if (targetAction.equalsIgnoreCase("3")) {
            if (appList.get(pos).getSettingDatas().getHavesub()) {
                isSubDept = true;
                mControl.setVarQuery("Depts_ID");
                mControl.setAdditionalPath(targetControl.getAdditionalPath());
                activity.replaceCurrentFragment(FragmentList.getinstance(mControl, false, appList.get(pos).getBasicDatas().getID(), appList.get(pos).getBasicDatas().getTitle()), CreatedNum + "", true, true);
            }
        }
        return isSubDept;
    }

    /**
     * Action 9 and the page action codes from Utils are all handled by getFragmentInCaseModule_6;
     * any other target action returns false here.
     */
    private boolean isPagesModule(int pos) throws CellNotFoundException, ActionNotFoundException, JSONException {
        boolean isPagesfragment = false;


        if (targetAction.equalsIgnoreCase(String.valueOf(9))
                || targetAction.equalsIgnoreCase(String.valueOf(Utils.ACTION_OPEN_PDF))
                || targetAction.equalsIgnoreCase(String.valueOf(Utils.ACTION_OPEN_URL))
                || targetAction.equalsIgnoreCase(String.valueOf(Utils.ACTION_SHOW_WEB_VIEW_TEXT))
                || targetAction.equalsIgnoreCase(String.valueOf(Utils.ACTION_call_us))
                || targetAction.equalsIgnoreCase(String.valueOf(Utils.ACTION_FAQ))
                || targetAction.equalsIgnoreCase(String.valueOf(Utils.ACTION_MAPS))
                || targetAction.equalsIgnoreCase(String.valueOf(Utils.ACTION_contact_us))
                || targetAction.equalsIgnoreCase(String.valueOf(Utils.ACTION_about_us)))
            isPagesfragment = getFragmentInCaseModule_6(pos);

        return isPagesfragment;
    }

    /**
     * Module "31" with target action "33" opens the form generator, with the item's ID as the
     * "Form_ID" var query value.
     */
    private boolean isFormGenertorModule(int pos) throws CellNotFoundException, ActionNotFoundException {
        boolean isFormGeneratorModule = false;

        if (mControl.getmModuleID().equalsIgnoreCase("31")) {
            if (targetAction.equalsIgnoreCase("33")) {
                Control targetDetailsControl = new Control();

                ModuleActionsController.getControlDataDetails(mControl, targetDetailsControl, appList.get(pos).getSettingDatas());

                targetDetailsControl.setVarID(appList.get(pos).getBasicDatas().getID());
                targetDetailsControl.setVarQuery("Form_ID");
                activity.replaceCurrentFragment(FormGeneratorActivity.getInstance(targetDetailsControl, true), true, true);

                isFormGeneratorModule = true;
            }
        }
        return isFormGeneratorModule;
    }

    /**
     * Target action "6" always counts as handled; when no details fragment is produced, a "target
     * action not found" message is shown instead.
     */
    @Override
    public boolean isDetailsFragment(int pos, Control targetControl) throws CellNotFoundException, ActionNotFoundException {
        boolean isDetails = false;

        if (targetAction.equals("6")) {
            isDetails = true;


            Control targetDetailsControl = new Control();

            ModuleActionsController.getControlDataDetails(mControl, targetDetailsControl, appList.get(pos).getSettingDatas());
            targetDetailsControl.setAdditionalPath(targetControl.getAdditionalPath());

            Fragment frag = getSelectedDetailsFragment(targetDetailsControl, appList.get(pos).getBasicDatas().getID(), pos);
            if (frag != null)
                activity.replaceCurrentFragment(frag, true, true);
            else
                activity.showHandler(getResources().getString(R.string.targetactionnotfound));
        }
        return isDetails;
    }

    /**
     * Module "12" with target action "16" opens FragmentDetails_module_12, passing fromMenu and
     * the tapped item's ID.
     */
    public boolean isModulePersonal(int pos) throws CellNotFoundException, ActionNotFoundException {
        boolean isDetails = false;

        if (mControl.getmModuleID().equalsIgnoreCase("12")) {
            if (targetAction.equalsIgnoreCase("16")) {
                isDetails = true;


                Control targetDetailsControl = new Control();

                ModuleActionsController.getControlDataDetails(mControl, targetDetailsControl, appList.get(pos).getSettingDatas());
                targetDetailsControl.setAdditionalPath(targetControl.getAdditionalPath());
                activity.replaceCurrentFragment(FragmentDetails_module_12.getInstance(targetDetailsControl, appList.get(pos).getBasicDatas().getID(), fromMenu), true, true);
            }
        }
        return isDetails;
    }

    /**
     * Returns false only when the control's action ID equals its target action and targetAction is
     * "2". Example: action "2", target "2" and a tap with targetAction "2" give false, and nothing
     * opens. In every other case it opens a nested FragmentList for the item.
     */
    @Override
    public boolean isListFragment(int pos) throws CellNotFoundException, ActionNotFoundException {
        boolean isListFrag = false;

        if ((!mControl.getActionID().equals(mControl.getTargetAction())) || (!targetAction.equalsIgnoreCase(String.valueOf(2)))) {
            isListFrag = true;

            Control targetListControl = new Control();

            ModuleActionsController.getControlData(mControl, targetListControl, appList.get(pos).getSettingDatas());
            targetListControl.setAdditionalPath(targetControl.getAdditionalPath());
            activity.replaceCurrentFragment(FragmentList.getinstance(targetListControl, false, appList.get(pos).getBasicDatas().getID(), appList.get(pos).getBasicDatas().getTitle()), CreatedNum + "", true, true);
        }
        return isListFrag;
    }

    /**
     * The PDF action parses the content JSON's title string as an object whose "Json" array holds
     * the file: element 0's "PDF" and "Title". An empty array makes getJSONObject(0) throw
     * JSONException. URL and web-text actions open a web view. Any other page action goes through
     * getPagesSelectedFragment.
     */
    private boolean getFragmentInCaseModule_6(int selectedPos) throws CellNotFoundException, ActionNotFoundException, JSONException {

        boolean isFragmentHandled = false;
        if (targetAction.equalsIgnoreCase(String.valueOf(Utils.ACTION_OPEN_PDF))) {


            appList.get(selectedPos).getAdvancedDatas().getContentJson().setHeaderTitle(appList.get(selectedPos).getBasicDatas().getTitle());
            ContentJson title = appList.get(selectedPos).getAdvancedDatas().getContentJson();
            String contentJson = title.getTitle();

            JSONObject reader = new JSONObject(contentJson);
            JSONArray jsonArray = reader.getJSONArray("Json");


            activity.replaceCurrentFragment(FragmentViewPdf.getInstance(jsonArray.getJSONObject(0).getString("PDF"), jsonArray.getJSONObject(0).getString("Title"), false), true, true);

            isFragmentHandled = true;
        } else {
            Fragment fragment;


            if (targetAction.equalsIgnoreCase(String.valueOf(Utils.ACTION_OPEN_URL))) {
                // Aliases mControl, so the additional path set here stays on this fragment's
                // control; the same holds in the web-text branch.
                Control targetControl = mControl;

                targetControl.setAdditionalPath(appList.get(selectedPos).getSettingDatas().getApi());
                // Empty content makes the web view load the page itself from the control and item
                // ID, with action code "25"; otherwise the item's own content is shown.
                if (appList.get(selectedPos).getOthersData().getContent().isEmpty())
                    fragment = (FragmentWebView.getInstance(targetControl, appList.get(selectedPos).getBasicDatas().getID(), "", appList.get(selectedPos).getBasicDatas().getTitle(), "25"));
                else
                    fragment = (FragmentWebView.getInstance(appList.get(selectedPos).getOthersData().getContent(), appList.get(selectedPos).getBasicDatas().getTitle(), "25"));


            } else if (targetAction.equalsIgnoreCase(String.valueOf(Utils.ACTION_SHOW_WEB_VIEW_TEXT))) {
                Control targetControl = mControl;
                targetControl.setAdditionalPath(appList.get(selectedPos).getSettingDatas().getApi());

                // Same choice for the web-text action with code "26"; here a null content value is
                // also treated as empty.
                if ((appList.get(selectedPos).getOthersData().getContent() == null) || (appList.get(selectedPos).getOthersData().getContent().isEmpty()))
                    fragment = (FragmentWebView.getInstance(targetControl, appList.get(selectedPos).getBasicDatas().getID(), "", appList.get(selectedPos).getBasicDatas().getTitle(), "26"));
                else
                    fragment = (FragmentWebView.getInstance(appList.get(selectedPos).getOthersData().getContent(), appList.get(selectedPos).getBasicDatas().getTitle(), "26"));


            } else {

                Control targetDetailsControl = new Control();

                // The detail control takes the item's target action, and getPagesSelectedFragment
                // then picks the page type from its action ID.
                targetDetailsControl.setTargetAction("" + appList.get(selectedPos).getSettingDatas().getTarget_Action_ID());

                ModuleActionsController.getControlDataDetails(mControl, targetDetailsControl, appList.get(selectedPos).getSettingDatas());

                fragment = getPagesSelectedFragment(targetDetailsControl, selectedPos);

            }

            if (fragment != null) {
                activity.replaceCurrentFragment(fragment, true, true);
                isFragmentHandled = true;
            } else
                activity.showHandler(getResources().getString(R.string.targetactionnotfound));

        }

        return isFragmentHandled;
    }

    /**
     * Target action "6" opens product details only when the resolved control has a remaining cell
     * resource above 0; it still returns true when it opens nothing. The item itself is passed
     * along unless details are fetched from the server, in which case null is passed.
     */
    public boolean isDetailsProductFragment(int index) throws CellNotFoundException, ActionNotFoundException {
        boolean isDetails = false;

        if (targetAction.equals("6")) {
            isDetails = true;

            Control targetDetailsControl = new Control();

            ModuleActionsController.getControlData(mControl, targetDetailsControl, appList.get(index).getSettingDatas());

            if (targetDetailsControl.getRemineCellResource() > 0) {

                FragmentProductDetails frag;
                if (!mControl.isGetDataFromDetails()) {
                    frag = FragmentProductDetails.getInstance(targetDetailsControl, appList.get(index).getBasicDatas().getID(), fromMenu, mControl.isGetDataFromDetails(), appList.get(index));
                } else {
                    frag = FragmentProductDetails.getInstance(targetDetailsControl, appList.get(index).getBasicDatas().getID(), fromMenu, mControl.isGetDataFromDetails(), null);
                }


                if (frag != null)
                    activity.replaceCurrentFragment(frag, true, true);
                else
                    activity.showHandler(getResources().getString(R.string.targetactionnotfound));
            }
        }
        return isDetails;
    }

    /**
     * Target action "54" opens the shop details screen for the item's ID, using the list-style
     * control data.
     */
    private boolean isShopDetails(int pos) throws CellNotFoundException, ActionNotFoundException {
        boolean isShopFrag = false;

        if (targetAction.equalsIgnoreCase("54")) {
            isShopFrag = true;
            Control targetListControl = new Control();

            ModuleActionsController.getControlData(mControl, targetListControl, appList.get(pos).getSettingDatas());

            targetListControl.setAdditionalPath(targetControl.getAdditionalPath());
            activity.replaceCurrentFragment(FragmentShopDetailsV2.getInstance(targetListControl, appList.get(pos).getBasicDatas().getID(), false), true, true);
        }
        return isShopFrag;
    }


    /**
     * ====================
     * * Selected Destination *
     * ====================
     */
    private Fragment getPagesSelectedFragment(Control detailControl, int index) {
        // FAQ, about-us and call-us share Fragment_6_43; maps use MapFragment; action "27" uses
        // FragmentContactUS. Any other action ID returns null, and the caller then shows "target
        // action not found".
        Fragment mFragment = null;
        if (detailControl.getActionID().equalsIgnoreCase(String.valueOf(Utils.ACTION_FAQ)) || detailControl.getActionID().equalsIgnoreCase(String.valueOf(Utils.ACTION_about_us)) || detailControl.getActionID().equalsIgnoreCase(String.valueOf(Utils.ACTION_call_us)))
            mFragment = Fragment_6_43.getInstance(detailControl, appList.get(index).getAdvancedDatas().getContentJson());
        else if (detailControl.getActionID().equalsIgnoreCase(String.valueOf(Utils.ACTION_MAPS)))
            mFragment = MapFragment.getInstance(appList.get(index).getAdvancedDatas().getContentJson(), detailControl);
        else if (detailControl.getActionID().equalsIgnoreCase("27"))
            mFragment = FragmentContactUS.getInstance(detailControl, appList.get(index).getAdvancedDatas().getContentJson(), appList.get(selectedListIndex).getBasicDatas().getTitle());

        return mFragment;
    }

    /**
     * Passes the whole appList and the tapped index, so the details screen receives the full list
     * together with the selected position.
     */
    Fragment getSelectedDetailsFragment(Control detailControl, int keyID, int index) {
        return FragmentGeneralDetails.getInstance(detailControl, fromMenu, mControl.isGetDataFromDetails(), appList, index, keyID);
    }

    /**
     * Target action "51" opens the message details for the item's ID, using the detail-style
     * control data.
     */
    public boolean isMessageDetails(int index) throws CellNotFoundException, ActionNotFoundException {
        boolean isMessage = false;

        if (targetAction.equalsIgnoreCase("51")) {
            isMessage = true;
            Control targetListControl = new Control();

            ModuleActionsController.getControlDataDetails(mControl, targetListControl, appList.get(index).getSettingDatas());
            targetListControl.setAdditionalPath(targetControl.getAdditionalPath());
            activity.replaceCurrentFragment(FragmentMessageDetails.getInstance(targetListControl, appList.get(index).getBasicDatas().getID()), true, true);
        }
        return isMessage;
    }

    /**
     * Target action "18" opens FragmentDetailsModule_11 with the item's ID and title.
     */
    public boolean isTalkDetails(int index) throws CellNotFoundException, ActionNotFoundException {
        boolean isTalk = false;

        if (targetAction.equals("18")) {
            isTalk = true;
            Control targetListControl = new Control();

            ModuleActionsController.getControlDataDetails(mControl, targetListControl, appList.get(index).getSettingDatas());
            targetListControl.setAdditionalPath(targetControl.getAdditionalPath());
            activity.replaceCurrentFragment(FragmentDetailsModule_11.getInstance(targetListControl, appList.get(index).getBasicDatas().getID(), fromMenu, appList.get(index).getBasicDatas().getTitle()), true, true);
        }
        return isTalk;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is already true once a bind is requested, so a bind still pending at destroy
        // time is also unbound here.
        if (PlaySoundIsConnect) {
            getActivity().unbindService(mSoundServicesConnection);
            PlaySoundIsConnect = false;
        }
        menu_headerEntities = null;
        adapter = null;
    }

    /**
     * ===========
     * *Call Back*
     * =======
     */

    @Override
    public void dataBack(boolean done, String response) {
        // A failed request leaves the list as it was and only ends the loading state.
        if (done)
            parse(colorAndImgsController.getParseTag(), response);
        else
            handleBackData(false, null);
    }

    /**
     * The response is expected to be a JSON array of items. An item that fails to parse is
     * reported and skipped, and the rest are still shown. A response that is a JSON object is
     * passed to the login alert instead. A response that is neither is logged and ends the
     * loading state.
     */
    @Override
    public void parse(String tag, String response) {
        // Items are parsed one by one, each in its own try, so one bad element does not discard
        // the page.
        JSONArray jArr = new JSONArray();


        ArrayList<DataServer> dataServer = new ArrayList<>();

        try {
            jArr = new JSONArray(response);
            for (int i = 0; i < jArr.length(); i++) {
                try {
                    dataServer.add(DataServer.parse(jArr.getJSONObject(i)));
                } catch (JSONException e) {
                    activity.showHandler(e.toString());
                    e.printStackTrace();
                    Log.d("Exception", e.toString());
                    Log.d("Exception", e.toString());

                }
            }

            // Called even when every element failed, in which case it receives an empty list and
            // takes the "no data" path.
            handleBackData(true, dataServer);
        } catch (JSONException e) {
            Log.d("Exception", e.toString());


            try {

                // Parsing as a JSONObject only checks the shape; the raw response text is what
                // goes to the login alert.
                JSONObject subObj = new JSONObject(response);
                activity.showLoginAlert(response);


            } catch (JSONException e2) {


                e2.printStackTrace();
                handleBackData(false, null);
            }

        }

    }

    /**
     * One progress tick: it reads the played position and file length from the service and redraws
     * the seek bar. Any exception, including a null binder or seek bar, cancels every pending tick
     * on handler and stops the loop.
     */
    public void setPrimarySeekBarProgressUpdate() {
        try {
            final float currentMediaPosition = getCurrentMediaPos();
            int fileLength = getMediFileLenght();

            isPlaying();

            primarySeekBarProgressUpdater(true, currentMediaPosition, fileLength);
        } catch (Exception e) {
            handler.removeCallbacksAndMessages(null);
            e.printStackTrace();
        }
    }

    private void primarySeekBarProgressUpdater(boolean mediaPlayed, float currentPlayedPos, int mediaFileLengthInMilliseconds) {
        // Example: position 30000 of a 120000 ms file gives (30000 / 120000) × 100 = 25, so the
        // bar shows 25 percent.
        currentSeekBar.setProgress((int) (((float) currentPlayedPos / (float) mediaFileLengthInMilliseconds) * 100));

        if (mediaPlayed) {


            // A new runnable is created on each tick. All pending callbacks are removed before
            // posting, so only one tick is ever queued, 1000 ms ahead.
            notification = new Runnable() {
                @Override
                public void run() {
                    setPrimarySeekBarProgressUpdate();
                }
            };
            handler.removeCallbacks(notification);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(notification, 1000);
        }

        // The listener is attached again on every tick. Only drags made by the user seek.
        currentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The percentage becomes milliseconds in int arithmetic: progress 50 on a
                    // 120000 ms file seeks to 60000. The product stays in range only while length
                    // × 100 fits in an int.
                    int playPositionInMillisecconds = getMediFileLenght() * progress / 100;
                    seekToPos(playPositionInMillisecconds);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Acts only when the tapped view is the play button. It records the row. When not yet bound,
     * it binds with playMusic set, so onServiceConnected starts that row. Once bound, it plays the
     * row at once. When a seek bar is given, any running progress loop is cancelled and restarted
     * on that bar.
     */
    private boolean isClickPlayBTN(View v, int pos, SeekBar currentSeekBar) {
        boolean isClickPlayBTN = false;
        if (v.getId() == R.id.play_btn) {
            isClickPlayBTN = true;

            lastPlayedIndex = pos;

            if (!PlaySoundIsConnect) {
                PlaySoundIsConnect = true;
                playMusic = true;
                // Bind to LocalService
                Intent intent = new Intent(getActivity(), MPServices.class);
                getActivity().bindService(intent, mSoundServicesConnection, Context.BIND_AUTO_CREATE);

            } else if (playSoundServicesCallBack != null) {
                playSoundServicesCallBack.playFile(pos);
            }

            if (currentSeekBar != null) {
                try {
                    if (handler != null) {
                        handler.removeCallbacks(this.notification);
                        handler.removeCallbacksAndMessages(null);
                    }


                    // The parameter shadows the field of the same name, so this.currentSeekBar is
                    // what the progress loop later reads.
                    this.currentSeekBar = currentSeekBar;

                    setPrimarySeekBarProgressUpdate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isClickPlayBTN;
    }

    public int getMediFileLenght() {
        // Called without a null check; while the service is unbound this throws, and the callers'
        // try blocks catch it.
        return playSoundServicesCallBack.getMediaFileLenght();
    }

    public float getCurrentMediaPos() {
        // setPrimarySeekBarProgressUpdate uses this value as the played position when computing
        // the bar's percentage.
        return playSoundServicesCallBack.getDuration();
    }

    public boolean isPlaying() {

        return playSoundServicesCallBack.isPlaying();
    }

    public void seekToPos(int seekPos) {
        playSoundServicesCallBack.seekToPos(seekPos);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches the "playMusic" action that PlayMusicPos decodes; it is registered here and
        // removed in onPause.
        IntentFilter filter = new IntentFilter("playMusic");
        getActivity().registerReceiver(playMusicPos, filter);

        // Broadcasts missed while paused are made up here. The service's current track is marked
        // played if it is playing, and the last tapped row is cleared if it is a different track,
        // before adapterv2 is refreshed.
        if (playSoundServicesCallBack != null) {
            if (playSoundServicesCallBack.isPlaying())
                appList.get(playSoundServicesCallBack.getCurrentPlaying()).setPlayed(true);
            if (lastPlayedIndex != -1)
                if (lastPlayedIndex != playSoundServicesCallBack.getCurrentPlaying())
                    appList.get(lastPlayedIndex).setPlayed(false);

            if (adapterv2 != null)
                adapterv2.UpdateList(appList, playSoundServicesCallBack.getCurrentPlaying(), lastPlayedIndex);
        }
        // Restarts the progress loop that onPause stopped, but only when a bar, a handler and a
        // bound service are all present.
        if (playSoundServicesCallBack != null && currentSeekBar != null && handler != null)
            setPrimarySeekBarProgressUpdate();

        // The toolbar colours, floating button and page title are reapplied on every resume, since
        // another screen may have changed them.
        activity.changeToolBarBackGround(activity.myApp.getSelectedApp().getHeader(), activity.myApp.getSelectedApp().getStateBarColor(), activity.myApp.getSelectedApp().getTitle_Color());
        activity.showFloatingButton(true, true, activity.myApp.isStoreApp(), activity.myApp.isVisitor());
        activity.toggleBetweenStoreAndApps(false, false);
        activity.setPageTitle(mTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playMusicPos != null)
            activity.unregisterReceiver(playMusicPos);
        // Drops every pending seek bar tick so the loop does not run while the fragment is paused.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * A link containing "http" plays in VideoPlayerActivity; anything else, including null, goes
     * to the YouTube player as a video ID.
     */
    void playVideo(String link, String title) {
        if (link != null && link.contains("http")) {
            playNotYoutubeVideo(link, title);
        } else {
            playYoutubeVideo(link);
        }
    }

    void playNotYoutubeVideo(String link, String title) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtra("videourl", link);
        intent.putExtra("videotitle", title);
        // FLAG_ACTIVITY_NEW_TASK starts the player activity in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    void playYoutubeVideo(String link) {
        Intent intent = new Intent(getActivity(), YouTubePlayerActivity.class);
        // These extras are the keys YouTubePlayerActivity reads: the video ID, the default player
        // style, portrait-only orientation, audio UI and error handling.
        intent.putExtra("video_id", link);
        intent.putExtra("player_style", YouTubePlayer.PlayerStyle.DEFAULT);
        intent.putExtra("orientation", Orientation.ONLY_PORTRAIT);
        intent.putExtra("show_audio_ui", true);
        intent.putExtra("handle_error", true);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        // The menu is cleared and rebuilt on every prepare, so entries never pile up across calls.
        menu.clear();

        try {
            boolean isActionAlways;

            int size = menu_headerEntities.getMenuEntities().size();
            // Fewer than three entries are always shown in the toolbar, while three or more all go
            // to the overflow. Example: two entries show two icons, and three show none in the
            // toolbar.
            if (size < 3)
                isActionAlways = true;
            else
                isActionAlways = false;

            // menu items are added asynchronously once each icon has been loaded
            for (int i = 0; i < size; i++) {
                final int finalI = i;
                // Each entry's ID string is parsed into the menu item ID; onOptionsItemSelected
                // later matches items by comparing that ID as a string.
                final int itemID = Integer.parseInt(menu_headerEntities.getMenuEntities().get(finalI).getID());
                final boolean finalIsActionAlways = isActionAlways;
                // Items are added only when their icon finishes loading, so the order of entries
                // follows load completion, and an icon that never loads leaves its entry out.
                loadImgView.loadImageWithCallBack(menu_headerEntities.getMenuEntities().get(i).getImg(), new onGetBitmapURLCallBack() {
                    @Override
                    public void ongetBitmap(Bitmap b) {
                        if (finalIsActionAlways)
                            menu.add(0, itemID, 0, menu_headerEntities.getMenuEntities().get(finalI).getTitle()).setIcon(new BitmapDrawable(b)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                        else
                            menu.add(0, itemID, 0, menu_headerEntities.getMenuEntities().get(finalI).getTitle()).setIcon(new BitmapDrawable(b)).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                    }
                });
            }
        } catch (Exception e) {

        }



        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every entry is checked, so each entry whose ID matches the selected item acts; the
        // method always returns the superclass result.
        for (int i = 0; i < menu_headerEntities.getMenuEntities().size(); i++) {
            if (menu_headerEntities.getMenuEntities().get(i).getID().equalsIgnoreCase(String.valueOf(item.getItemId()))) {
                Action.HeaderEntity.MenuEntity menuEntity = menu_headerEntities.getMenuEntities().get(i);
                Control targetListControl = new Control();
                SettingData data = new SettingData();
                data.setTarget_Action_ID(menuEntity.getTarget_Action_ID());
                data.setTarget_Layout_ID(menuEntity.getTarget_Layout_ID());
                // tempControl aliases mControl, so the menu entry's target module ID is written
                // onto this fragment's control and stays there.
                Control tempControl = mControl;

                tempControl.setModuleID(menuEntity.getTarget_Module_ID());
                try {
                    ModuleActionsController.getControlData(tempControl, targetListControl, data);

                    targetListControl.setModuleID(menuEntity.getTarget_Module_ID());
                    targetListControl.setAdditionalPath(menuEntity.getApi());
                    // Layout type "0" opens the form full screen, "1" shows it as a dialog, and
                    // "2" toggles the side menu; other values do nothing.
                    switch (menu_headerEntities.getMenuEntities().get(i).getTarget_Layout_Type()) {
                        case "0": {
                            FormGeneratorActivity mFragment = FormGeneratorActivity.getInstance(targetListControl, true);
                            mFragment.isDialog(false);
                            activity.replaceCurrentFragment(mFragment, true, true);
                        }
                        break;
                        case "1":
                            showDialog(targetListControl);
                            break;
                        case "2":
                            //slide menu
                            showSideMenu(targetListControl);
                            break;
                        default:
                            break;
                    }
                } catch (CellNotFoundException e) {
                    e.printStackTrace();
                } catch (ActionNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the form as a DialogFragment through a new transaction, under the tag
     * "DialogFragment".
     */
    private void showDialog(Control targetListControl) {

        FormGeneratorActivity mFragment = FormGeneratorActivity.getInstance(targetListControl, false);
        mFragment.isDialog(true);

        mFragment.show(getFragmentManager().beginTransaction(), "DialogFragment");
    }

    private void showSideMenu(Control targetcontrol) {
        // Toggles the slide menu: the first call activates it for the given control, and the next
        // call deactivates it and clears its control.
        if (!activity.isSlideMenuActivated()) {
            activity.setFunctionalityOfSlideMenu(true, targetcontrol);
            activity.setIsSlideMenuActivated(true);
        } else {
            activity.setFunctionalityOfSlideMenu(false, null);
            activity.setIsSlideMenuActivated(false);
        }
    }

}
