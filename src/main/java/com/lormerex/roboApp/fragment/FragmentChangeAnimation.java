/*
 * Lets the user choose the item animation for the current menu. It fetches the animation list from
 * the server and previews each choice on a copy of the menu, shown in a RecyclerView with the
 * menu's own layout. onActivityCreated starts the fetch and builds the recycler and its adapter at
 * once; initSpinner runs only from the fetch callback, and only after it does the confirm button
 * act. A successful submit sets FragmentMenu.updateMenu and pops this fragment off the back stack.
 */
package com.lormerex.roboApp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.ItemAnimationadapter;
import com.lormerex.roboApp.controller.MenuController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.menu.menuAdapter;
import com.lormerex.roboApp.model.AnimationList;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.model.MenuView;
import com.lormerex.roboApp.utils.AnimationControl;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FlipInTopXAnimator;

public class FragmentChangeAnimation extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    menuAdapter Adapter;
    private String mParam1;
    private String mParam2;
    ParentActivity activity;
    /**
     * Set on the first accepted tap; reset to false each time onActivityCreated runs.
     */
    private boolean isClicked;
    View v;
    RecyclerView itemsRecyclerView;
    int currentSelectedAnimator = 0;
    Spinner AnimationSpinner;
    private List<AnimationList> mAnimationList;
    LinearLayoutManager mLayoutManager;
    GridLayoutManager mGridLayoutManger;
    /**
     * Animation IDs parsed as integers, in the same order as mAnimationList, so one spinner
     * position indexes both lists.
     */
    private ArrayList<Integer> ids;
    private MenuResult menuResult;
    private MenuView menuView;

    /**
     * Puts both strings in the arguments bundle, so they survive fragment re-creation; onCreate
     * reads them back.
     */
    public static FragmentChangeAnimation newInstance(String param1, String param2) {
        FragmentChangeAnimation fragment = new FragmentChangeAnimation();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.animation_selection_layout, container, false);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (ParentActivity) getActivity();
        activity.setPageTitle(activity.getString(R.string.AnimationSelection));
        String colorInHex = activity.myApp.getSelectedApp().getHeader();
        ColorValidation colorValid = new ColorValidation();
        // Used as the button colour when the header string fails ColorValidation; only a validated
        // string goes to Color.parseColor.
        int currentColor = 1;
        if (colorValid.validate(colorInHex)) {
            currentColor = Color.parseColor(colorInHex);
        }
        v.findViewById(R.id.selectTheme).setBackgroundColor(currentColor);
        activity.showFloatingButton(false, false, false, false);
        activity.showStoreIcon(false);
        // The list arrives asynchronously. On null the spinner never gets an adapter, and the
        // confirm button does nothing until both are set.
        activity.serverConenctionHandler.getAnimationList(activity.myApp.getAppID(), new ServerControl.MenuAnimationCallBack() {
            @Override
            public void returnAnimationList(List<AnimationList> animationList) {
                if (animationList != null) {
                    mAnimationList = animationList;
                    ids = new ArrayList<Integer>();
                    for (int i = 0; i < mAnimationList.size(); i++) {
                        // A non-numeric ID throws NumberFormatException here, inside the server
                        // callback.
                        ids.add(Integer.valueOf(mAnimationList.get(i).getID()));
                    }
                    initSpinner();
                }

            }
        });
        currentSelectedAnimator = 0;
        itemsRecyclerView = (RecyclerView) v.findViewById(R.id.AnimationRecyclerView);
        // All four item animation durations are set to 500 ms, so the preview animations run at
        // the same speed.
        itemsRecyclerView.setItemAnimator(new FlipInTopXAnimator());
        itemsRecyclerView.getItemAnimator().setAddDuration(500);
        itemsRecyclerView.getItemAnimator().setRemoveDuration(500);
        itemsRecyclerView.getItemAnimator().setMoveDuration(500);
        itemsRecyclerView.getItemAnimator().setChangeDuration(500);
        MenuController menuController = new MenuController(activity);
        menuResult = activity.getCurrentMenu();
        // The menu version ID is parsed as an int to look up the menu's view settings. A grid menu
        // is shown with 2 columns, and any other menu as a vertical list.
        menuView = menuController.getMenuView(Integer.parseInt(menuResult.getMenu().getMenu_Version_ID()));
        if (menuView.isIsgrid()) SetupAdapter(true, 2);
        else SetupAdapter(false, 0);
        isClicked = false;

        v.findViewById(R.id.selectTheme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mAnimationList == null || AnimationSpinner == null) {
                    return;
                }
                if (!isClicked) {
                    isClicked = true;
                    activity.playMediaForSelection();
                    activity.showProgress();
                    // The spinner's adapter wraps this same list, so the selected position gives
                    // the ID of the animation shown.
                    String id = mAnimationList.get(AnimationSpinner.getSelectedItemPosition()).getID();
                    activity.serverConenctionHandler.doChangeAnimation(activity.myApp.getAppID(), (menuResult.getMenu().getMenu_Navigate_ID()), id, new ServerControl.changeAnimationCallBack() {
                        @Override
                        public void isSuccess(boolean isSeccess) {
                            if (isSeccess) {
                                // The static FragmentMenu.updateMenu flag is set before the
                                // fragment pops.
                                FragmentMenu.updateMenu = true;
                                activity.getSupportFragmentManager().popBackStack();

                                activity.stopProgressOk();

                            } else {
                                activity.stopProgressError();
                                activity.showHandler(activity.getString(R.string.error));
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Chooses a layout manager from the two flags. For example, SetupAdapter(true, 2) gives isGrid
     * true and isHorz false, which is a vertical grid with 2 columns. SetupAdapter always passes
     * isHorz false, so only the first and last branches are reached from here.
     */
    void setLayoutManger(boolean isGrid, boolean isHorz, int numCol) {
        if (isGrid && !isHorz) {
            mGridLayoutManger = new GridLayoutManager(activity, numCol);
            itemsRecyclerView.setLayoutManager(mGridLayoutManger);
        } else if (isGrid && isHorz) {
            //in case of horizontal list
            mGridLayoutManger = new GridLayoutManager(activity, numCol, LinearLayoutManager.HORIZONTAL, false);
            itemsRecyclerView.setLayoutManager(mGridLayoutManger);
        } else if (!isGrid && isHorz) {
            mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            itemsRecyclerView.setLayoutManager(mLayoutManager);
        } else {
            mLayoutManager = new LinearLayoutManager(activity);
            itemsRecyclerView.setLayoutManager(mLayoutManager);

        }
    }

    /**
     * Called from the fetch callback after mAnimationList and ids are filled; the listener depends
     * on both.
     */
    public void initSpinner() {
        ItemAnimationadapter HeaderAnimationAdapter = new ItemAnimationadapter(mAnimationList, activity);
        AnimationSpinner = (Spinner) v.findViewById(R.id.animspinner);
        AnimationSpinner.setAdapter(HeaderAnimationAdapter);
        AnimationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The animation ID at this position is passed to AnimationControl, not the
                // position itself, along with the recycler and its adapter.
                AnimationControl.changeAnimation(ids.get(pos), itemsRecyclerView, Adapter, activity, menuResult, true);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });

    }

    /**
     * Sets the layout manager, then binds a menuAdapter over the current menu's items. The adapter
     * uses the list layout resource looked up by name from menuView and the menu's icon setting,
     * then publishitems is called with 4.
     */
    public void SetupAdapter(boolean Grid, int column) {
        setLayoutManger(Grid, false, column);

        Adapter = new menuAdapter(activity, Utils.getResourceIDByName(menuView.getListViewResource(), activity), menuResult.getItems(), menuView.getMenuIcon());
        itemsRecyclerView.setAdapter(Adapter);
        Adapter.publishitems(4);

    }

}
