package com.lormerex.roboApp.Controls;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;

import java.util.List;

public class TitleControl extends BaseControl {
    public static final int VIEW_ID = 5;

    public TitleControl(Activity mActivity, ControlEntity.ArrEntity mControlEntity) {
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


    private View textView;

    @Override
    protected void renderData() {
        TextView tv = (TextView) textView.findViewById(R.id.textView);
        tv.setTextColor(activity.getResources().getColor(R.color.whiteColor));
        // The selected app's header value must be a color string Color.parseColor accepts, such as
        // "#RRGGBB". Otherwise it throws IllegalArgumentException.
        tv.setBackgroundColor(Color.parseColor(((ParentActivity) activity).myApp.getSelectedApp().getHeader()));
        tv.setTextSize(15);

        // A title is set only when the list has at least one item. With null or empty, the text
        // stays as the layout defines it.
        if (dataServerList != null) {
            if (dataServerList.size() > 0)
                tv.setText(dataServerList.get(0).getBasicDatas().getTitle());
        }

    }

    @Override
    protected void createView(Activity activity, View parentView) {
        // With attachToRoot false, inflate returns the new title view, so these params are applied
        // to it before it is added to the container.
        textView = activity.getLayoutInflater().inflate(R.layout.textview, (ViewGroup) parentView, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        ((ViewGroup) parentView).addView(textView);
    }

    @Override
    public void finalView(View container) {
        // createView must run before renderData, which reads textView.
        createView(activity, container);
        renderData();
    }
}
