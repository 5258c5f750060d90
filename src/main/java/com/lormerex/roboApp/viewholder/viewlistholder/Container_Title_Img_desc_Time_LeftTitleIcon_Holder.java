/*
 * Adds an icon in front of the title of the timed description row. The icon switches on whether
 * the item has been read. After the parent has drawn the row, one of two ColorAndImg icons for the
 * first or other cells is loaded into the view.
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

public class Container_Title_Img_desc_Time_LeftTitleIcon_Holder extends Container_Title_Img_desc_Time_Holder {

    ImageView leftTitleIcon;

    public Container_Title_Img_desc_Time_LeftTitleIcon_Holder(Activity activity, View vi, boolean isFirstCell , ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);

        // The field is bound to the leftDescIcon id in the layout.
        leftTitleIcon = (ImageView) vi.findViewById(R.id.leftDescIcon);

    }



    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, int pos) {
        super.renderData(item , loadImgView ,  colorImg  , pos);


        // Read items get the BeforeTitle1 icon and unread items get the BeforeTitle icon.
        if(item.getAdvancedDatas().isRead() )
            loadImgView.loadImage(colorImg.getBeforeTitle1Icon(isFirstCell), leftTitleIcon, null);
        else
            loadImgView.loadImage(colorImg.getBeforeTitleIcon(isFirstCell), leftTitleIcon, null);

    }
}
