/*
 * Adds a play/pause button to the favourite-and-share row. The button starts hidden and stays
 * hidden unless a play icon is configured. When a play icon is set, each bind shows the button
 * with either the pause or the play image, chosen by the item's played flag. Clicks go to the same
 * listener as the other buttons.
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

public class Container_Title_Img_desc_FavAndShare_PlayAndPause_Holder extends Container_Title_Img_desc_FavAndShare_Holder {

    public ImageButton playbtn;

    public Container_Title_Img_desc_FavAndShare_PlayAndPause_Holder(Activity activity, View vi, boolean isFirstCell , ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);

        playbtn = (ImageButton) vi.findViewById(R.id.play_btn);
        // Hidden at creation; only renderData can make the button visible.
        playbtn.setVisibility(View.GONE);

        playbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends getPosition() and the clicked view to the shared listener, which tells
                // this button apart from favourite and share by the view.
                mItemClickListener.onItemClickListener(getPosition() , v);
            }
        });

    }



    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos) {
        super.renderData(item , loadImgView , colorImg , pos);

        // Runs only when the play icon is non-null and non-empty. Otherwise the button keeps its
        // earlier visibility, which is GONE unless an earlier bind showed it.
        if( !(colorImg.getDetailsPlayIcon() == null || colorImg.getDetailsPlayIcon().contentEquals("")) ){


            if(item.isPlayed()) {
                // playing: show the pause icon
                playbtn.setVisibility(View.VISIBLE);
               loadImgView.loadImage(colorImg.getDetailsPause(), playbtn, null);
            }else{
                // not playing: show the play icon
                playbtn.setVisibility(View.VISIBLE);
                loadImgView.loadImage(colorImg.getDetailsPlayIcon(), playbtn, null);
            }

        }



    }




}
