/*
 * Uses exactly the views and rendering of its price parent. The constructor and renderData only
 * delegate upward, so any keyBtn in its layout is styled and wired by the description holder.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.view.View;

import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;

public class Container_Title_Img_desc_Price_Button_Holder extends Container_Title_Img_desc_Price_Holder {




    public Container_Title_Img_desc_Price_Button_Holder(Activity activity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);

        }



    /**
     * Adds nothing beyond the parent's rendering.
     */
    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos) {
        super.renderData(item , loadImgView , colorImg , pos);

    }


}
