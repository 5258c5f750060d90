/*
 * Holds a Control passed in as a parcelable argument. When getList is called, it asks the
 * activity's server handler for an application list for that control and registers itself as the
 * DataBackHandler that receives the reply. The layout view is built once and kept across view
 * recreation.
 */
package com.lormerex.roboApp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.observer.DataBackHandler;

public class Filtration_Fragment extends Fragment implements DataBackHandler {

    // Store instance variables
    ParentActivity activity;
    boolean isInflated;
    View v;
    Control mControl;
    private boolean DataBack;

    // newInstance constructor for creating fragment with arguments
    public static Filtration_Fragment newInstance(Control conrol) {
        Bundle args = new Bundle();
        args.putParcelable("Control", conrol);
        Filtration_Fragment fragment = new Filtration_Fragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mControl = getArguments().getParcelable("Control");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused. If it is still attached to a previous parent it is detached
        // first, since a view can have only one parent, and isInflated is cleared so later setup
        // treats it as not new.
        if (v == null) {
            v = inflater.inflate(R.layout.filter_drawer_layout, container, false);
            isInflated = true;
        } else if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
            isInflated = false;
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isInflated) {


        }
    }

    public void getList() {
        DataBack = false;
        // The activity is fetched here rather than in a lifecycle callback, so getList must run
        // while the fragment is attached.
        activity = (ParentActivity) getActivity();
        activity.serverConenctionHandler.getApplicationList(mControl, false, 0, 0, null, this);
    }

    @Override
    public void dataBack(boolean done, String response) {


    }

    @Override
    public void parse(String tag, String response) {

    }
}
