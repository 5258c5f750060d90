/*
 * Shows sponsor items in a horizontal RecyclerView and turns a tap on one into
 * BaseControl.handleClicks. newInstance packs the list, a position and the control entity into the
 * arguments bundle, and onCreate reads them back. onCreateView inflates the root view or reuses
 * it. onActivityCreated then finds the list, attaches the adapter and sets the tap listener, using
 * the fields filled by the earlier steps.
 */
package com.lormerex.roboApp.Controls.Sponsers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.Controls.BaseControl;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;

import java.io.Serializable;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SponsorFragment extends Fragment {


    public SponsorFragment() {
        // Required empty public constructor
    }

    View v;
    ParentActivity activity;
    RecyclerView listView;
    List<DataServer> dataServerList;
    int type, position;
    ControlEntity.ArrEntity actionControlEntity;

    public static SponsorFragment newInstance(List<DataServer> dataServerList, int pos, ControlEntity.ArrEntity mArrEntity) {
        Bundle args = new Bundle();
        // The list is cast to Serializable, so the list object passed in must implement it, or the
        // cast throws ClassCastException.
        args.putSerializable("dataservers", (Serializable) dataServerList);
        args.putInt("position", pos);
        args.putSerializable("controlEntity", mArrEntity);
        SponsorFragment fragment = new SponsorFragment();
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

        // The root view is kept across view recreation. On reuse it is first detached from its old
        // parent, because a view that still has a parent makes the container's addView throw.
        if (v == null) {
            v = inflater.inflate(R.layout.sub_dep_control, container, false);
        } else {
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (ParentActivity) getActivity();

        // This runs after onCreateView, so v is already set here.
        listView = (RecyclerView) v.findViewById(R.id.sub_tab);

        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        listView.setLayoutManager(llm);

        SponsorsAdapter sponsorAdapter = new SponsorsAdapter(activity, dataServerList);

        listView.setAdapter(sponsorAdapter);

        ((SponsorsAdapter) listView.getAdapter()).setmItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClickListener(int position, View v) {
                BaseControl.handleClicks(activity, actionControlEntity, dataServerList.get(position));
            }
        });
    }

}
