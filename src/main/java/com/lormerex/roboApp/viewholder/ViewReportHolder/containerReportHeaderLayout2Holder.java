/*
 * Renders the header row of the two-column report. It paints the root view in the selected app's
 * header colour and writes the titles of up to two priority-"1" fields in white. It hides both
 * sort icons and forwards every change of the check-all box to the item click listener. The base
 * renderData runs first, and the rest follows in that order.
 */
package com.lormerex.roboApp.viewholder.ViewReportHolder;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Report.ListBean.DataBean;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.MultipleItemClickListener;
import com.lormerex.roboApp.observer.OnCheckBoxCheckedListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class containerReportHeaderLayout2Holder extends ContainerReportHolder {

    ArabicTextView firstField;
    ArabicTextView secondField;
    ImageView sortFirstField;
    private final ImageView sortSecondField;
    AppCompatCheckBox checkAllFields;

    public containerReportHeaderLayout2Holder(Activity mActivity, View vi, boolean hasonItemClickListener, ItemClickListener mItemClickListener,
                                              MultipleItemClickListener multipleItemClickListener, boolean hasBulk,
                                              OnCheckBoxCheckedListener onCheckBoxCheckedListener,
                                              boolean isCurrentSelectedReportViewed) {

        super(mActivity, vi, hasonItemClickListener, mItemClickListener, multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isCurrentSelectedReportViewed);
        firstField = (ArabicTextView) vi.findViewById(R.id.firstField);
        secondField = (ArabicTextView) vi.findViewById(R.id.secondField);

        sortFirstField = (ImageView) vi.findViewById(R.id.sort_by_first_field);
        // Same checkbox id as the row layouts; here it acts as the check-all control.
        checkAllFields = (AppCompatCheckBox)  vi.findViewById(R.id.checkbox);
        sortSecondField = (ImageView) vi.findViewById(R.id.sort_by_second_field);


    }

    @Override
    public void renderData(final DataBean item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos, int basicBtnLayout) {
        super.renderData(item, loadImgView, colorImg, pos, basicBtnLayout);

        // The header value must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // parseColor throws IllegalArgumentException.
        rootView.setBackgroundColor(Color.parseColor(((ParentActivity) mActivity).myApp.getSelectedApp().getHeader()));

        // highestField is inherited and not filled in this class. Entry 0 is read when there is
        // a field with priority "1", and entry 1 when there is a second one.
        if (highestField.size() >= 1) {

            // Uses getFieldTitle rather than the value, so the header labels the columns that the
            // rows fill with values.
            firstField.setText(highestField.get(0).getFieldTitle());
            firstField.setTextColor(Color.WHITE);
        }
        if (highestField.size() >= 2) {
            secondField.setText(highestField.get(1).getFieldTitle());
            secondField.setTextColor(Color.WHITE);
        }
        final boolean[] sortField = {false, false};
        // Both sort icons are hidden and their click listeners do nothing.
        sortFirstField.setVisibility(View.GONE);
        sortFirstField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        sortSecondField.setVisibility(View.GONE);
        sortSecondField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Fires on both checking and unchecking and passes the checkbox itself, so the listener
        // reads its state. Setting it on each bind replaces the listener from the previous bind.
        checkAllFields.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClickListener(pos, checkAllFields);
                }
            }
        });
    }
}
