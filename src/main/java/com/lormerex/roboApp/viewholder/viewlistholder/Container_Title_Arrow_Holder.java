/*
 * Binds a titled cell with a trailing arrow and a line view. After the parent binds the title,
 * layout fragment_list_40 gets a drawn white left-angle icon and a header-coloured line. Every
 * other layout loads its arrow image from the style data.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Title_Arrow_Holder extends Container_Title_Holder {

    ImageView arrow;
    ArabicTextView line;

    public Container_Title_Arrow_Holder(Activity activity, View vi, boolean isFirstCell,
                                        ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell, mItemClickListener);

        arrow = (ImageView) vi.findViewById(R.id.arrow);
        // line is used only in the fragment_list_40 branch, with no null check there.
        line = (ArabicTextView) vi.findViewById(R.id.line);

    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg,
                           int pos) {
        super.renderData(item, loadImgView, colorImg, pos);
        if (colorImg.getRemineCellsingleResourceID() == R.layout.fragment_list_40) {
            // The cast below needs mActivity to be a ParentActivity, and getHeader must return a
            // string Color.parseColor accepts, or it throws IllegalArgumentException.
            arrow.setImageDrawable(new IconicsDrawable(mActivity)
                    .icon(FontAwesome.Icon.faw_angle_left)
                    .color(Color.WHITE));
            line.setBackgroundColor(Color.parseColor(((ParentActivity) mActivity).myApp.getSelectedApp().getHeader()));
        } else {
            // Passes null where the picture holder passes its progress bar, so no progress view is
            // shown while the arrow loads.
            loadImgView.loadImage(colorImg.getArrowNormal(isFirstCell), arrow, null);
        }
    }

}
