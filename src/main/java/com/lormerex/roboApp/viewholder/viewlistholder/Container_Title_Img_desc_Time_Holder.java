/*
 * Adds a "time ago" label and a clock icon to the description row. After the parent has drawn the
 * row, setTime formats the basic data's date with Utils.getTimeAgo. It shows the label when that
 * formatting gives a result and hides it otherwise. Inside the shown case, it loads the clock
 * image for the first or other cells.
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

public class Container_Title_Img_desc_Time_Holder extends Container_Title_Img_desc_Holder {


    ArabicTextView time;
    ImageView timeicon;


    public Container_Title_Img_desc_Time_Holder(Activity activity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);


        time = (ArabicTextView) vi.findViewById(R.id.time);
        timeicon = (ImageView) vi.findViewById(R.id.timeImg);


    }


    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos) {
        super.renderData(item , loadImgView , colorImg , pos);


        //date of the posting
        setTime(item, loadImgView , colorImg);


    }



    private void setTime(DataServer item, LoadImageView loadImgView , ColorAndImg colorImg) {
        // getTimeAgo is called twice, once to test for null and once for the text. A null result
        // sends control to the INVISIBLE branch.
        if (Utils.getTimeAgo(mActivity ,item.getBasicDatas().getDateTime()) != null) {
            time.setVisibility(View.VISIBLE);
            time.setText(Utils.getTimeAgo(mActivity, item.getBasicDatas().getDateTime()));



                // The clock icon is loaded only when a non-empty image is configured; otherwise
                // the icon is removed with GONE. In that case the icon stays GONE, since nothing
                // here shows it again.
                if (colorImg.getClockImg(isFirstCell) != null && !colorImg.getClockImg(isFirstCell).isEmpty()){
                    //loaded
                    loadImgView.loadImageToView(colorImg.getClockImg(isFirstCell), timeicon);
                }else {
                    //not loaded
                    timeicon.setVisibility(View.GONE);
                }



        } else {
            // INVISIBLE keeps the label's space, so rows without a time keep their layout.
            time.setVisibility(View.INVISIBLE);
        }
    }
}
