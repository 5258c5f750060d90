/*
 * Extends the side bar cell with price and time lines. After the parent binds the title, picture,
 * description and side bar, renderData loads the price icon and paints the side bar and the
 * optional line in the selected app's fColor. It then shows the item's key as the price and sets
 * the time line.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Title_Img_desc_Arrow_BlueRect_time_price_Holder extends Container_Title_Img_desc_Arrow_BlueRect_Holder {

    ArabicTextView time;
    ImageView timeicon;
    ArabicTextView price;
    ImageView priceIcon;
    ImageView line;
    ImageView blueSide;

    public Container_Title_Img_desc_Arrow_BlueRect_time_price_Holder(Activity activity, View vi, boolean isFirstCell,
                                                                     ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell, mItemClickListener);

        time = (ArabicTextView) vi.findViewById(R.id.time);
        timeicon = (ImageView) vi.findViewById(R.id.timeImg);
        price = (ArabicTextView) vi.findViewById(R.id.price);
        priceIcon = (ImageView) vi.findViewById(R.id.priceImg);
        line = (ImageView) vi.findViewById(R.id.line);
        // blueSide is looked up with the same id on the same view as the parent's blueRect, so
        // both fields refer to one view.
        blueSide = (ImageView) vi.findViewById(R.id.blue_side);
    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, int pos) {
        super.renderData(item, loadImgView, colorImg, pos);
        // Uses colorImg without a null check, so this holder needs style data on every render.
        loadImgView.loadImage(colorImg.getPricebg(), priceIcon, null);


        blueSide.setBackgroundColor(Color.parseColor(((ParentActivity) mActivity).myApp.getSelectedApp().getfColor()));
        // line is the only view here checked for null, so layouts may leave it out.
        if (line != null) {
            line.setBackgroundColor(Color.parseColor(((ParentActivity) mActivity).myApp.getSelectedApp().getfColor()));

        }
        // The item's key is shown as the price text and coloured with the style's other colour.
        price.setText(item.getBasicDatas().getKey());
        setTextColor(price, colorImg.getOther_Color(isFirstCell));

        setTime(item, loadImgView, colorImg);

    }

    /**
     * Unlike the time holder, this has no key fallback: a null relative time makes the line
     * INVISIBLE, keeping its space, and a time sets VISIBLE again along with the clock icon.
     */
    public void setTime(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg) {
        if (Utils.getTimeAgo(mActivity, item.getBasicDatas().getDateTime()) != null) {
            time.setVisibility(View.VISIBLE);
            time.setText(Utils.getTimeAgo(mActivity, item.getBasicDatas().getDateTime()));
            loadImgView.loadImageToView(colorImg.getClockImg(isFirstCell), timeicon);
        } else
            time.setVisibility(View.INVISIBLE);

    }

}
