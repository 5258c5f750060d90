/*
 * Adds a price label and a price background image to the description row. Each bind loads the
 * price image, writes the basic data's key as the price text, and colours it with the cell's
 * "other" colour. The resize and scale helpers let callers fix the main image's size or stretch
 * it.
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

public class Container_Title_Img_desc_Price_Holder extends Container_Title_Img_desc_Holder {


    ArabicTextView price;
    ImageView priceIcon;

    public Container_Title_Img_desc_Price_Holder(Activity activity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);

        price = (ArabicTextView) vi.findViewById(R.id.price);
        priceIcon = (ImageView) vi.findViewById(R.id.priceImg);


    }


    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos) {
        super.renderData(item , loadImgView , colorImg , pos);
        // The price background comes from a single value that does not depend on isFirstCell,
        // unlike the colours.
        loadImgView.loadImage(colorImg.getPricebg(), priceIcon, null);
        // The price text is the basic data's key, the same field that writer rows use for their
        // value text.
        price.setText(item.getBasicDatas().getKey());
        // The inherited setTextColor receives the "other" colour for the first or other cells.
        setTextColor(price, colorImg.getOther_Color(isFirstCell));
    }



    /**
     * For example, a height of 240 sets a minimum of 240 on imgBG and img and pins img's layout
     * height at 240.
     */
    public void setMinImgBGHeight(int height){
        imgBG.setMinimumHeight(height);
        img.setMinimumHeight(height);
        img.getLayoutParams().height =height;
    }

    public void setMinImgBGWidth(int width){
        imgBG.setMinimumWidth(width);
        img.setMinimumWidth(width);
        img.getLayoutParams().width = width;
    }

    /**
     * Ignores the aspect ratio so the image fills img completely.
     */
    public void setImgScalType(){
        img.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
