/*
 * Shows a report record as a vertical stack of title/description cells inflated from the layout
 * that ColorAndImg supplies. The checkbox and the two priority-"1" values go in the cell for field
 * index 1. renderData fills highestField, builds the cells, adds the buttons into parentView, and
 * only then calls the base renderData. Image fields get no cell, and the cell for index 2 is built
 * but never attached.
 */
package com.lormerex.roboApp.viewholder.ViewReportHolder;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Report.ListBean.DataBean;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.MultipleItemClickListener;
import com.lormerex.roboApp.observer.OnCheckBoxCheckedListener;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerReportLayout3Holder extends ContainerReportHolder {

    public ContainerReportLayout3Holder(Activity mActivity, View vi, boolean hasonItemClickListener, ItemClickListener mItemClickListener, MultipleItemClickListener multipleItemClickListener, boolean hasBulk, OnCheckBoxCheckedListener onCheckBoxCheckedListener, boolean isChecked) {
        super(mActivity, vi, hasonItemClickListener, mItemClickListener, multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isChecked);
        // Starts with the root layout's checkbox. addField later replaces it with the one inside
        // cell 1.
        checkBoxView = (AppCompatCheckBox) rootView.findViewById(R.id._checkbox);
    }

    @Override
    public void renderData(final DataBean item, LoadImageView loadImgView, ColorAndImg colorImg, int pos, int basicBtnLayout) {

        // Must come before addField, which reads highestField for cell 1.
        addhighestPriorityFields(item.getBasic().getField());
        addField(item, colorImg);
        addButtons(item, colorImg, (LinearLayout) parentView, false);
        // Runs after the cells and buttons are in place, so checkBoxView already points at cell
        // 1's checkbox by then.
        super.renderData(item, loadImgView, colorImg, pos, basicBtnLayout);


    }

    private void addField(final DataBean item, ColorAndImg colorAndImg) {

        // Cells are built only while parentView has fewer children than the record has fields, so
        // a rebind does not add a second set.
        if (parentView.getChildCount() < item.getBasic().getField().size()) {
            for (int i = 0; i < item.getBasic().getField().size(); i++) {
                final int finalI = i;

                if (item.getBasic().getField().get(i).getFieldType().equalsIgnoreCase(Utils.IMAGE_FIELD)) {
                    // Skipped without a cell, but i still counts every field, so finalI stays the
                    // index in the full list.
                    continue;
                }

                View v = LayoutInflater.from(mActivity).inflate(colorAndImg.getRemineCellsingleResourceID(), parentView, false);

                // Replaces the inflated params, giving the cell full width and content height.
                v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                final ArabicTextView titleTv = (ArabicTextView) v.findViewById(R.id.title);

                // The index 1 cell carries the priority values and the checkbox. It shows them when
                // there are at least two fields with priority "1", else its own field.
                if (finalI == 1) {
                    titleTv.setText(highestField.size() > 1 ? highestField.get(0).getValue() : item.getBasic().getField().get(i).getFieldTitle());
                    //apply empty rect drawable
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            v.findViewById(R.id.container).setBackground(Utils.createRectBtn(mActivity.getDrawable(R.drawable.empty_rect_drawable), Color.WHITE, (ParentActivity) mActivity));
                        } else {
                            v.findViewById(R.id.container).setBackgroundDrawable(Utils.createRectBtn(mActivity.getResources().getDrawable(R.drawable.empty_rect_drawable), Color.WHITE, (ParentActivity) mActivity));
                        }
                    }


                    // Reassigns the shared checkBoxView to this cell's checkbox.
                    checkBoxView = (CheckBox) v.findViewById(R.id._checkbox);
                    checkBoxView.setVisibility(View.VISIBLE);

                } else {
                    titleTv.setText(item.getBasic().getField().get(i).getFieldTitle());
                }

                final ArabicTextView descTv = (ArabicTextView) v.findViewById(R.id.desc);
                if (finalI == 1) {
                    // Follows the title's rule. With priority values "X" and "Y", the cell shows
                    // title X and description Y. With fewer than two, it shows field 1's own title
                    // and value.
                    descTv.setText(highestField.size() > 1 ? highestField.get(1).getValue() : item.getBasic().getField().get(i).getValue());
                } else {
                    descTv.setText(item.getBasic().getField().get(i).getValue());
                }


                // Reports the holder's pos field and this field's index in the full list.
                descTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (multipleItemClickListener != null) {
                            multipleItemClickListener.onChildItemClicked(pos, finalI, descTv, Utils.ReportFieldClicked);
                        }
                    }
                });

                // The cell for index 2 is bound but not attached, so that field does not appear.
                if (i != 2)
                    parentView.addView(v);
            }
        }

    }

}
