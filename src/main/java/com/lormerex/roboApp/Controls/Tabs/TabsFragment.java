/*
 * Shows one tab's sub-entities in a horizontally scrolling two-row grid and turns a tap into a
 * control action. newInstance packs the whole DataServer list, the tab index and the control
 * entity into arguments, and onCreate reads them back. onActivityCreated then builds a TabsAdapter
 * for the DataServer at that index. A tap builds a DataServer that carries only the tapped
 * sub-entity's ID and passes it to BaseControl.handleClicks.
 */
package com.lormerex.roboApp.Controls.Tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.Controls.BaseControl;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.SettingData;
import com.lormerex.roboApp.observer.ItemClickListener;

import java.io.Serializable;
import java.util.List;

public class TabsFragment extends Fragment {


    View v;
    int position,type;
    List<DataServer> dataServerList;
    ParentActivity activity;
    RecyclerView listView;
    ControlEntity.ArrEntity actionControlEntity;
    public static TabsFragment newInstance(List<DataServer> dataServers, int position, ControlEntity.ArrEntity control) {
        Bundle args = new Bundle();
        // The cast needs the caller's list to be Serializable, otherwise it throws
        // ClassCastException.
        args.putSerializable("dataservers", (Serializable) dataServers);
        args.putInt("position",position);
        args.putSerializable("controlEntity", control);
        TabsFragment fragment = new TabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataServerList = (List<DataServer>) getArguments().getSerializable("dataservers");
            position = getArguments().getInt("position");
            actionControlEntity = (ControlEntity.ArrEntity) getArguments().getSerializable("controlEntity");

        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls. When it is reused, it is first detached from its
        // old parent, since adding a view to a second parent throws IllegalStateException.
        if (v == null) {
            v = inflater.inflate(R.layout.sub_dep_control, container, false);
        } else if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        return v;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (ParentActivity) getActivity();
        listView = (RecyclerView) v.findViewById(R.id.sub_tab);
        // With HORIZONTAL orientation the span count of 2 is the number of rows, so items fill two
        // rows and scroll sideways.
        GridLayoutManager gLL = new GridLayoutManager(activity, 2,GridLayoutManager.HORIZONTAL,false);
        listView.setLayoutManager(gLL);
        TabsAdapter tabsAdapter = new TabsAdapter(activity,dataServerList.get(position));
        listView.setAdapter(tabsAdapter);
        ((TabsAdapter)listView.getAdapter()).setmItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClickListener(int pos, View v) {

                // The clicked grid position indexes this tab's sub-entities. A sub-entity names no
                // target of its own, so it is handled with this control's settings and its own ID.
                DataServer subEntity = new DataServer();
                subEntity.setSettingDatas(new SettingData());
                // The sub-entity ID is stored as a string and must parse as an integer, otherwise
                // parseInt throws NumberFormatException.
                subEntity.getBasicDatas().setID(Integer.parseInt(dataServerList.get(position).getOthersData().getSubEntities().get(pos).getID()));
                BaseControl.handleClicks(activity,actionControlEntity,
                        subEntity);
            }
        });
    }

}
