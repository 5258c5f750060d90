/*
 * Renders a record as one title and one image with its button row. After the base renderData, the
 * buttons go into btnContainer and the checkbox is shown. Then the first two fields are routed to
 * img or mainTitle by their type.
 */
package com.lormerex.roboApp.viewholder.ViewReportHolder;

import android.app.Activity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Report.ListBean.DataBean;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.MultipleItemClickListener;
import com.lormerex.roboApp.observer.OnCheckBoxCheckedListener;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class containerReportHeaderLayout6Holder extends ContainerReportHolder {

    ArabicTextView mainTitle;
    ImageView img;


    public containerReportHeaderLayout6Holder(Activity mActivity, View vi, boolean hasOnClickListener,
                                              ItemClickListener mItemClickListener, MultipleItemClickListener multipleItemClickListener, boolean hasBulk, OnCheckBoxCheckedListener onCheckBoxCheckedListener, boolean isCurrentSelectedReportViewed) {

        super(mActivity, vi, hasOnClickListener, mItemClickListener,
                multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isCurrentSelectedReportViewed);
        // Points the base checkBoxView at this layout's checkbox, which renderData makes visible.
        checkBoxView = (AppCompatCheckBox) vi.findViewById(R.id.checkbox);
        mainTitle = (ArabicTextView) vi.findViewById(R.id.title);
        img = (ImageView) vi.findViewById(R.id.img);

    }

    @Override
    public void renderData(final DataBean item, LoadImageView loadImgView, ColorAndImg colorImg, int pos, int basicBtnLayout) {
        super.renderData(item, loadImgView, colorImg, pos, basicBtnLayout);
        // Buttons go into this layout's btnContainer view, looked up on each render.
        addButtons(item, colorImg, (LinearLayout) rootView.findViewById(R.id.btnContainer) , false);
        checkBoxView.setVisibility(View.VISIBLE);

        // Reads only fields 0 and 1, or only those present if the record has fewer. If
        // both are text, field 1 overwrites field 0 in mainTitle.
        for (int i = 0; i < Math.min(2, item.getBasic().getField().size()) ; i++) {
            if (item.getBasic().getField().get(i).getFieldType().equalsIgnoreCase(Utils.IMAGE_FIELD)){
                // Uses the loadImgView passed in. For example, fields [image, text] load the image
                // and set the title to field 1's value, while a single text field sets the title
                // to field 0's value.
                loadImgView.loadImage(item.getBasic().getField().get(i).getValue(), img, null);
            }else {
                mainTitle.setText(item.getBasic().getField().get(i).getValue());
            }
        }
    }
}
