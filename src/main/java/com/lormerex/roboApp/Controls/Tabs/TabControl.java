/*
 * Builds a tab bar for one control entity and shows the chosen tab's content in a fragment.
 * finalView calls createView, which inflates a layout picked by the layout ID, and then
 * renderData, which fills it from dataServerList, so setDataServer must come first. For ID "1" a
 * TabHost gets one tab per DataServer, and each tab change puts a TabsFragment for that index into
 * d_frame. Other IDs build a row of equal-width views whose taps go to mItemClickListener.
 */
package com.lormerex.roboApp.Controls.Tabs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.lormerex.roboApp.Controls.BaseControl;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;

import java.util.List;

public class TabControl extends BaseControl {

    public static final int VIEW_ID = 3;
    /**
     * Because inflate is called with attachToRoot true, it returns parentView itself, so later
     * findViewById calls search the whole parent.
     */
    private View tabView;

    /**
     * Only the weighted-row layout reads this, and taps there do nothing while it is null.
     */
    private ItemClickListener mItemClickListener;

    public TabControl(Activity activity, ControlEntity.ArrEntity arrEntity) {
        this.activity = activity;
        this.controlEntity = arrEntity;
    }

    @Override
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public void setDataServer(List<DataServer> dataServer) {
        this.dataServerList = dataServer;
    }

    public void setmItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * The weight sum equals the item count and each tab has weight 1, so with 4 items each tab
     * gets a quarter of the row's free width. Color.parseColor throws IllegalArgumentException for
     * a string it cannot parse.
     */
    private void renderDataForLayout2() {

        LinearLayout tabs = (LinearLayout) tabView.findViewById(R.id.tab_host);
        tabs.setWeightSum(dataServerList.size());
        for(int i =0;i<dataServerList.size();i++){
            LinearLayout l1 = new LinearLayout(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1f;
            params.gravity = Gravity.CENTER;
            l1.setLayoutParams(params);

            final TextView tv = new TextView(activity);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setText(dataServerList.get(i).getBasicDatas().getTitle());
            tv.setGravity(Gravity.CENTER);

            // The plain color is set first, and then a state list drawable built from both colors
            // is handed to Utils.setBackground for the same view.
            l1.setBackgroundColor(Color.parseColor(controlEntity.getSetting().getBgColor()));
            Utils.setBackground(TabControl.createStateListDrawable(Color.parseColor(controlEntity.getSetting().getBgColor()),
                    Color.parseColor(controlEntity.getSetting().getSelectedColor()),(ParentActivity) activity),l1);

            // The tag carries the DataServer because the listener always receives position 0 and
            // must read the item from the view.
            tv.setTag(dataServerList.get(i));

            l1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClickListener(0, tv);
                    }
                }
            });

             // A 2-pixel gray strip. It is added before the title and l1 keeps LinearLayout's
             // default horizontal orientation, so it sits at the tab's leading edge.
             LinearLayout divierLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(2,ViewGroup.LayoutParams.MATCH_PARENT);
            pp.gravity = Gravity.END;
            divierLayout.setLayoutParams(pp);

            TextView divier = new TextView(activity);
            divier.setLayoutParams(pp);
            divier.setBackgroundColor(Color.GRAY);
            divierLayout.addView(divier);
            l1.addView(divierLayout );

            l1.addView(tv);

            tabs.addView(l1);
        }
    }

    @Override
    public void renderData() {

        if (controlEntity.getLayout_ID().equalsIgnoreCase("1")) {
            final TabHost mTabLayout = (TabHost) tabView.findViewById(R.id.tab_host);
            // setup must run before addTab when a TabHost is found by ID rather than hosted by a
            // TabActivity.
            mTabLayout.setup();
            for (int i = 0; (dataServerList != null && i < dataServerList.size()
                    && mTabLayout.getTabWidget().getTabCount() <= dataServerList.size()); i++) {
                // Each tab's tag is its index as a string, and its content is a FakeContent
                // placeholder.
                TabHost.TabSpec mTabSpec = mTabLayout.newTabSpec(String.valueOf(i));
                mTabSpec.setContent(new FakeContent());
                mTabSpec.setIndicator(dataServerList.get(i).getBasicDatas().getTitle());
                mTabLayout.addTab(mTabSpec);
                if (controlEntity.getLayout_ID().equalsIgnoreCase("1")) {

                    ColorValidation mColorValidation = new ColorValidation();
                    // A tab is colored only when settings exist, the normal color is non-null and
                    // both colors pass ColorValidation. Otherwise it keeps the widget's default
                    // background.
                    if (controlEntity.getSetting() != null) {
                        String tabColor = controlEntity.getSetting().getBgColor(),
                                tabSelectedColor = controlEntity.getSetting().getSelectedColor();
                        if (tabColor != null && mColorValidation.validate(tabColor) && mColorValidation.validate(tabSelectedColor)) {

                            // View.setBackground exists from API 16, and older releases need
                            // setBackgroundDrawable.
                            if (Build.VERSION.SDK_INT >= 16) {
                                mTabLayout.getTabWidget().getChildAt(i).setBackground(createStateListDrawable(Color.parseColor(tabColor),
                                        Color.parseColor(tabSelectedColor), (ParentActivity) activity));
                            } else {
                                mTabLayout.getTabWidget().getChildAt(i).setBackgroundDrawable(createStateListDrawable(Color.parseColor(tabColor),
                                        Color.parseColor(tabSelectedColor), (ParentActivity) activity));
                            }
                        }
                    }
                }
            }
            // The first fragment is committed here because the change listener is attached only
            // afterwards, so selecting tab 0 never reaches it.
            if (dataServerList != null && dataServerList.size() > 0) {
                mTabLayout.setCurrentTab(0);
                FragmentTransaction ft = ((ParentActivity) activity).getSupportFragmentManager().beginTransaction();
                TabsFragment mFragment = TabsFragment.newInstance(dataServerList, mTabLayout.getCurrentTab(), controlEntity);
                ft.replace(R.id.d_frame, mFragment).commit();

            }
            // The index comes from getCurrentTab, and each change replaces whatever d_frame holds
            // with a new fragment.
            mTabLayout.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String s) {
                    FragmentTransaction ft = ((ParentActivity) activity).getSupportFragmentManager().beginTransaction();
                    TabsFragment mFragment = TabsFragment.newInstance(dataServerList, mTabLayout.getCurrentTab(), controlEntity);
                    ft.replace(R.id.d_frame, mFragment).commit();
                }
            });

        } else {
            renderDataForLayout2();
        }
    }

    @Override
    protected void createView(Activity activity, View parentView) {

        // This must run before renderData, which reads tabView. Any ID other than "1" inflates
        // tabs_view_control and ID "1" inflates tabs_view_control_layout_2.
        if (!controlEntity.getLayout_ID().equalsIgnoreCase("1")) {
            tabView = activity.getLayoutInflater().inflate(R.layout.tabs_view_control,
                    (ViewGroup) parentView, true);
        }
        if (controlEntity.getLayout_ID().equalsIgnoreCase("1")) {
            tabView = activity.getLayoutInflater().inflate(R.layout.tabs_view_control_layout_2,
                    (ViewGroup) parentView, true);
        }
    }

    /**
     * A StateListDrawable uses the first state set that matches, and the empty set matches every
     * state, so it must be added last. A tab that is selected and enabled but not focused matches
     * only the empty set and shows normalColor.
     */
    public static StateListDrawable createStateListDrawable(int normalColor, int selectedColor,ParentActivity mActivity) {

        StateListDrawable res = new StateListDrawable();
        res.setExitFadeDuration(400);

        res.addState(new int[]{android.R.attr.state_selected,
                        android.R.attr.state_enabled,
                        android.R.attr.state_focused},
                new ColorDrawable(selectedColor));
        res.addState(
                new int[]{},
                new ColorDrawable(normalColor));

        return res;
    }

    @Override
    public void finalView(View parentView) {
        createView(activity, parentView);
        renderData();
    }

    /**
     * TabHost needs content for every tab. This supplies a bare view with a 50 by 50 minimum size,
     * since the visible content is the fragment in d_frame.
     */
    private class FakeContent implements TabHost.TabContentFactory {

        public View createTabContent(String tag) {
            View fakeView = new View(activity.getApplicationContext());
            fakeView.setMinimumHeight(50);
            fakeView.setMinimumWidth(50);
            return (fakeView);
        }

    }

}
