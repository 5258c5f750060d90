/*
 * Adds a side bar image view to the picture-and-description cell and sets it to stretch to its
 * bounds.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;

public class Container_Title_Img_desc_Arrow_BlueRect_Holder extends Container_Title_Img_desc_Holder {

    ImageView blueRect;



    public Container_Title_Img_desc_Arrow_BlueRect_Holder(Activity activity, View vi, boolean isFirstCell,
                                                          ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell, mItemClickListener);


        // Requires a view with id blue_side, since renderData uses it without a null check.
        blueRect = (ImageView) vi.findViewById(R.id.blue_side);

    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg,
                           int pos) {
        super.renderData(item, loadImgView, colorImg, pos);

        // FIT_XY scales the image to fill the view in both directions, without keeping its aspect
        // ratio.
        blueRect.setScaleType(ImageView.ScaleType.FIT_XY);

    }

}
