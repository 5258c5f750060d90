/*
 * Places a sponsor list in a container. It inflates a layout and, one second later, replaces the
 * layout's sponsors slot with a SponsorFragment built from the item list and the control entity.
 * The delayed step is skipped when the activity is already finishing, so no fragment transaction
 * starts then.
 */
package com.lormerex.roboApp.Controls.Sponsers;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lormerex.roboApp.Controls.BaseControl;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;

import java.util.List;

public class SponsorControl extends BaseControl {

    public static final int VIEW_ID = 4;
    /**
     * The setter stores this listener, but renderData does not pass it on. Taps on sponsors are
     * handled by SponsorFragment's own listener.
     */
    private ItemClickListener mItemClickListener;

    public SponsorControl(Activity mActivity, ControlEntity.ArrEntity mControlEntity) {
        activity = mActivity;
        controlEntity = mControlEntity;
    }

    @Override
    public void setLayoutType(int layoutid) {
        this.layoutType = layoutid;
    }

    @Override
    public void setDataServer(List<DataServer> dataServerList) {
        this.dataServerList = dataServerList;
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private View sponsorsView;
    private View tabView;

    @Override
    public void renderData() {
        LinearLayout container = (LinearLayout) sponsorsView.findViewById(R.id.sponsorContainer);
        FragmentTransaction ft = (((ParentActivity) activity).getSupportFragmentManager()).beginTransaction();
        SponsorFragment mFragment = SponsorFragment.newInstance(dataServerList, 0, controlEntity);
        // commitAllowingStateLoss lets the commit go through even after the activity's state was
        // saved. The cost is that the replacement can be lost if the state is later restored.
        ft.replace(R.id.sponsors, mFragment).commitAllowingStateLoss();
    }

    @Override
    protected void createView(Activity activity, View containerView) {
        sponsorsView = activity.getLayoutInflater().inflate(R.layout.sponser_control_view, (ViewGroup) containerView, true);
    }

    @Override
    public void finalView(View container) {
        createView(activity, container);
        // The Handler binds to the calling thread's looper, so finalView must run on a thread that
        // has one, normally the main thread.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                renderData();
            }
        }, 1000);
    }

}
