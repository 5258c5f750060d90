/*
 * Adds a "written by" strip to the title, image and description row. The constructor looks up the
 * strip's views once. renderData first lets the parent draw the shared parts, then fills the strip
 * from the basic data's key, showing the strip only when that key is not null.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Title_Img_desc_Arrow_Writer_Holder extends Container_Title_Img_desc_Holder {


    LinearLayout layWriteBy;
    ArabicTextView value;
    ArabicTextView other ;
    ImageView authorIcon ;

    public Container_Title_Img_desc_Arrow_Writer_Holder(Activity activity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);

        layWriteBy = (LinearLayout) vi.findViewById(R.id.layWriteBy);
        value = (ArabicTextView) vi.findViewById(R.id.value);
        other = (ArabicTextView) vi.findViewById(R.id.other);
        authorIcon = (ImageView) vi.findViewById(R.id.author_icon);

    }


    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos) {
        super.renderData(item , loadImgView , colorImg , pos);

        // An empty key is not null, so it still shows the strip, with blank value text.
        if (item.getBasicDatas().getKey() != null) {
            layWriteBy.setVisibility(View.VISIBLE);
            value.setText(item.getBasicDatas().getKey());
        } else {
            // INVISIBLE rather than GONE keeps the strip's space in the layout. A null key
            // therefore hides the strip without shifting the row, and the stale text left in value
            // is not seen.
            layWriteBy.setVisibility(View.INVISIBLE);
        }

    }



}
