/*
 * Supplies cover-flow items from a list of MenuViews. Each item is a RelativeLayout holding a
 * full-size image with a centred progress bar on top. getCoverFlowItem reuses the view it is
 * given, or builds a new one at 600 by 1000. It then asks LoadImageView to load the entry's image
 * from resources and falls back to the entry's HD image when that call returns false. Item ids
 * come from each entry's getID.
 */
package com.lormerex.roboApp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.MenuViews;

import fancycoverflow.FancyCoverFlow;
import fancycoverflow.FancyCoverFlowAdapter;

import java.util.ArrayList;

public class CoverLayoutsAdapter extends FancyCoverFlowAdapter {
    ArrayList<MenuViews> mList;
    ParentActivity mContext;
    LoadImageView loadImage;

    public CoverLayoutsAdapter(ParentActivity mContext, ArrayList<MenuViews> mList) {

        this.mContext = mContext;
        this.mList = mList;
        // Images are cached in memory only, not on disk.
        DisplayImageOptions ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .resetViewBeforeLoading(true)
                .build();
        loadImage = new LoadImageView(ops, mContext);
    }

    @Override
    public int getCount() {
        // The list must not be null; it is neither checked nor replaced after construction.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getID();
    }

    @Override
    public View getCoverFlowItem(int position, View reusableView, ViewGroup parent) {
        CustomViewGroup customViewGroup = null;
        if (reusableView != null) {
            // A reused view is assumed to be one this adapter built, so the cast holds.
            customViewGroup = (CustomViewGroup) reusableView;
        } else {
            customViewGroup = new CustomViewGroup(parent.getContext());
            // The fixed 600 by 1000 size is set only on new views; reused ones keep the params
            // they already have.
            customViewGroup.setLayoutParams(new FancyCoverFlow.LayoutParams(600, 1000));
        }
        // fall back to the HD image when the bundled one can't be loaded
        boolean isSucceeded = loadImage.loadImageFromResourceByURL(mList.get(position).getImg(), customViewGroup.getImgV(), customViewGroup.getmProgress(), true);
        if (!isSucceeded)
            loadImage.loadImage(mList.get(position).getHD(), customViewGroup.getImgV(), customViewGroup.getmProgress());

        return customViewGroup;
    }

    /**
     * Item view built in code rather than inflated: a stretched image with a progress bar above
     * it.
     */
    private static class CustomViewGroup extends RelativeLayout {
        ImageView imgV;
        ProgressBar mProgress;

        public CustomViewGroup(Context context) {
            super(context);
            mProgress = new ProgressBar(context);
            imgV = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            imgV.setLayoutParams(layoutParams);
            // FIT_XY stretches the image to fill both sides, ignoring its aspect ratio.
            imgV.setScaleType(ImageView.ScaleType.FIT_XY);

            addView(imgV);
            // The progress bar is a square with its side taken from the _100sdp dimension, centred
            // in the item.
            int progressSize = context.getResources().getDimensionPixelSize(R.dimen._100sdp);
            LayoutParams params = new LayoutParams(progressSize, progressSize);
            params.addRule(CENTER_IN_PARENT);
            mProgress.setLayoutParams(params);
            // Added after the image, so it draws on top of it.
            addView(mProgress, params);

        }

        public ImageView getImgV() {
            return imgV;
        }

        public ProgressBar getmProgress() {
            return mProgress;
        }
    }


}
