/*
 * Shows a vertical list of store departments fetched from the server, and opens a department's
 * details when a row is tapped. When the host activity is ready, it sets the activity's toolbar
 * and icons for store mode, builds the list in initViews, and then requests the data in getData.
 * Pull-to-refresh runs getData again. Each result replaces both mStoreResult and the items list
 * before the adapter is updated. The tap handler looks up the department in mStoreResult by
 * adapter position, so both must hold the same order.
 */
package com.lormerex.roboApp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.StoreAdapter;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.StoreResult;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.InsetDecoration;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.WaveSwipeRefreshLayout;

import java.util.ArrayList;

public class FragmentStore extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ParentActivity activity;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private String mAction = "207"; //get store departments Action is 207
    private String mMainMoudle = "8"; //get store departments MainModule is 8
    View v;
    private WaveSwipeRefreshLayout refreshLayout;
    RecyclerView listView;
    /**
     * Holds the last non-null server result and stays null until the first one arrives; the row
     * tap handler indexes its department list by position.
     */
    StoreResult mStoreResult;
    StoreAdapter adapter;
    /**
     * Holds a copy of the departments list. Each result clears and refills it, so a refresh
     * replaces the rows instead of appending to them.
     */
    ArrayList<DataServer> items;
    ColorAndImg colorAndImg;

    public FragmentStore() {
    }

    /**
     * Passes the parameters as fragment arguments, so they are restored when the framework
     * re-creates the fragment through the empty constructor.
     */
    public static FragmentStore newInstance(String param1, String param2) {
        FragmentStore fragment = new FragmentStore();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the fragment is built with the plain constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in v so initViews can find the refresh layout and list after the activity is
        // created.
        v = inflater.inflate(R.layout.fragment_recycle_view, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assumes the host is a ParentActivity; any other host fails with a ClassCastException
        // here.
        activity = (ParentActivity) getActivity();

        activity.showFloatingButton(false, false, false, false);

        activity.showStoreIcon(false);
        activity.myApp.setIsStoreApp(true);
        activity.toggleBetweenStoreAndApps(false, true);

        activity.showHomeIcon(true);
        // The selection index is reset to -1 only when an app is currently selected; otherwise it
        // is left as it is.
        if( activity.myApp.getSelectedApp() != null )
            activity.myApp.setApplicationSelectedIndex(-1);
        int color = activity.getResources().getColor(R.color.colorPrimary);
        activity.changeToolBarBackGround(color, color, activity.getResources().getColor(R.color.whiteColor));

        // initViews must run first, because getData uses refreshLayout, items and the list's
        // adapter, which are only set up there.
        initViews();
        getData();

        // Runs after initViews, so it replaces any header color set there and the wave always ends
        // up in the primary color.
        refreshLayout.setWaveColor(activity.getResources().getColor(R.color.colorPrimary));

        refreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        ((StoreAdapter) listView.getAdapter()).setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClickListener(int pos, View v) {

                // The tapped position indexes mStoreResult's department list; this matches the
                // rows because items is copied from that list in the same order.
                activity.replaceCurrentFragment(FragmentStoreDetails.newInstance(mStoreResult.getDepts_List().get(pos).getID())
                        , true, true);

            }
        });
    }

    private void getData() {
        refreshLayout.setRefreshing(true);

        activity.serverConenctionHandler.doStore(mMainMoudle, mAction, new ServerControl.StoreResultCallBack() {
            @Override
            public void returnStoreResult(StoreResult storeResult) {
                // A null result leaves the previous rows and mStoreResult untouched.
                if (storeResult != null) {
                    mStoreResult = storeResult;
                    items.clear();
                    for (int i = 0; i < mStoreResult.getDepts_List().size(); i++) {
                        items.add(mStoreResult.getDepts_List().get(i));
                    }
                    ((StoreAdapter) listView.getAdapter()).updateList(items);
                }
            }
        });

        // This runs as soon as doStore returns, whether or not the result callback has run yet:
        // doOuterRequest shows its own progress, and a failed request never calls back.
        refreshLayout.setRefreshing(false);


    }

    private void initViews() {

        refreshLayout = (WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        if( activity.myApp.getSelectedApp() != null )
            refreshLayout.setWaveColor(Color.parseColor(activity.myApp.getSelectedApp().getHeader()));

        listView = (RecyclerView) v.findViewById(R.id.listView);

        // Created here and only cleared in getData's callback, so it must exist before the first
        // request returns.
        items = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        // Adds an inset decoration to every row, with the same dimension passed for both sides.
        listView.addItemDecoration(new InsetDecoration(getActivity(), Utils.getDimenByName(1, getActivity()),
                Utils.getDimenByName(1, getActivity())));

        listView.setLayoutManager(layoutManager);
        // Starts with no data; rows appear only once getData's callback calls updateList.
        adapter = new StoreAdapter(activity, null, null);
        adapter.setIsHideTitle(true);
        listView.setAdapter(adapter);

    }

    /**
     * Forwards the URI only while a listener is attached; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements the interface, so onButtonPressed is a
        // no-op otherwise.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops calling back into an activity it is no longer
        // attached to.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the selection reset and toolbar colors again each time the fragment resumes, not
        // only when it is first created.
        if( activity.myApp.getSelectedApp() != null )
            activity.myApp.setApplicationSelectedIndex(-1);

        int color = activity.getResources().getColor(R.color.colorPrimary);
        activity.changeToolBarBackGround(color, color, activity.getResources().getColor(R.color.whiteColor));
    }

    /**
     * Callback that a host activity implements to receive the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
