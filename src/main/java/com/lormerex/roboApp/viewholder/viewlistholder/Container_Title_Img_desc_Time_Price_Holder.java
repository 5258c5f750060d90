/*
 * Adds a price label and a price background image to the timed description row. Each bind loads
 * the price image, sets the basic data's key as the price text, and colours it with the "other"
 * colour for the first or other cells.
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
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Title_Img_desc_Time_Price_Holder extends Container_Title_Img_desc_Time_Holder {


    ArabicTextView price;
    ImageView priceIcon;

    public Container_Title_Img_desc_Time_Price_Holder(Activity activity, View vi, boolean isFirstCell , ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);

        price = (ArabicTextView) vi.findViewById(R.id.price);
        priceIcon = (ImageView) vi.findViewById(R.id.priceImg);

    }


    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos) {
        super.renderData(item , loadImgView , colorImg , pos);
        // The price background does not depend on isFirstCell.
        loadImgView.loadImage(colorImg.getPricebg(), priceIcon, null);
        // The price text is the basic data's key, shown as is.
        price.setText(item.getBasicDatas().getKey());
        setTextColor(price, colorImg.getOther_Color(isFirstCell));
    }


}
