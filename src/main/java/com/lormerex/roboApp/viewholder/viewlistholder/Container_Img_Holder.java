/*
 * Adds an image and its framed background to the base row. After the base paints the row, it loads
 * the optional frame image into imgBG, then the item's picture into img with a progress bar. The
 * size setters let callers fix the height or width of the image area.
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
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Img_Holder extends Container_Holder {
    ImageView img;
    RelativeLayout imgBG;
    ProgressBar Progress;
    ArabicTextView key;


    public Container_Img_Holder(Activity mActivity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {

        super(mActivity, vi, isFirstCell, mItemClickListener);
        img = (ImageView) vi.findViewById(R.id.img);
        imgBG = (RelativeLayout) vi.findViewById(R.id.img_layout);
        key = (ArabicTextView) vi.findViewById(R.id.key);
        Progress = (ProgressBar) vi.findViewById(R.id.Progress);
    }


    @Override
    public void renderData(DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg, int pos) {
        super.renderData(item, loadImgURLToView, mColorImg, pos);
        if (mColorImg != null && mColorImg.getImgBG(isFirstCell) != null) {
            loadImgURLToView.loadImageToView(mColorImg.getImgBG(isFirstCell), imgBG);
            // Padding is five pixels on each side, not dp, so the frame around the image has a
            // different physical width on each screen density.
            imgBG.setPadding(5, 5, 5, 5);
        }

        // Runs even when mColorImg is null; the picture always comes from the item's basic data.
        loadImgURLToView.loadImage(item.getBasicDatas().getPic(),
                img, Progress);

    }

    public void setMinImgBGHeight(int height) {
        imgBG.setMinimumHeight(height);
        // The frame and the image get the same fixed height, so the image fills the frame
        // vertically. The width setter fixes only the image and gives the frame a minimum.
        imgBG.getLayoutParams().height = height;
        img.getLayoutParams().height = height;
    }

    public void setMinImgBGWidth(int width) {
        imgBG.setMinimumWidth(width);
        img.getLayoutParams().width = width;
    }

    public void setImgScalType() {
        img.setScaleType(ImageView.ScaleType.FIT_XY);
    }


}
