/*
 * Extends the title row holder with a line image, a relative time label and a clock icon:
 * renderData lets the parent fill the shared title fields first, then loads the line and clock
 * images that ColorAndImg picks for first or other cells and sets the time text.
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

public class Container_Title_Line_holder extends Container_Title_Holder{
    ImageView line;
    ArabicTextView TVtime;
    ImageView timeIcon;


    public Container_Title_Line_holder(Activity activity, View itemView, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, itemView, isFirstCell, mItemClickListener);

        line = (ImageView) itemView.findViewById(R.id.line);
        TVtime = (ArabicTextView) itemView.findViewById(R.id.time);
        timeIcon = (ImageView) itemView.findViewById(R.id.timeIcon);

    }


    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, int pos) {
        super.renderData(item, loadImgView,  colorImg,pos);
        // Both images depend on isFirstCell, so the first row can show a different line and clock
        // than the rows below it.
        setLineBg(colorImg.getLineBG(isFirstCell),loadImgView);
        setTime(item.getBasicDatas().getDateTime());
        loadImgView.loadImageToView(colorImg.getClockImg(isFirstCell),timeIcon) ;


    }

    /**
     * Delegates to the loader passed into renderData, so the line goes through the same image
     * loading as the clock icon.
     */
    void setLineBg(String lineImg, LoadImageView loadImgView){
        loadImgView.loadImageToView(lineImg,line);
    }

    private void setTime(long time) {
        // A zero or negative timestamp clears the text, so a reused row does not keep its
        // earlier text.
        if (time > 0)
            TVtime.setText(Utils.getTimeAgo(mActivity, time));
        else
            TVtime.setText("");

    }
}
