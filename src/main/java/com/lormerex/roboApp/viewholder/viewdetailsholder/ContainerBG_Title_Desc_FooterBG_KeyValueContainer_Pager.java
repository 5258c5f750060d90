/*
 * Extends the key-value detail holder with a background image. After the parent has filled the
 * texts and key-value tables, setImgBG loads the details background image from ColorAndImg into
 * the img_layout container.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_Pager extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer {
    RelativeLayout imgContainer;
    ProgressBar progress;

    public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_Pager(Activity activity, View v, Control control) {
        super(activity, v, control);

        imgContainer = (RelativeLayout) v.findViewById(R.id.img_layout);
        progress = (ProgressBar) v.findViewById(R.id.progressBar);

    }

    @Override
    public void setdata(DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
        super.setdata(item, loadImgURLToView, mColorImg);
        setImgBG(loadImgURLToView, mColorImg);
    }

    /**
     * The image URL comes from mColorImg, and the container is passed to loadImageToView as the
     * target view.
     */
    public void setImgBG(LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
        loadImgURLToView.loadImageToView(mColorImg.getDetailsImgBG(), imgContainer);
    }

    @Override
    public void clearData() {
        // The parent runs first, releasing the shared player and clearing the tables. This
        // holder's own view references are dropped after that.
        super.clearData();
        imgContainer = null;
        progress = null;
    }

}
