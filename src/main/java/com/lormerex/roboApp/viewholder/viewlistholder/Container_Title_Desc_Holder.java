/*
 * Binds a titled cell with a description drawn at size 12 in a medium asset font, plus an optional
 * colour from the style data.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Title_Desc_Holder extends Container_Title_Holder {

    ArabicTextView desc;

    public Container_Title_Desc_Holder(Activity activity, View vi, boolean isFirstCell,
                                       ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell, mItemClickListener);


        desc = (ArabicTextView) vi.findViewById(R.id.desc);
    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg,
                           int pos) {
        super.renderData(item, loadImgView, colorImg, pos);

        if(item.getBasicDatas().getDes() != null) {

            // Size and font are set only when a description exists; setTextSize with one argument
            // uses scaled sp units.
            desc.setTextSize(12);
            // The font is created from assets again on each render that has a description.
            Typeface custom_font = Typeface.createFromAsset(mActivity.getAssets(), "fonts/swissra_medium.ttf");

            desc.setTypeface(custom_font);

            desc.setText(item.getBasicDatas().getDes());
        } else {
            desc.setText("");
        }
        // Unlike the text settings above, the colour is applied even when the description is null.
        if (colorImg.getDes_Color(isFirstCell) != null)
            desc.setTextColor(Color.parseColor(colorImg.getDes_Color(isFirstCell)));
    }

}
