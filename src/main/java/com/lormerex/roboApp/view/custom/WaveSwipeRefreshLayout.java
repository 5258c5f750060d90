/*
 * Stand-in for the WaveSwipeRefreshLayout widget, written for this app from its callers (the
 * list screens); not a copy of that library.
 */
package com.lormerex.roboApp.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout of the lists: pulling the list down shows the refresh indicator, asks the
 * OnRefreshListener to reload, and the indicator keeps turning until setRefreshing(false). After
 * setWaveColor the indicator is a disc of that colour (the app's header colour) with a white arrow.
 * Built on the support library's SwipeRefreshLayout.
 */
public class WaveSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Told when the user pulls the list down to refresh it.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public WaveSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public WaveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Until this is called the indicator keeps the support library's colours.
     */
    public void setWaveColor(int color) {
        setProgressBackgroundColorSchemeColor(color);
        setColorSchemeColors(Color.WHITE);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }
}
