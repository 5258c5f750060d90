/*
 * Binds a titled cell that also shows a description, coloured from the style data for the first or
 * a later cell.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Title_Arrow_desc_Holder extends Container_Title_Holder {

    ArabicTextView desc;

    public Container_Title_Arrow_desc_Holder(Activity activity, View vi, boolean isFirstCell,
                                             ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell, mItemClickListener);


        // renderData uses desc without a null check, so layouts for this holder need a view with
        // id desc.
        desc = (ArabicTextView) vi.findViewById(R.id.desc);
    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg,
                           int pos) {
        super.renderData(item, loadImgView, colorImg, pos);

        // A null description clears desc's text and leaves its colour as it was.
        if(item.getBasicDatas().getDes() != null) {
            desc.setText(item.getBasicDatas().getDes());
            // The colour is applied only when a description exists and the style sets a colour; a
            // null colour keeps whatever colour the view had.
            if (colorImg.getDes_Color(isFirstCell) != null)
                desc.setTextColor(Color.parseColor(colorImg.getDes_Color(isFirstCell)));
        } else {
            desc.setText("");
        }
    }

}
