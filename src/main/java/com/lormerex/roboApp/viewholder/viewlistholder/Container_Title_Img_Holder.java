/*
 * Adds a picture to a titled cell: an optional frame image behind it, and the main picture loaded
 * with a progress bar.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;

public class Container_Title_Img_Holder extends Container_Title_Holder {

    ImageView img;
    RelativeLayout imgBG;

    /**
     * Passed to loadImage with the picture so progress can be shown while it loads.
     */
    ProgressBar Progress;

    public Container_Title_Img_Holder(Activity activity, View vi, boolean isFirstCell,
                                      ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell, mItemClickListener);


        img = (ImageView) vi.findViewById(R.id.img);
        imgBG = (RelativeLayout) vi.findViewById(R.id.img_layout);
        Progress = (ProgressBar) vi.findViewById(R.id.Progress);
    }


    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg,
                           int pos) {
        super.renderData(item, loadImgView, colorImg, pos);
        if(colorImg != null && colorImg.getImgBG(isFirstCell) != null) {
            loadImgView.loadImageToView(colorImg.getImgBG(isFirstCell), imgBG);
            // The 5-pixel padding on each side keeps the frame visible around the picture; it is
            // set only when a frame image exists.
            imgBG.setPadding(5, 5, 5, 5);

        }

        // Runs whether or not colorImg is null, since the picture comes from the item itself.
        loadImgView.loadImage(item.getBasicDatas().getPic(), img, Progress);



    }

    public void setMinHeightImage(int height) {
        // Sets the exact height in pixels on container's existing layout params, which must be
        // non-null; the change shows when the view is next laid out.
        container.getLayoutParams().height = height;
    }

}
