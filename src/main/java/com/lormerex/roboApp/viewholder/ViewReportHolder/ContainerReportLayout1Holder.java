/*
 * Renders a report row in layout 1. Each non-image field becomes a title and value row in the
 * container, the basic actions follow as buttons in that same container, and rows alternate
 * between gray and white backgrounds. Binding sets pos first, builds the fields and actions,
 * paints the background, and then lets the base class bind the checkbox.
 */
package com.lormerex.roboApp.viewholder.ViewReportHolder;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Report;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.MultipleItemClickListener;
import com.lormerex.roboApp.observer.OnCheckBoxCheckedListener;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerReportLayout1Holder extends ContainerReportHolder
       {

    public ContainerReportLayout1Holder(Activity activity, View vi, boolean isFirstCell,
                                        ItemClickListener mItemClickListener, MultipleItemClickListener multipleItemClickListener, boolean hasBulk,
                                        OnCheckBoxCheckedListener onCheckBoxCheckedListener, boolean isChecked) {
        super(activity, vi, isFirstCell, mItemClickListener,
                multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isChecked);
        checkBoxView = (CheckBox) vi.findViewById(R.id.checkbox);

    }

    @Override
    public void renderData(final Report.ListBean.DataBean item, LoadImageView loadImgView, ColorAndImg colorImg, final int pos, int basicBtnLayout) {

        // Set first, because onClick and the action listeners built below read this field.
        this.pos = pos;
        ParentActivity parentActivity = (ParentActivity) mActivity;
        addField(item, colorImg);
        // Passing parentView puts the action buttons after the field rows in the same container.
        addButtons(item, colorImg, (LinearLayout) parentView, true);

        // alternate row backgrounds
        if (pos % 2 == 0) {
            // Even positions get gray4 and odd ones white, so rows 0 and 2 are gray; below Jelly
            // Bean the backgrounds are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                container.setBackground(Utils.createRectBtn(R.drawable.empty_rect_nonstrok_drawable,
                        parentActivity.getResources().getColor(R.color.gray4), parentActivity));
                btnContainer.setBackground(Utils.createRectBtn(R.drawable.empty_rect_nonstrok_drawable,
                        parentActivity.getResources().getColor(R.color.gray4), parentActivity));
            }
        }else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                container.setBackground(Utils.createRectBtn(R.drawable.empty_rect_nonstrok_drawable,
                        parentActivity.getResources().getColor(R.color.whiteColor), parentActivity));
                btnContainer.setBackground(Utils.createRectBtn(R.drawable.empty_rect_nonstrok_drawable,
                        parentActivity.getResources().getColor(R.color.whiteColor), parentActivity));
            }
        }

        // Called last, so when bulk selection is off, its hiding of the checkbox overrides the
        // visibility that addButtons chose.
        super.renderData(item, loadImgView, colorImg, pos, basicBtnLayout);

    }

   
    private void addField(final Report.ListBean.DataBean item, ColorAndImg colorAndImg) {

        // Field rows are added only while parentView holds fewer children than the item has
        // fields, so a repeat call adds nothing once the container reaches that size.
        if (parentView.getChildCount() < item.getBasic().getField().size()) {
            for (int i = 0; i < item.getBasic().getField().size(); i++) {
                // Image fields get no row, but the indices still count them: for fields [text,
                // image, text], the rows report 0 and 2.
                if (!item.getBasic().getField().get(i).getFieldType().equalsIgnoreCase(Utils.IMAGE_FIELD)) {

                    // The row layout comes from colorAndImg and must contain ArabicTextViews with
                    // the ids title and desc.
                    View v= LayoutInflater.from(mActivity).inflate(colorAndImg.getRemineCellsingleResourceID(),parentView, false);
                    v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    final ArabicTextView titleTv= (ArabicTextView) v.findViewById(R.id.title);
                    titleTv.setText(item.getBasic().getField().get(i).getFieldTitle());
                    final ArabicTextView descTv= (ArabicTextView) v.findViewById(R.id.desc);
                    descTv.setText(item.getBasic().getField().get(i).getValue());
                    final int finalI = i;
                    // A click reports the holder's position at click time through getPosition
                    // rather than pos, together with the field's index in the full list.
                    descTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(multipleItemClickListener!=null)
                                multipleItemClickListener.onChildItemClicked(
                                        ContainerReportLayout1Holder.this.getPosition(), finalI, descTv, Utils.ReportFieldClicked);
                        }
                    });
                    parentView.addView(v);
                }
            }
        }
    }

}
