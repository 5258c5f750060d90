/*
 * Shows applications in a two-column grid with pull-to-refresh. The root view is kept across
 * onCreateView calls, and setup runs only when that view was freshly inflated. Only the local list
 * type gets an adapter, filled from MyApplication. Tapping an app records whether it is a store
 * app and its index, registers with Google Cloud, loads the app's splash bitmap and shows the
 * splash dialog. Cancelling that dialog cancels every queued Volley request and resets the
 * selection and the toolbar. onResume restores the list's toolbar state, dismisses the splash and
 * clears the selection.
 */
package com.lormerex.roboApp.applist;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ApplicationSplash;
import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.ApplicationsListAdapter;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.interfaces.onGetBitmapURLCallBack;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.InsetDecoration;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.WaveSwipeRefreshLayout;

/**
 * Shows the list of applications in a grid
 * {@link android.support.v7.widget.RecyclerView}.
 */
public class FragmentApplicationList extends Fragment {

    /**
     * Values given to getInstance and read back in onActivityCreated; initView only sets an
     * adapter for LOCALAPPLIST.
     */
    public static final int STOREAPPLIST = 0;
    public static final int LOCALAPPLIST = 1;
    static int numOfGridCol = 2;
    static int gapWidth = 20;
    View v;
    /**
     * True only when this pass of onCreateView inflated a new view. A reused view already has its
     * adapter and listeners, so setup is skipped for it.
     */
    boolean isInflated = false;
    RecyclerView listView;
    GridLayoutManager mGridLayoutManger;
    /**
     * Short guard against re-entry inside the tap handler; it is cleared again within the same
     * tap.
     */
    boolean appIsSelected = false;
    MainActivity activity;
    MyApplication myApp;
    private int typeOFAppList;
    /**
     * Blocks further taps once one is accepted. It is released only by cancelling the splash, by a
     * missing network, or by onResume.
     */
    private boolean isClicked;

    public FragmentApplicationList() {
    }

    public static FragmentApplicationList getInstance(int typeOfAppList) {

        FragmentApplicationList frag = new FragmentApplicationList();
        Bundle b = new Bundle();
        // The key must match the one read in onActivityCreated, otherwise getInt returns 0, which
        // is STOREAPPLIST.
        b.putInt("typeOfAppList", typeOfAppList);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The view is reused. It must first be detached from its old parent, because adding a view
        // that already has a parent throws IllegalStateException.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_recycle_view,
                    container, false);
            isInflated = true;
        } else {
            isInflated = false;
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);
        }

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isInflated) {
            // The hosting activity must be a MainActivity, or this cast throws.
            activity = (MainActivity) getActivity();
            activity.toggleToolbars(1);

            typeOFAppList = getArguments().getInt("typeOfAppList");
            activity.setPageTitle(getResources().getString(R.string.applist));
            activity.toggleBetweenStoreAndApps(false, true);

            myApp = (MyApplication) activity.getApplication();
            // -1 clears any earlier selection before the list is shown.
            myApp.setApplicationSelectedIndex(-1);
            activity.showStoreIcon(true);

            if (activity.myApp.getSelectedApp() != null)
                activity.myApp.setApplicationSelectedIndex(-1);

            initView();
        }
    }

    void initView() {
        listView = (RecyclerView) v.findViewById(R.id.listView);
        // For STOREAPPLIST no adapter is set here, so the click listener further down is skipped.
        if (typeOFAppList == FragmentApplicationList.LOCALAPPLIST) {
            listView.setAdapter(new ApplicationsListAdapter(getActivity(),
                    R.layout.store_item, myApp.getApplicationList()));
        }

        mGridLayoutManger = new GridLayoutManager(getActivity(), numOfGridCol);
        listView.setLayoutManager(mGridLayoutManger);
        listView.setItemAnimator(new DefaultItemAnimator());
        // Both insets come from getDimenByName(5).
        listView.addItemDecoration(new InsetDecoration(getActivity(),
                Utils.getDimenByName(5, getActivity()), Utils.getDimenByName(5,
                getActivity())));

        listView.setHasFixedSize(true);
        ((WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout)).setWaveColor(activity.getResources().getColor(R.color.colorPrimary));

        ((WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing reloads nothing; it only ends the wave animation.
                refreshItems();
            }
        });

        isClicked = false;
        if (listView.getAdapter() != null)
        ((ApplicationsListAdapter) listView.getAdapter())
                .setOnItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemClickListener(final int pos,
                                                    View v) {
                        // Only the first tap goes through until isClicked is released again.
                        if (!isClicked) {
                            isClicked = true;
                            if (!appIsSelected) {
                                appIsSelected = true;
                                if (typeOFAppList == FragmentApplicationList.LOCALAPPLIST)
                                    myApp.setIsStoreApp(false);
                                else
                                    myApp.setIsStoreApp(true);
                                System.gc();
                                activity.showProgress();

                                // The index is set before getSelectedApp is called below, where
                                // the splash image of that app is read.
                                myApp.setApplicationSelectedIndex(pos);
                                activity.googleCloudeRegister();
                                // Released straight away, so appIsSelected only guards this block;
                                // isClicked is the guard that lasts until the splash ends.
                                appIsSelected = false;

                                activity.showProgressWithBackground();
                                // The splash bitmap is neither cached in memory nor on disk.
                                DisplayImageOptions ops = new DisplayImageOptions.Builder()
                                        .imageScaleType(ImageScaleType.EXACTLY)
                                        .cacheInMemory(false).cacheOnDisc(false)
                                        .resetViewBeforeLoading(true).build();
                                LoadImageView loadImageView = new LoadImageView(
                                        ops, getActivity());
                                loadImageView.loadImageWithCallBack(
                                        activity.myApp.getSelectedApp()
                                                .getSplash(),
                                        new onGetBitmapURLCallBack() {
                                            @Override
                                            public void ongetBitmap(Bitmap b) {
                                                // The network is checked only after the bitmap
                                                // arrives. Without a connection, a message is shown
                                                // and taps are allowed again.
                                                if (Utils.isNetworkConnected()) {

                                                    ApplicationSplash splash = ApplicationSplash.getInstance
                                                            (activity, b);
                                                    // The dialog is shown only while the activity is not
                                                    // finishing, since showing a dialog on a closing
                                                    // activity can fail.
                                                    if (!activity.isFinishing())
                                                        splash.show();
                                                    splash.setOnCancelListener(new DialogInterface
                                                            .OnCancelListener() {
                                                        @Override
                                                        public void onCancel(
                                                                DialogInterface dialog) {
                                                            // The filter accepts every request, so all pending
                                                            // requests in the app's shared queue are cancelled,
                                                            // not just this app's.
                                                            activity.myApp.getRequestQueue()
                                                                    .cancelAll(new RequestQueue
                                                                            .RequestFilter() {
                                                                        @Override
                                                                        public boolean apply(Request<?> request) {
                                                                            return true;
                                                                        }
                                                                    });

                                                            if (activity.myApp
                                                                    .getSelectedApp() != null)
                                                                activity.myApp
                                                                        .setApplicationSelectedIndex(-1);
                                                            // Toolbar colours go back to the primary colour with
                                                            // white as the third argument, the same values
                                                            // onResume uses.
                                                            int tbColor = activity.getResources().getColor
                                                                    (R.color.colorPrimary);
                                                            activity.changeToolBarBackGround(tbColor, tbColor,
                                                                    activity.getResources().getColor
                                                                            (R.color.whiteColor));
                                                            isClicked = false;
                                                        }
                                                    });
                                                } else {
                                                    activity.showHandler(activity.getString(R.string
                                                            .internetProblem));
                                                    isClicked = false;
                                                }
                                                // Progress stops on both branches. On success
                                                // isClicked stays true while the splash is up.
                                                activity.stopProgressOk();
                                                appIsSelected = false;
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    void refreshItems() {
        onItemsLoadComplete();
    }

    /**
     * Update UI widgets once data is loaded.
     */
    void onItemsLoadComplete() {
        // Stop refresh animation
        ((WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
    }

    @TargetApi(23)
    @Override
    public void onResume() {
        super.onResume();

        activity.setPageTitle(getResources().getString(R.string.applist));
        activity.toggleToolbars(1);

        // Any splash dialog still open is dismissed when the list comes back to the front.
        if (ApplicationSplash.getInstance(activity, null) != null)
            ApplicationSplash.getInstance(activity, null).dismiss();

        // Sensor movement, the refresh button and the floating buttons are turned off while the
        // list is showing.
        activity.setSensorMoveState(false);
        activity.setRefreshBTNVis(false);
        activity.showStoreIcon(true);

        activity.showFloatingButton(false, false, false, false);
        if (activity.myApp.getSelectedApp() != null)
            activity.myApp.setApplicationSelectedIndex(-1);
        int tbColor = activity.getResources().getColor(R.color.colorPrimary);
        activity.changeToolBarBackGround(tbColor, tbColor,
                activity.getResources().getColor(R.color.whiteColor));
        // Taps are accepted again after returning to the list, even if the splash was never
        // cancelled.
        isClicked = false;
    }

}
