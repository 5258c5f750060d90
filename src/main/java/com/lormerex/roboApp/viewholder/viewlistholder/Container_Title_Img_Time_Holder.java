/*
 * Adds a time line to the picture cell. After the parent draws the title and picture, setTime
 * shows a relative time with a clock icon, falls back to the item's key text, or hides the line.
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
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Title_Img_Time_Holder extends Container_Title_Img_Holder {

    ArabicTextView time;
    ImageView timeicon;

    public Container_Title_Img_Time_Holder(Activity activity, View vi, boolean isFirstCell,
                                           ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell, mItemClickListener);


        time = (ArabicTextView) vi.findViewById(R.id.time);
        timeicon = (ImageView) vi.findViewById(R.id.timeImg);
    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg,
                           int pos) {
        super.renderData(item, loadImgView, colorImg, pos);
        setTime(item, loadImgView, colorImg);
    }

    private void setTime(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg) {
        // Visibility is reset to VISIBLE first, because a holder reused for another row may have
        // been left INVISIBLE.
        time.setVisibility(View.VISIBLE);
        // The order of choices: a non-null relative time with the clock icon, then a non-empty key
        // without touching the icon, else INVISIBLE, which keeps the space the view takes.
        // getTimeAgo is called once for the test and once for the text.
        if (Utils.getTimeAgo(mActivity, item.getBasicDatas().getDateTime()) != null) {
            time.setText(Utils.getTimeAgo(mActivity, item.getBasicDatas().getDateTime()));
            loadImgView.loadImageToView(colorImg.getClockImg(isFirstCell), timeicon);
        } else if (item.getBasicDatas().getKey() != null && !item.getBasicDatas().getKey().isEmpty()) {
            time.setText(item.getBasicDatas().getKey());
        } else {
            time.setVisibility(View.INVISIBLE);
        }

    }


}
