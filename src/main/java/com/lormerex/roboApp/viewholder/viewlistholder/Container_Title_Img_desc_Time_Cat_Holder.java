/*
 * Adds a category label to the timed description row. After the parent has drawn the row, the
 * label shows the title of the advanced data's department, or is cleared when there is no
 * department or title.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.view.View;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Title_Img_desc_Time_Cat_Holder extends Container_Title_Img_desc_Time_Holder {

    ArabicTextView cat ;

    public Container_Title_Img_desc_Time_Cat_Holder(Activity activity, View vi, boolean isFirstCell , ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell , mItemClickListener);

        cat = (ArabicTextView) vi.findViewById(R.id.cat);

    }



    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, int pos) {
        super.renderData(item , loadImgView ,  colorImg , pos);


        //category tittle
        if(item.getAdvancedDatas().getDept() != null){
            // The department and its title may each be null. In that case the label is
            // cleared.
            if(item.getAdvancedDatas().getDept().getTitle() != null){
                // The "" + concatenation turns the title into the text shown on the label.
                cat.setText("" + item.getAdvancedDatas().getDept().getTitle());
            } else {
                cat.setText("");
            }
        } else {
            // There is no department, so the label is cleared, keeping a recycled row from showing
            // an old category.
            cat.setText("");
        }

    }
}
