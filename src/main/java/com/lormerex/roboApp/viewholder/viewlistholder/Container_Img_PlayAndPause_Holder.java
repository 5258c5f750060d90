/*
 * Adds a play button to the image row. The button starts GONE and becomes visible only when
 * ColorAndImg has a non-empty play icon. Its picture then depends on the row layout: a FontAwesome
 * icon for fragment_list_37 and the configured play icon image otherwise.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;

public class Container_Img_PlayAndPause_Holder extends Container_Img_Holder {
    public ImageButton playbtn;

    public Container_Img_PlayAndPause_Holder(Activity mActivity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(mActivity, vi, isFirstCell, mItemClickListener);

        playbtn = (ImageButton) vi.findViewById(R.id.play_btn);
        playbtn.setVisibility(View.GONE);
    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg, int pos) {
        super.renderData(item, loadImgURLToView, mColorImg, pos);
        // Unlike the base renderData, this dereferences mColorImg with no null check, so callers
        // must pass one. Nothing here sets the button back to GONE, so once it is shown on a
        // holder it stays visible for later items.
        if (mColorImg.getDetailsPlayIcon() != null && !mColorImg.getDetailsPlayIcon().contentEquals("")) {
            playbtn.setVisibility(View.VISIBLE);
            // The pause image request is issued first; the icon chosen below is then set or
            // requested on the same button.
            loadImgURLToView.loadImage(mColorImg.getDetailsPause(), playbtn, null);
            if (mColorImg.getRemineCellsingleResourceID() == R.layout.fragment_list_34)
                playbtn.setImageDrawable(new IconicsDrawable(mActivity).icon(FontAwesome.Icon.faw_play));
            // This else belongs only to the fragment_list_37 test, so every other layout,
            // fragment_list_34 included, also requests the configured play icon.
            if (mColorImg.getRemineCellsingleResourceID() == R.layout.fragment_list_37)
                playbtn.setImageDrawable(new IconicsDrawable(mActivity).icon(FontAwesome.Icon.faw_play_circle_o));
            else
                loadImgURLToView.loadImage(mColorImg.getDetailsPlayIcon(), playbtn, null);


        }


    }

}
