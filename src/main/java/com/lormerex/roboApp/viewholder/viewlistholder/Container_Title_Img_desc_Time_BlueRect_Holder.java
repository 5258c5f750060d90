/*
 * Adds a side image to the timed description row that alternates between two backgrounds. After
 * the parent has drawn the row, setBLue picks the blue or dark background by the parity of pos.
 * The parity and isFirstCell decide which ColorAndImg image is loaded.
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

public class Container_Title_Img_desc_Time_BlueRect_Holder extends Container_Title_Img_desc_Time_Holder {

    ImageView blue_side;

    public Container_Title_Img_desc_Time_BlueRect_Holder(Activity activity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);


        blue_side = (ImageView) vi.findViewById(R.id.blue_side);
    }


    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos) {
        super.renderData(item , loadImgView , colorImg , pos);
        setBLue(loadImgView , colorImg);

    }

    // alternates the side image between even and odd rows
    private void setBLue(LoadImageView loadImgView , ColorAndImg colorImg) {

        // pos here is the member inherited through the holder chain, not the renderData parameter.
        // For example, pos 4 gives 4 % 2 = 0 and loads the blue background, while pos 5 gives 1
        // and loads the dark one. A negative odd pos gives -1, which also loads the dark one.
        if(pos%2 == 0) {
            loadImgView.loadImage(colorImg.getBlueRectbg(isFirstCell), blue_side, null);
        }else{
            loadImgView.loadImage(colorImg.getDarkRectbg(isFirstCell), blue_side, null);
        }

    }

}
