/*
 * Adds an author strip to the timed description row. After the parent has drawn the title, image,
 * description and time, the strip shows the advanced data's author name with a colour from
 * ColorAndImg. The strip is removed when no author is present.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Title_Img_time_Arrow_Writer_Holder extends Container_Title_Img_desc_Time_Holder {

    LinearLayout layWriteBy;
    ImageView authorIcon;
    ArabicTextView authorTxt;


    public Container_Title_Img_time_Arrow_Writer_Holder(Activity activity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);

        layWriteBy = (LinearLayout) vi.findViewById(R.id.author_container);
        authorIcon = (ImageView) vi.findViewById(R.id.author_icon);
        authorTxt = (ArabicTextView) vi.findViewById(R.id.author);

    }


    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos) {
        super.renderData(item , loadImgView , colorImg , pos);

        // Both the author object and its name must be non-null; if either is missing, the strip is
        // set to GONE.
        if (item.getAdvancedDatas().getAuthor() != null && item.getAdvancedDatas().getAuthor().getAuthor() != null) {
                layWriteBy.setVisibility(View.VISIBLE);

                authorTxt.setText(item.getAdvancedDatas().getAuthor().getAuthor());


                // Colours are applied in order, so when both the value colour and the "other"
                // colour are non-empty, the "other" colour set last is the one shown.
                // Color.parseColor throws on a malformed string.
                if(colorImg.getValue_Color(isFirstCell)!= null && colorImg.getValue_Color(isFirstCell).length()>0)
                    authorTxt.setTextColor(Color.parseColor(colorImg.getValue_Color(isFirstCell)));

                if(colorImg.getOther_Color(isFirstCell)!= null && colorImg.getOther_Color(isFirstCell).length()>0)
                    authorTxt.setTextColor(Color.parseColor(colorImg.getOther_Color(isFirstCell)));


        } else {
            // GONE removes the strip's space, so rows without an author collapse, unlike the
            // INVISIBLE used for the time label.
            layWriteBy.setVisibility(View.GONE);
        }
    }
}
