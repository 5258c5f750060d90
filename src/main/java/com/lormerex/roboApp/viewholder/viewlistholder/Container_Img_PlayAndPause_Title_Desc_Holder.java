/*
 * Adds a description, a music icon and a bar image to the play-and-pause row with a title. After
 * the parent binds, it sets the description text and optional colour, picks the music icon by
 * layout, and loads the bar image.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Img_PlayAndPause_Title_Desc_Holder extends Container_Img_PlayAndPause_Title_Holder {
    ArabicTextView desc;
    ImageView musicImg;
    ImageView bar;

    public Container_Img_PlayAndPause_Title_Desc_Holder(Activity mActivity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(mActivity, vi, isFirstCell, mItemClickListener);
        desc = (ArabicTextView) vi.findViewById(R.id.desc);
        musicImg = (ImageView) vi.findViewById(R.id.musicIcon);
        bar = (ImageView) vi.findViewById(R.id.bar);
    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg, int pos) {
        super.renderData(item, loadImgURLToView, mColorImg, pos);
        desc.setText(item.getBasicDatas().getDes());
        // Color.parseColor throws IllegalArgumentException on a string it cannot read. Only null
        // is screened here, unlike the validated Container_Holder.setTextColor.
        if (mColorImg.getDes_Color(isFirstCell) != null)
            desc.setTextColor(Color.parseColor(mColorImg.getDes_Color(isFirstCell)));
        desc.setText(item.getBasicDatas().getDes());
        // For fragment_list_37 the music icon is a FontAwesome drawable. Other layouts load the
        // configured image for this row's isFirstCell variant.
        if (mColorImg.getRemineCellsingleResourceID() == R.layout.fragment_list_37) {
            musicImg.setImageDrawable(new IconicsDrawable(mActivity).icon(FontAwesome.Icon.faw_music));
        } else {
            loadImgURLToView.loadImageToView(mColorImg.getMusicIcon(isFirstCell), musicImg);

        }
        // The bar image is loaded for every layout.
        loadImgURLToView.loadImageToView(mColorImg.getBar(), bar);
    }
}
