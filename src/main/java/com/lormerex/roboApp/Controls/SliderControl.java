/*
 * Shows a list of items as an auto-sliding ViewPager with a circle indicator, inflated into the
 * container given to finalView. finalView must run after the constructor and setters, because
 * renderData reads the entity's time, the list and the layout type. renderData also reads the view
 * that createView has just inflated. A tap on the pager sends the item on the page shown at that
 * moment to handleClicks.
 */
package com.lormerex.roboApp.Controls;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.modules.video.adapter.VideoPagerAdapterHandleChangeView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class SliderControl extends BaseControl {
    public static final int VIEW_ID = 2;

    public SliderControl(Activity mActivity, ControlEntity.ArrEntity mControlEntity) {
        activity = mActivity;
        controlEntity = mControlEntity;
    }

    @Override
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public void setDataServer(List<DataServer> dataServerList2) {
        dataServerList = dataServerList2;
    }

    @Override
    public void renderData() {

        // The entity's time string must be numeric, or parseInt throws. It goes to
        // ParentActivity.slidePager with the pager and the item count.
        int _time = Integer.parseInt(controlEntity.getTime());

        ViewPager mViewPager = (ViewPager) sliderView.findViewById(R.id.pager);
        ((ParentActivity) activity).slidePager(_time, mViewPager, dataServerList.size());

        CirclePageIndicator mIndicator = (CirclePageIndicator) sliderView.findViewById(R.id.indicator);

        // Each item's pic is added to its own image list before the adapter gets the list. Each
        // call of renderData repeats this add.
        for (int i = 0; i < dataServerList.size(); i++) {
            dataServerList
                    .get(i)
                    .getBasicDatas()
                    .addImgToList(dataServerList.get(i).getBasicDatas()
                            .getPic());
        }


        VideoPagerAdapterHandleChangeView vAdapter = new VideoPagerAdapterHandleChangeView(
                ((ParentActivity) activity).getSupportFragmentManager(),
                dataServerList, ((ParentActivity) activity).currentModuleId,
                layoutType, controlEntity);
        mViewPager.setAdapter(vAdapter);
        mIndicator.setViewPager(mViewPager);
    }

    View sliderView;

    @Override
    protected void createView(Activity activity, View containerView) {
        // attachToRoot is true, so inflate returns the container itself. The later findViewById
        // calls therefore search the whole container, not only the new layout.
        sliderView = activity.getLayoutInflater().inflate(R.layout.slider_view_control, (ViewGroup) containerView, true);
    }

    @Override
    public void finalView(View container) {
        createView(activity, container);
        renderData();
        final ViewPager pager = (ViewPager) sliderView.findViewById(R.id.pager);
        pager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // use the page shown at click time, not at setup time
                int selectedPage = pager.getCurrentItem();
                handleClicks(activity, controlEntity, dataServerList.get(selectedPage));
            }
        });
    }
}
