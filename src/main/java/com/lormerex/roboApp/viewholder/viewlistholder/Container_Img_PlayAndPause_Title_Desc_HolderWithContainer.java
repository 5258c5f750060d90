/*
 * Extends the description row with a background for the description area and a second copy of the
 * item's picture in img_icon.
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

public class Container_Img_PlayAndPause_Title_Desc_HolderWithContainer extends Container_Img_PlayAndPause_Title_Desc_Holder {
    View descContainer;
    ImageView img_icon;

    public Container_Img_PlayAndPause_Title_Desc_HolderWithContainer(Activity mActivity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(mActivity, vi, isFirstCell, mItemClickListener);
        descContainer = vi.findViewById(R.id.descContainer);
        img_icon = (ImageView) vi.findViewById(R.id.img_icon);
    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg, int pos) {
        super.renderData(item, loadImgURLToView, mColorImg, pos);
        // Runs after super.renderData, so the base has already started loading the same picture
        // into img.
        loadImgURLToView.loadImageToView(mColorImg.getDescBG(isFirstCell), descContainer);
        // Reuses the Progress bar inherited from Container_Img_Holder, so both image loads share
        // one progress view.
        loadImgURLToView.loadImage(item.getBasicDatas().getPic(), img_icon, Progress);
    }
}
