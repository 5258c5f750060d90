/*
 * Shows a horizontal list of layout choices and applies the one tapped. The tap sends a theme
 * change to the server. On success it reloads the current action, then either shows
 * RefreshApplicationDialog and goes back (when opened from the menu) or pops the back stack
 * through FragmentMainChangeLayout. A one-element boolean array blocks further taps while requests
 * are pending, and every failure branch clears it and shows an error.
 */
package com.lormerex.roboApp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.dialog.RefreshApplicationDialog;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.menu.DeptViewsAdapter;
import com.lormerex.roboApp.model.Action;
import com.lormerex.roboApp.model.LayoutDesignV2;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.InsetDecoration;
import com.lormerex.roboApp.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class LayoutDetailsFragment extends Fragment {
    RecyclerView hListView;
    ParentActivity activity;
    /**
     * Layout entries from the arguments; they feed the adapter, the initial scroll and the id sent
     * on a tap.
     */
    private ArrayList<LayoutDesignV2.LayoutEntity> mList;
    boolean mFromMenu;
    String imageUrl;
    private ImageView imageView;

    /**
     * The list is cast to Serializable here, and onCreate casts it back to ArrayList, so callers
     * need to pass an ArrayList.
     */
    public static LayoutDetailsFragment newInstance(List<LayoutDesignV2.LayoutEntity> layoutList, String imgUrl, boolean fromMenu) {
        LayoutDetailsFragment fragment = new LayoutDetailsFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("list", (Serializable) layoutList);
        arg.putString("img", imgUrl);
        arg.putBoolean("from_menu", fromMenu);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            mList = (ArrayList<LayoutDesignV2.LayoutEntity>) args.getSerializable("list");
            imageUrl = args.getString("img");
            mFromMenu = args.getBoolean("from_menu");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_details_fragment, container, false);
        activity = (ParentActivity) getActivity();
        // The linear1 section is hidden when the screen is reached from the menu.
        if (mFromMenu) {
            v.findViewById(R.id.linear1).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.linear1).setVisibility(View.VISIBLE);
        }
        hListView = (RecyclerView) v.findViewById(R.id.hlistview);
        hListView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        hListView.addItemDecoration(new InsetDecoration(getActivity(), Utils.getDimenByName(5, getActivity()), Utils.getDimenByName(5, getActivity())));
        hListView.setLayoutManager(mLayoutManager);
        hListView.setAdapter(new DeptViewsAdapter(mList, getActivity(), 3));
        // A one-element array, so the anonymous listener can change it; captured locals must be
        // effectively final. While it is true, taps are ignored; both the success and every
        // failure path reset it to false.
        final boolean[] isClicked = {false};
        // Scrolls to each entry whose getSelected is "1". If several match, the scroll to the
        // highest such index is requested last.
        if (mList != null)
            for (int i = 0; i < mList.size(); i++)
                if (mList.get(i).getSelected().contentEquals("1")) {
                    hListView.smoothScrollToPosition(i);
                }

        ((DeptViewsAdapter) hListView.getAdapter()).setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClickListener(final int pos, View v) {

                if (!isClicked[0]) {
                    activity.playMediaForSelection();
                    activity.showProgress();
                    isClicked[0] = true;
                    if (mList != null) {
                        activity.setThemesChanged(true);
                        // The entry id is sent both as a string and through Integer.parseInt, so
                        // it must be a decimal number; "12" becomes 12. setThemesChanged(true) is
                        // called before the request.
                        activity.serverConenctionHandler.doChangeThemesTask(activity.currentModuleId, activity.currentActionID, activity.myApp.getAppID()
                                , "" + mList.get(pos).getID(), Integer.parseInt(mList.get(pos).getID()),
                                new ServerControl.creatorTaskCallBack() {
                                    @Override
                                    public void creatorTaskDone(boolean done) {
                                        if (done) {
                                            Action selectedAction = null;
                                            try {
                                                // getActionByActionID throws ActionNotFoundException
                                                // when the current action is not found; the catch
                                                // clears the tap guard and shows the exception text.
                                                selectedAction = activity.myApp.getSelectedModuleByModuleID(activity.currentModuleId).getActionByActionID(activity.currentActionID);
                                                activity.serverConenctionHandler.doChangeAction(activity.myApp.getAppID(), activity.myApp.getScreenResolution(),
                                                        activity.currentMainModuleID, selectedAction, new ServerControl.ChangeActionCallBack() {
                                                            @Override
                                                            public void changeAction(boolean done) {
                                                                // On failure, the guard is cleared before the error
                                                                // is shown, so the user can tap again.
                                                                if (!done) {
                                                                    isClicked[0] = false;
                                                                    activity.showHandler(activity.getString(R.string.error));
                                                                    activity.stopProgressError();
                                                                    return;
                                                                }
                                                                activity.showProgress();
                                                                activity.stopProgressOk();
                                                                isClicked[0] = false;
                                                                // From the menu, RefreshApplicationDialog is shown
                                                                // and onBackPressed is called. Otherwise,
                                                                // POP_BACK_STACK_INCLUSIVE pops every entry down to
                                                                // and including the one named after
                                                                // FragmentMainChangeLayout.
                                                                if (mFromMenu) {
                                                                    activity.replaceCurrentFragment(new RefreshApplicationDialog(), true, true);
                                                                    activity.onBackPressed();
                                                                } else
                                                                    activity.getSupportFragmentManager().popBackStack(FragmentMainChangeLayout.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

                                                                activity.stopProgressOk();

                                                            }
                                                        });


                                            } catch (ActionNotFoundException e) {
                                                isClicked[0] = false;
                                                activity.stopProgressError();
                                                activity.showHandler(e.toString());
                                            }

                                        } else {
                                            // The theme change failed, so the guard is cleared and
                                            // an error is shown.
                                            isClicked[0] = false;
                                            activity.showHandler(activity.getString(R.string.error));
                                            activity.stopProgressError();
                                        }
                                    }
                                });
                    }
                }
            }
        });
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
