/*
 * Shows a two-column grid of the store apps for one department ID given to newInstance. getData
 * asks the server for that ID's apps, and on success reads the list from the shared application
 * object into the adapter. Tapping an item records the position as the selected app, calls the
 * activity's registration, and loads that app's splash image. The loaded bitmap is then shown in
 * an ApplicationSplash and the activity's progress is stopped. isClicked and appIsSelected are
 * shared between taps and control whether a tap does anything.
 */
package com.lormerex.roboApp.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ApplicationSplash;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.ApplicationsListAdapter;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.interfaces.onGetBitmapURLCallBack;
import com.lormerex.roboApp.model.Application_Data;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.InsetDecoration;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.WaveSwipeRefreshLayout;

import java.util.ArrayList;

public class FragmentStoreDetails extends Fragment {

    /**
     * Bundle key for the department ID, written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private String mID;
    private MyApplication myApp;
    /**
     * Set while a tap is handled. It is also cleared before the splash image loads, and again in
     * the image callback.
     */
    private boolean appIsSelected;
    /**
     * Reset in onActivityCreated and set by the first tap. Nothing shown sets it back, so later
     * taps are ignored until onActivityCreated runs again.
     */
    private boolean isClicked;
    private ArrayList<Application_Data> mApplications;
    View v;
    ParentActivity activity;
    WaveSwipeRefreshLayout refreshLayout;
    ApplicationsListAdapter adapter;

    RecyclerView listView;
    private ArrayList<DataServer> items;

    public FragmentStoreDetails() {
    }

    public static FragmentStoreDetails newInstance(String param1) {
        FragmentStoreDetails fragment = new FragmentStoreDetails();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mID stays null, and getData then skips the request.
        if (getArguments() != null) {
            mID = getArguments().getString(ARG_PARAM1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_recycle_view, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (ParentActivity) getActivity();

        activity.showFloatingButton(false, false, false, false);
        activity.showHomeIcon(true);

        activity.showHomeIcon(false);

        // Cached for the click handler, which uses it to set the store mode and the selected
        // index.
        myApp = activity.myApp;
        initViews();
        getData();

        refreshLayout.setWaveColor(activity.getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Reset here, so a re-created view accepts one tap again.
        isClicked = false;
        ((ApplicationsListAdapter) listView.getAdapter()).setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClickListener(final int pos, View v) {

                if (!isClicked) {
                    isClicked = true;

                    if (!appIsSelected) {
                        appIsSelected = true;

                        myApp.setIsStoreApp(true);

                        System.gc();
                        activity.showProgress();
                        // Must be set before the splash image is requested, because getSelectedApp
                        // below reads the app at this index.
                        myApp.setApplicationSelectedIndex(pos);
                        activity.googleCloudeRegister();
                        appIsSelected = false;

                        // Loads the splash image at exact scale, with no memory or disk caching,
                        // and clears the target before loading.
                        DisplayImageOptions ops = new DisplayImageOptions.Builder()
                                .imageScaleType(ImageScaleType.EXACTLY)
                                .cacheInMemory(false)
                                .cacheOnDisc(false)
                                .resetViewBeforeLoading(true)
                                .build();

                        LoadImageView loadImageView = new LoadImageView(ops, getActivity());
                        loadImageView.loadImageWithCallBack(activity.myApp.getSelectedApp().getSplash(), new onGetBitmapURLCallBack() {
                            @Override
                            public void ongetBitmap(Bitmap bitmaps) {
                                // The splash dialog is built from the loaded bitmap, and the
                                // progress is stopped only after it is shown.
                                ApplicationSplash splash = new ApplicationSplash(activity, bitmaps);
                                splash.show();
                                activity.stopProgressOk();
                                appIsSelected = false;
                            }
                        });

                    }
                }
            }
        });
    }

    private void getData() {
        refreshLayout.setRefreshing(true);

        // When mID is null no request is made, but the refresh indicator is still switched on and
        // then off.
        if (mID != null)
            activity.serverConenctionHandler.doStoreApps(mID, new ServerControl.OperationDone() {
                @Override
                public void doAction(boolean doAction) {
                    if (doAction) {
                        // The callback only reports success; the apps themselves come from the
                        // application object's store app list.
                        mApplications = activity.myApp.getStoreAppList();
                        ((ApplicationsListAdapter) listView.getAdapter()).UpdateLis(mApplications);
                    }
                }
            });

        refreshLayout.setRefreshing(false);

    }

    private void initViews() {

        refreshLayout = (WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        if( activity.myApp.getSelectedApp() != null )
            refreshLayout.setWaveColor(Color.parseColor(activity.myApp.getSelectedApp().getHeader()));

        listView = (RecyclerView) v.findViewById(R.id.listView);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);

        items = new ArrayList<>();

        listView.addItemDecoration(new InsetDecoration(getActivity(), Utils.getDimenByName(5, getActivity()),
                Utils.getDimenByName(5, getActivity())));

        listView.setLayoutManager(layoutManager);
        // Items use the store_item layout and the list starts empty until UpdateLis is called.
        adapter = new ApplicationsListAdapter(activity, R.layout.store_item, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Each item is half the display height; for example, a 1920-pixel-tall display gives items
        // 960 pixels high.
        adapter.setHeight(display.getHeight() / 2);
        listView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores store mode, the home icon, the selection reset and the toolbar colors each time
        // the fragment resumes.
        activity.toggleBetweenStoreAndApps(false, true);

        activity.showHomeIcon(true);
        if( activity.myApp.getSelectedApp() != null )
            activity.myApp.setApplicationSelectedIndex(-1);

        int color = activity.getResources().getColor(R.color.colorPrimary);
        activity.changeToolBarBackGround(color, color, activity.getResources().getColor(R.color.whiteColor));
    }

}
