/*
 * Lets the user preview and pick a header and title color pair for the selected app's menu, then
 * sends that choice to the server and refreshes the menu. onActivityCreated binds the views
 * through init, paints the preview with the app's current colors, and asks the server for the
 * color list that fills a horizontal RecyclerView. Tapping a list entry retints the toolbar and
 * preview and records its ID in mSelectedColorID. The activity's Done action sends mLayoutMenuID
 * with that ID, and on success doChangeMenu reloads the menu, rewrites the existing FragmentMenu's
 * arguments and pops back, with isClicked shared between these steps to gate repeated taps.
 */
package com.lormerex.roboApp.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.MenuController;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.menu.ColorsAdapter;
import com.lormerex.roboApp.menu.FragmentMenu;
import com.lormerex.roboApp.model.LayoutResult;
import com.lormerex.roboApp.model.MenuResult;
import com.lormerex.roboApp.model.MenuView;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.InsetDecoration;
import com.lormerex.roboApp.utils.Utils;

public class FragmentChangeColor extends Fragment {

    /**
     * Bundle key under which newInstance stores the layout menu ID that onCreate reads back into
     * mLayoutMenuID.
     */
    private static final String ARG_PARAM1 = "param1";

    View v;
    ParentActivity activity;
    ImageView icon, icon1, icon2, icon3;
    ImageButton rightArrowBtn, leftArrowBtn;
    TextView tvTest;
    /**
     * Target index for smoothScrollToPosition; it starts at 5 and the arrow buttons move it in
     * steps of five.
     */
    int position = 5;
    RelativeLayout testTtextLayoutout;
    RecyclerView listView;
    private boolean isClicked;

    /**
     * Layout menu ID sent with the chosen color on Done; it stays 0 when the fragment has no
     * arguments.
     */
    private int mLayoutMenuID;
    private LinearLayoutManager mLayoutManager;
    /**
     * Last layout and color result from the server; item clicks index its color list by adapter
     * position, so it must hold the same list the adapter shows.
     */
    private LayoutResult layoutDesign;
    private ColorValidation colorValidation;
    int headerColor;
    int titleColor;
    /**
     * ID of the last tapped color entry; it stays 0 until an entry is tapped, and that value is
     * what Done sends.
     */
    int mSelectedColorID;

    private String mParam2;

    public static FragmentChangeColor newInstance(int param1) {
        FragmentChangeColor fragment = new FragmentChangeColor();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);

        fragment.setArguments(args);
        return fragment;
    }

    public FragmentChangeColor() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mLayoutMenuID keeps its default of 0.
        if (getArguments() != null) {
            mLayoutMenuID = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_color_themes_v2, container, false);
        // The root is kept because init finds every child view through it; onActivityCreated runs
        // after this, so v is already set there.
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a ParentActivity, and activity has to be assigned before init, which
        // passes it to the adapter.
        activity = (ParentActivity) getActivity();
        // init comes first because the color setup and setViewsForColorTesting below touch the
        // views it binds.
        init();
        activity.setThemesChanged(true);
        activity.showFloatingButton(false, false, false, false);
        activity.setPageTitle(activity.getString(R.string.colorSelection));

        colorValidation = new ColorValidation();

        // Color.parseColor throws IllegalArgumentException on strings it cannot parse, so each
        // stored color is parsed only after ColorValidation accepts it, and white is used
        // otherwise.
        if (colorValidation.validate(activity.myApp.getSelectedApp().getHeader()))
            headerColor = Color.parseColor(activity.myApp.getSelectedApp().getHeader());
        else
            headerColor = Color.WHITE;
        if (colorValidation.validate(activity.myApp.getSelectedApp().getTitle_Color()))
            titleColor = Color.parseColor(activity.myApp.getSelectedApp().getTitle_Color());
        else
            titleColor = Color.WHITE;

        setViewsForColorTesting(headerColor, titleColor);

        // layoutDesign is stored even when null, but the list is filled and the Done text shown
        // only for a non-null result.
        activity.serverConenctionHandler.doLayoutAndColorTask(new ServerControl.LayoutDesignCallBack() {
            @Override
            public void returnLayoutDesign(LayoutResult layout) {
                layoutDesign = layout;
                if (layout != null) {
                    // Add data to the update list
                    ((ColorsAdapter) listView.getAdapter()).updateLis(layout.getColor());
                    activity.showDoneText(true);
                }
            }
        });

        rightArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the scroll target five items forward, for example from 5 to 10.
                position += 5;
                listView.smoothScrollToPosition(position);
            }
        });

        leftArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position -= 5;
                // Clamping keeps the target at the first item: from 5 it becomes 0, and from 0 the
                // step to -5 is pulled back to 0.
                if (position < 0) position = 0;
                listView.smoothScrollToPosition(position);
            }
        });

        ((ColorsAdapter) listView.getAdapter()).setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClickListener(int pos, View v) {
                // The entry's ID is recorded before validation, so a tap on an entry with invalid
                // colors still changes mSelectedColorID while the toolbar and preview keep their
                // previous colors.
                String color = layoutDesign.getColor().get(pos).getColor();
                String textColor = layoutDesign.getColor().get(pos).getTitleColor();
                mSelectedColorID = Integer.parseInt(layoutDesign.getColor().get(pos).getID());
                if (colorValidation.validate(color) && colorValidation.validate(textColor)) {
                    activity.changeToolBarBackGround(Color.parseColor(color), Color.parseColor(color), Color.parseColor(textColor));
                    setViewsForColorTesting(Color.parseColor(color), Color.parseColor(textColor));
                }
            }
        });
    }

    /**
     * Paints the preview: the test layout's background and the four icons take the header color,
     * the text takes the title color, and each of those five views plays the shake animation.
     */
    private void setViewsForColorTesting(int mBaseHeaderColor, int titleColor) {

        testTtextLayoutout.setBackgroundColor(mBaseHeaderColor);
        testTtextLayoutout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));

        // change icons ARGB filters to selected header color
        icon.setColorFilter(mBaseHeaderColor, PorterDuff.Mode.MULTIPLY);
        icon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));

        icon1.setColorFilter(mBaseHeaderColor, PorterDuff.Mode.MULTIPLY);
        icon1.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));

        icon2.setColorFilter(mBaseHeaderColor, PorterDuff.Mode.MULTIPLY);
        icon2.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));

        icon3.setColorFilter(mBaseHeaderColor, PorterDuff.Mode.MULTIPLY);
        icon3.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));

        tvTest.setTextColor(titleColor);
    }

    private void init() {
        icon = v.findViewById(R.id.icontest);
        icon1 = v.findViewById(R.id.icontest1);
        icon2 = v.findViewById(R.id.icontest2);
        icon3 = v.findViewById(R.id.icontest3);
        rightArrowBtn = v.findViewById(R.id.right_arrow);
        leftArrowBtn = v.findViewById(R.id.left_arrow);
        tvTest = v.findViewById(R.id.test_img);
        testTtextLayoutout = v.findViewById(R.id.test_view);
        listView = v.findViewById(R.id.list_color);

        // Add, change, move and remove animations each last 1000 ms.
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.getItemAnimator().setAddDuration(1000);
        listView.getItemAnimator().setChangeDuration(1000);
        listView.getItemAnimator().setMoveDuration(1000);
        listView.getItemAnimator().setRemoveDuration(1000);

        // The adapter starts with no data and is filled by updateLis once the server answers;
        // onActivityCreated attaches its click listener to this same adapter.
        listView.setAdapter(new ColorsAdapter(null, activity));
        listView.setHasFixedSize(true);
        // Horizontal so the arrow buttons scroll the colors sideways.
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        listView.addItemDecoration(new InsetDecoration(getActivity(), Utils.getDimenByName(10, getActivity()),
                Utils.getDimenByName(10, getActivity())));
        listView.setLayoutManager(mLayoutManager);
        // Re-arms the Done action each time the views are set up.
        isClicked = false;
        activity.handleOnDoneClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap sends a change request. isClicked is cleared in init and when
                // a request fails, so other taps are ignored.
                if (!isClicked) {
                    isClicked = true;
                    activity.playMediaForSelection();
                    activity.showProgress();
                    // Sends the layout menu ID together with the last tapped color ID.
                    activity.serverConenctionHandler.doChangeMenuThemesTask(mLayoutMenuID, mSelectedColorID, new ServerControl.creatorTaskCallBack() {
                        @Override
                        public void creatorTaskDone(boolean done) {
                            // On success the menu is flagged for update, the Done text is hidden
                            // and doChangeMenu continues while progress is still shown; on failure
                            // an error is shown and isClicked is cleared so Done can be tapped
                            // again.
                            if (done) {
                                FragmentMenu.updateMenuView = true;
                                activity.showProgress();
                                activity.showDoneText(false);
                                doChangeMenu();
                            } else {
                                activity.stopProgressError();
                                activity.showHandler(activity.getResources().getString(R.string.serverError));
                                isClicked = false;
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Fetches the selected app's menu for the screen resolution, then chains a header color
     * update; only after that does it read the menu version and apply the new menu view settings.
     */
    void doChangeMenu() {
        activity.serverConenctionHandler.doMenu(activity.myApp.getSelectedApp().getID(),
                activity.myApp.getScreenResolution(),
                null
                , new ServerControl.menuTaskDoneCallBack() {
                    @Override
                    public void doneMenu(boolean done, MenuResult menuResult) {
                        if (done) {
                            // A done flag with a null result is handled as a server error; in this
                            // branch and the failure branch below isClicked stays set, so Done
                            // ignores later taps.
                            if (menuResult == null) {
                                activity.stopProgressError();
                                activity.showHandler(activity.getResources().getString(R.string.serverError));
                            } else {
                                activity.serverConenctionHandler.doUpdateHeaderColor(new ServerControl.OperationDone() {
                                    @Override
                                    public void doAction(boolean doAction) {
                                        // The doAction flag is not checked, so these steps run
                                        // whatever value it carries.
                                        String menuVersionID = menuResult.getMenu().getMenu_Version_ID();
                                        MenuController menuController = new MenuController(activity);
                                        // The version ID string is parsed to an int to look up the
                                        // stored menu view, and the controller's data is cleared
                                        // after that lookup.
                                        MenuView menuView = menuController.getMenuView(Integer.parseInt(menuVersionID));
                                        menuController.clearData();

                                        if (menuView != null) {
                                            // Finds the menu fragment by its class name tag and
                                            // rewrites its arguments, namely the layout resources,
                                            // column count, grid and horizontal flags and icon, so
                                            // that it rebuilds with the new design when
                                            // updateMenuView is seen.
                                            FragmentMenu tempFragMenu = (FragmentMenu) activity.getSupportFragmentManager().findFragmentByTag(FragmentMenu.class.getName());
                                            tempFragMenu.getArguments().putInt("fragmentResource", Utils.getResourceIDByName(menuView.getFragmentResource(), activity));
                                            tempFragMenu.getArguments().putInt("listResource", Utils.getResourceIDByName(menuView.getListViewResource(), activity));
                                            tempFragMenu.getArguments().putInt("numCol", menuView.getNum_row());
                                            tempFragMenu.getArguments().putBoolean("isGrid", menuView.isIsgrid());
                                            tempFragMenu.getArguments().putBoolean("isHorz", menuView.isIshorz());
                                            tempFragMenu.getArguments().putParcelable("menuIcon", menuView.getMenuIcon());
                                            FragmentMenu.updateMenuView = true;
                                        }
                                        // The back stack is popped and progress ends as success
                                        // whether or not a menu view was found.
                                        activity.getSupportFragmentManager().popBackStack();
                                        activity.stopProgressOk();
                                        // isClicked is left set after success, so the Done action
                                        // stays inactive until init runs again.
                                        isClicked = true;
                                    }
                                });
                            }
                        } else {
                            activity.stopProgressError();
                            activity.showHandler(activity.getResources().getString(R.string.serverError));
                        }

                    }
                });
    }

    private void changeTestColor(String color) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
