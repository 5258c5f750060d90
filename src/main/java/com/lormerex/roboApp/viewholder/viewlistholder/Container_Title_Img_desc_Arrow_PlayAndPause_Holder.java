/*
 * Adds a play button to the picture-and-description cell. The button starts hidden, and renderData
 * shows it only when the style supplies a play icon. Its icon then switches between pause and play
 * as the button gains and loses focus.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;

public class Container_Title_Img_desc_Arrow_PlayAndPause_Holder extends Container_Title_Img_desc_Holder {
    ImageButton playbtn;

    public Container_Title_Img_desc_Arrow_PlayAndPause_Holder(Activity activity, View vi,
                                                              boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell, mItemClickListener);

        playbtn = (ImageButton) vi.findViewById(R.id.play_btn);
        // Hidden until renderData finds a play icon, so layouts without one show no button.
        playbtn.setVisibility(View.GONE);

    }
    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, final ColorAndImg colorImg, int pos) {
        super.renderData(item, loadImgView, colorImg, pos);

        // contentEquals("") treats an empty icon string the same as a missing one.
        if (colorImg.getPlayIcon(isFirstCell) != null && !colorImg.getPlayIcon(isFirstCell).contentEquals("") ) {

            playbtn.setVisibility(View.VISIBLE);
            loadImgView.loadImageToView(colorImg.getPlayIcon(isFirstCell), playbtn);
            // Each render sets a new focus listener in place of the previous one, so it captures
            // this render's colorImg; colorImg is declared final so the listener can capture it.
            playbtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Gaining focus loads the pause icon and losing it loads the play icon; a null
                    // icon for that state leaves the image unchanged.
                    if (hasFocus && colorImg.getPauseIcon(isFirstCell) != null )
                        loadImgView.loadImageToView(colorImg.getPauseIcon(isFirstCell),playbtn);


                    else if (!hasFocus && colorImg.getPlayIcon(isFirstCell) != null)
                        loadImgView.loadImageToView(colorImg.getPlayIcon(isFirstCell), playbtn);

                }

            });
        }
    }
}
