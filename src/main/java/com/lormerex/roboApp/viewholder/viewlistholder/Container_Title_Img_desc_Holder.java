/*
 * Adds a description text and an optional key button to the title-and-image row. renderData draws
 * the inherited parts first. It then styles and wires the button if the layout has one, sets the
 * description text, and applies a description colour for the first or other cells. The button's
 * colour comes from the selected app on the hosting activity.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicButton;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Title_Img_desc_Holder extends Container_Title_Img_Holder {

    ArabicTextView desc;

    ArabicButton keyBtn;

    public Container_Title_Img_desc_Holder(Activity activity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);

        desc = (ArabicTextView) vi.findViewById(R.id.desc);
        keyBtn = (ArabicButton) vi.findViewById(R.id.keyBtn);

    }



    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos) {
        super.renderData(item , loadImgView , colorImg , pos);
        // Not every layout has keyBtn, so findViewById can return null; the button steps are
        // skipped in that case.
        if(keyBtn != null){
            // The activity must be a ParentActivity or the cast throws. Color.parseColor throws
            // IllegalArgumentException on a malformed colour string.
            keyBtn.setBackgroundColor(Color.parseColor(((ParentActivity) mActivity).myApp.getSelectedApp().getfColor()));
            // The "BUY" tag travels with the view to the listener, which can use it to recognise
            // this button.
            keyBtn.setTag("BUY");
            // A new listener is attached on each bind, replacing the previous one.
            keyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClickListener(getAdapterPosition(), v);
                    }
                }
            });
        }

        if (item.getBasicDatas().getDes() != null) {
            desc.setText(item.getBasicDatas().getDes());
        } else {
            // Clearing the text stops a recycled row from showing the previous item's description.
            desc.setText("");
        }




        //desc color
        if( colorImg != null && colorImg.getDes_Color(isFirstCell) != null &&
                colorValidation.validate(colorImg.getDes_Color(isFirstCell)) ){

            // This runs only after the colour passes colorValidation. If the check fails, the text
            // keeps whatever colour it already had.
            desc.setTextColor(Color.parseColor(colorImg.getDes_Color(isFirstCell)));

        }



    }

}
