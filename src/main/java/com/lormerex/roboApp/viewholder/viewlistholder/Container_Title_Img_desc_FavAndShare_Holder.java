/*
 * Extends the title, image and description row with favourite and share buttons. Both buttons
 * forward clicks to the shared ItemClickListener. On each bind, the buttons' icons are loaded from
 * the ColorAndImg set after the parent has drawn the row. Callers can also resize the main image
 * and its background, or stretch the image to fill its box.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;

public class Container_Title_Img_desc_FavAndShare_Holder extends Container_Title_Img_desc_Holder {

    ImageButton ImgButtonFav , ImgButtonShare;

    public Container_Title_Img_desc_FavAndShare_Holder(Activity activity, View vi, boolean isFirstCell , ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);

        ImgButtonFav = (ImageButton) vi.findViewById(R.id.ImgButtonFav);
        ImgButtonShare = (ImageButton) vi.findViewById(R.id.ImgButtonShare);

        // Both buttons report the adapter position and the clicked view to the same listener. The
        // listener can only tell favourite from share by the view it receives.
        ImgButtonFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClickListener(getAdapterPosition(),v);

            }
        });
        ImgButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClickListener(getAdapterPosition(),v);

            }
        });
    }



    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos) {
        super.renderData(item , loadImgView , colorImg , pos);
         // The icons are reloaded on every bind, so a recycled row always shows the icons of the
         // current ColorAndImg.
         loadImgView.loadImageToView(colorImg.getFav_icon() , ImgButtonFav);
         loadImgView.loadImageToView(colorImg.getShare_icon() , ImgButtonShare);

    }



    /**
     * Sets a minimum height on both imgBG and img, and also forces img's layout height. For
     * example, 300 gives both views a minimum of 300 px and makes img exactly 300 px tall.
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
     * FIT_XY stretches the image to the full width and height of the view without keeping its
     * aspect ratio.
     */
    public void setImgScalType(){
        img.setScaleType(ImageView.ScaleType.FIT_XY);
    }


}
