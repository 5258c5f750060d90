/*
 * Adds a divider image to the description row. After the parent has drawn the row, the line
 * background for the first or other cells is loaded into the line view.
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

public class Container_Title_Img_desc_line_Holder extends Container_Title_Img_desc_Holder {



    ImageView line;

    public Container_Title_Img_desc_line_Holder(Activity activity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);


        line = (ImageView) vi.findViewById(R.id.line);

    }


    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos) {
        super.renderData(item , loadImgView , colorImg , pos);
        // The divider image is chosen by isFirstCell, so the first cell can have a different line.
        setLineBG(colorImg.getLineBG(isFirstCell), loadImgView);

    }


    /**
     * A package-visible helper, so subclasses or holders in this package can load another line
     * image into the same view.
     */
    void setLineBG(String lineBG, LoadImageView loadImgView) {

        loadImgView.loadImageToView(lineBG, line);

    }
}
