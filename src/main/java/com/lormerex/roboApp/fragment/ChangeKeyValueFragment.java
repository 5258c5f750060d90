package com.lormerex.roboApp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.lormerex.roboApp.MainActivity;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.ItemLayoutDesignPager;
import com.lormerex.roboApp.controller.ServerControl;
import com.lormerex.roboApp.model.Group;
import com.lormerex.roboApp.model.KeyLayout;
import com.lormerex.roboApp.model.KeyValue;
import com.lormerex.roboApp.modules.generalmodule.FragmentGeneralDetails;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.view.custom.ArabicButton;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ChangeKeyValueFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChangeKeyValueFragment extends Fragment {


    View v;
    ParentActivity activity;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private CirclePageIndicator indicator;

    private ViewPager pager;
    private Spinner spinner;
    private ArabicButton selectTheme;
    private KeyValue mKeyValue;
    private boolean isClicked;
    private boolean isInflated;

    int position = 5;
    int mSelectedGroup = 0;
    ImageButton leftArrowBtn, rightArrowBtn;

    /**
     * Both the module ID and the action ID go under ARG_PARAM2, so the Bundle ends up holding only
     * the action ID for that key.
     */
    public static ChangeKeyValueFragment newInstance(String mainModuleID, String moduleID , String actionID) {
        ChangeKeyValueFragment fragment = new ChangeKeyValueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, mainModuleID);
        args.putString(ARG_PARAM2, moduleID);
        args.putString(ARG_PARAM2, actionID);
        fragment.setArguments(args);
        return fragment;
    }

    public ChangeKeyValueFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_change_key_value, container, false);

        isInflated = true;
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isInflated is set only in onCreateView, so the activity setup and initView run only
        // after this fragment has inflated v.
        if (isInflated) {

            activity = (ParentActivity) getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).showDoneText(false);
            }
            activity.showFloatingButton(false, false, false, false);
            activity.setPageTitle(activity.getString(R.string.keyvalueinfo));
            initView();
        } else {
            isClicked = false;
        }
    }

    int pagerPadding = 15;

    void initView() {
        activity.setThemesChanged(true);
        spinner = (Spinner) v.findViewById(R.id.spinner);
        selectTheme = (ArabicButton) v.findViewById(R.id.selectTheme);
        ColorValidation colorValidation = new ColorValidation();

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // header colour is applied only after ColorValidation accepts it. Otherwise the button
        // keeps its layout background.
        if (colorValidation.validate(activity.myApp.getSelectedApp().getHeader()))
            selectTheme.setBackgroundColor(Color.parseColor(activity.myApp.getSelectedApp().getHeader()));

        pager = (ViewPager) v.findViewById(R.id.cell_pager);
        indicator = (CirclePageIndicator) v.findViewById(R.id.indicator);

        //default activity's theme is changed
        activity.setThemesChanged(true);
        // The result arrives through a callback. The spinner and pager stay empty until it
        // returns, and they stay empty for good if it returns null or after this screen is left.
        activity.serverConenctionHandler.getKeyAndValueLAyout(activity.myApp.getAppID(), activity.currentModuleId, new ServerControl.KeyAndValueCallBack() {
            @Override
            public void returnKeyAndValueLayout(KeyValue keyValue) {
                // This is assigned even when keyValue is null. The spinner listener below reads it
                // only once the adapter is set here, and the click listener waits for a non-null
                // value.
                mKeyValue = keyValue;
                if (keyValue != null && isAdded()) {
                    ArrayList<String> items = new ArrayList<>();

                    for (int i = 0; i < keyValue.getGroups().size(); i++)
                        items.add(keyValue.getGroups().get(i).getTitle());

                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(activity,
                            R.layout.animationnametxtlayout, items);


                    spinnerArrayAdapter.setDropDownViewResource(R.layout.animationnametxtlayout);


                    spinner.setAdapter(spinnerArrayAdapter);
                    // The spinner entries follow the order of getGroups(), so a spinner position
                    // is also an index into that list. The click handler depends on this to look
                    // up the group ID.
                    spinner.setSelection(0);

                    pager.setAdapter(new ItemLayoutDesignPager(getChildFragmentManager(), keyValue.getKeyLayouts()));
                    setClipingToPager();
                    indicator.setViewPager(pager);
                    indicator.setStrokeWidth(1);
                    // The radius is 4dp converted to pixels, e.g. 4 × density 3.0 = 12px.
                    indicator.setRadius(4 * getResources().getDisplayMetrics().density);
                }
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This moves the pager to the first index j whose layout ID is the layout the
                // selected group i shows now, and the loop stops at that match.
                for (int j = 0; j < mKeyValue.getKeyLayouts().size(); j++) {
                    if (mKeyValue.getKeyLayouts().get(j).getID() == mKeyValue.getGroups().get(i).getSelectedID()) {
                        pager.setCurrentItem(j);
                        break;
                    }
                }
                // mSelectedGroup is the spinner position, not a group ID. It is handed to
                // updateKeyValueView after a successful change.
                mSelectedGroup = i;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A tap sends a request only once the layouts have arrived and while no request is
        // pending; a failed request lets the next tap send again. Other taps only shake.
        isClicked = false;
        selectTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClicked && mKeyValue != null) {
                    isClicked = true;
                    activity.playMediaForSelection();
                    activity.showProgress();
                    // This is final so the callback can capture it. It is the ID of the layout
                    // that is showing when the tap happens.
                    final int layoutID = mKeyValue.getKeyLayouts().get(pager.getCurrentItem()).getID();
                    String groupID = "0";
                    // getSelectedItemPosition returns -1 when there is no selection, and then the
                    // group ID "0" is sent.
                    if (spinner.getSelectedItemPosition() >= 0)
                        groupID = String.valueOf(mKeyValue.getGroups().get(spinner.getSelectedItemPosition()).getID());
                    activity.serverConenctionHandler.doChangeKeyAndValue(activity.myApp.getAppID(), layoutID, groupID, activity.currentModuleId,
                            activity.getCurrentItemID(), new ServerControl.ChangeKeyAndValueCallBack() {
                                @Override
                                public void isSuccess(boolean issuccess) {
                                    if (issuccess) {
                                        activity.showHandler("Done");
                                        // The details fragment is looked up by the tag of the
                                        // back-stack entry under this screen (its class name, or
                                        // position + "Details" from the menu). It is updated
                                        // before popBackStack removes this screen.
                                        FragmentManager fm = activity.getSupportFragmentManager();
                                        FragmentGeneralDetails fragmentGeneralDetails = (FragmentGeneralDetails) fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName());
                                        fragmentGeneralDetails.updateKeyValueView(mSelectedGroup, layoutID);
                                        activity.getSupportFragmentManager().popBackStack();
                                        activity.stopProgressOk();
                                    } else {
                                        activity.stopProgressError();
                                        activity.showHandler(activity.getString(R.string.error));
                                        isClicked = false;
                                    }
                                }
                            });
                } else
                    selectTheme.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
            }
        });


    }

    public void setClipingToPager() {
        // With clipping off, the side padding shows the edges of the neighbouring pages. For
        // example, 15dp at density 2.0 gives 30px on each side.
        pager.setClipToPadding(false);
        int paddingLeftAndRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pagerPadding, getResources().getDisplayMetrics());
        pager.setPadding(paddingLeftAndRight, 0, paddingLeftAndRight, 0);
    }
}
