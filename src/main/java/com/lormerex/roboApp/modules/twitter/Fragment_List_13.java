/*
 * Shows a paged list of tweets in a RecyclerView with endless scrolling and pull-to-refresh.
 * getList asks the activity's server handler for one page, using current_page and searchQuery, and
 * the reply comes back through dataBack. parse turns the JSON array into DataServer items marked
 * with the Twitter view type, and handleBackData merges them into appList and pushes that list to
 * the TwitterAdapter. The DataBack flag is cleared when a request starts and set only after a
 * non-empty page, and it gates the scroll listener's onDataReady(true) call, so an empty page
 * stops further paging.
 */
package com.lormerex.roboApp.modules.twitter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.fragment.BaseModuleFragment;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.DataBackHandler;
import com.lormerex.roboApp.view.custom.WaveSwipeRefreshLayout;
import com.rockerhieu.rvadapter.endless.EndlessRecyclerViewAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Fragment_List_13 extends BaseModuleFragment implements DataBackHandler {

    TwitterAdapter adapter;

    /**
     * The Control goes in as a Parcelable under "control", with the flag under "enableKeyAndDept".
     */
    public static Fragment_List_13 getInstance(Control mControl, boolean enableKeyAndDept) {
        Fragment_List_13 frag = new Fragment_List_13();
        Bundle b = new Bundle();
        b.putParcelable("control", mControl);
        b.putBoolean("enableKeyAndDept", enableKeyAndDept);
        frag.setArguments(b);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in v and reused on later calls, after being detached from any
        // old parent, so the list keeps its state across back-stack trips.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_recycle_view, container, false);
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

    }

    @Override
    public void initView() {
        listView = (RecyclerView) v.findViewById(R.id.listView);

        // All four item animations run for 1000 ms.
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.getItemAnimator().setAddDuration(1000);
        listView.getItemAnimator().setChangeDuration(1000);
        listView.getItemAnimator().setMoveDuration(1000);
        listView.getItemAnimator().setRemoveDuration(1000);

        // Both setAdapter and setLayoutManger use listView, so it must be assigned above first.
        setAdapter();
        listView.setHasFixedSize(true);
        setLayoutManger();

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling asks for more only while DataBack is true, which is after a non-empty
                // page and before the next getList, so scrolling during a request or after an
                // empty page does nothing.
                if (endlessRecyclerViewAdapter != null && DataBack)
                    endlessRecyclerViewAdapter.onDataReady(true);
            }
        });

        WaveSwipeRefreshLayout mWaveSwipeRefreshLayout = (WaveSwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        mWaveSwipeRefreshLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        });
    }

    @Override
    public void setAdapter() {
        // TwitterAdapter holds appList by reference, and the endless adapter wraps it with this
        // fragment as its callback to add the loading row.
        adapter = new TwitterAdapter(activity, appList);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getActivity(), adapter, this);
        listView.setAdapter(endlessRecyclerViewAdapter);
    }

    @Override
    public void setLayoutManger() {
        // View type 2 gives a grid, 3 a vertical staggered grid, and any other value a plain list;
        // for example type 2 with getNumCol() of 3 lays tweets out in three columns.
        if (mColorImg.getRemineViewType() == 2) {
            mGridLayoutManger = new GridLayoutManager(getActivity(), mColorImg.getNumCol());
            listView.setLayoutManager(mGridLayoutManger);
        } else if (mColorImg.getRemineViewType() == 3) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(mColorImg.getNumCol(), StaggeredGridLayoutManager.VERTICAL);
            listView.setLayoutManager(layoutManager);

        } else {
            mLayoutManager = new LinearLayoutManager(getActivity());
            listView.setLayoutManager(mLayoutManager);
        }
    }

    @Override
    public void setAdapterItemClickHandle() {
    }

    /**
     * These three checks all return false, so no position here counts as a sub-department, details
     * or list item.
     */
    @Override
    public boolean isSubDeptFragment(int pos) {
        return false;
    }

    @Override
    public boolean isDetailsFragment(int pos, Control targetControl) {
        return false;
    }

    @Override
    public boolean isListFragment(int pos) {
        return false;
    }

    @Override
    public void getList() {
        // Cleared before the request so scrolling cannot ask for another page while this one is
        // pending.
        DataBack = false;
        // The reply is delivered to this fragment's dataBack.
        activity.serverConenctionHandler.getApplicationList(mControl, enableKeyAndDept, current_page, -1,
                searchQuery, this);
    }

    /**
     * Merges one parsed page. With done false it ends the loading row and the refresh spinner. An
     * empty page shows noData and stops paging. A non-empty page replaces appList after a refresh
     * or a first search query, and is appended otherwise.
     */
    private void handleBackData(boolean done, ArrayList<DataServer> newList) {

        if (done) {
            if (newList.size() > 0) {
                DataBack = true;
                // The first page is adopted as appList itself, not copied.
                if (appList == null)
                    appList = newList;
                else {

                    // A refresh replaces the contents in place and re-arms the endless adapter,
                    // which is what lets paging go on after an earlier empty page.
                    if (onRefresh) {
                        appList.clear();
                        appList.addAll(newList);
                        onRefresh = false;
                        if (endlessRecyclerViewAdapter != null)
                            endlessRecyclerViewAdapter.restartAppending();
                    } else if (onFirstSearchQuery) {
                        if (appList != null) {
                            appList.clear();
                            appList.addAll(newList);
                        } else {
                            appList = newList;
                        }

                        onFirstSearchQuery = false;
                    } else
                        appList.addAll(newList);
                }

                // The page counter moves on only after a non-empty page, for example from 1 to 2,
                // so a failed or empty reply leaves the next getList asking for the same page.
                current_page++;
                onItemsLoadComplete();
                // UpdateLis takes the list reference and redraws every row.
                adapter.UpdateLis(appList);
                if (endlessRecyclerViewAdapter != null)
                    endlessRecyclerViewAdapter.onDataReady(false);
            } else {
                // An empty page shows noData and leaves DataBack false, so scrolling no longer
                // asks for more until a refresh.
                activity.showHandler(getResources().getString(R.string.noData));
                DataBack = false;
                onItemsLoadComplete();
                if (endlessRecyclerViewAdapter != null)
                    endlessRecyclerViewAdapter.onDataReady(false);
            }
        } else {
            // On a failed request only the spinners are stopped, and appList and current_page stay
            // as they were.
            onItemsLoadComplete();
            if (endlessRecyclerViewAdapter != null)
                endlessRecyclerViewAdapter.onDataReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setSensorMoveState(false);
    }

    @Override
    public void dataBack(boolean done, String response) {
        // A failed request passes a null list, which handleBackData never reads in its failure
        // branch.
        if (done) {
            parse(null, response);
        } else {
            handleBackData(false, null);
        }
    }

    @Override
    public void parse(String tag, String response) {
        // The array starts empty, so a response that is not a JSON array shows the error and then
        // reaches handleBackData as an empty page, which shows noData.
        JSONArray jsonArray = new JSONArray();
        ArrayList<DataServer> dataServer = new ArrayList<>();

        try {
            jsonArray = new JSONArray(response);
        } catch (JSONException e) {
            activity.showHandler(e.toString());
            e.printStackTrace();
        }

        // A bad element is reported and skipped, and the rest of the page is still added.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                dataServer.add(DataServer.parse(jsonArray.getJSONObject(i)));
                // Marks the item just added for the Twitter view type, which
                // TwitterAdapter.getItemViewType reads to choose a layout.
                dataServer.get(dataServer.size() - 1).setTwitterViewType();
            } catch (JSONException e) {
                activity.showHandler(e.toString());
                e.printStackTrace();
            }
        }

        handleBackData(true, dataServer);
    }


}
