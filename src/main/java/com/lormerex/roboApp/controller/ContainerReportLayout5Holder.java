/*
 * Binds one report item into an expandable card whose title is the first field with priority "1".
 * renderData fills the base holder, collects those fields and sets the title. It then applies the
 * expand state stored for the row's adapter position, and the expand button toggles that state.
 * While the card is expanded, addField rebuilds the detail rows from the item's basic fields,
 * loading non-priority image fields into one image view, and changeColorInExpandMode swaps the
 * card and title colours.
 */
package com.lormerex.roboApp.controller;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Report;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.MultipleItemClickListener;
import com.lormerex.roboApp.observer.OnCheckBoxCheckedListener;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.lormerex.roboApp.viewholder.ViewReportHolder.ContainerReportHolder;

import java.util.ArrayList;
import java.util.List;

public class ContainerReportLayout5Holder extends ContainerReportHolder {
    ImageView expandMoreDetails;
    /**
     * Static, so one map is shared by every holder of this class and outlives recycling. It is
     * keyed by adapter position, and a missing key reads false, which means collapsed.
     */
    static SparseBooleanArray isShowMoreDetailsActivated = new SparseBooleanArray();
    ParentActivity activity;
    LinearLayout detailsLayout;
    /**
     * Refilled on each bind by addhighestPriorityFields, and renderData reads index 0 as the
     * title.
     */
    private List<Report.ListBean.DataBean.BasicBean.FielBasicdBean> highestField = new ArrayList<>();

    public ContainerReportLayout5Holder(Activity mActivity, View itemView, boolean firstOneForAddNewReportScreen,
                                        ItemClickListener mClickListener, MultipleItemClickListener multipleItemClickListener, boolean hasBulkAction,
                                        OnCheckBoxCheckedListener listener, boolean hasColor) {

        super(mActivity, itemView, firstOneForAddNewReportScreen, mClickListener, multipleItemClickListener, hasBulkAction, listener, hasColor);
        expandMoreDetails = (ImageView) itemView.findViewById(R.id.expand_details);
        checkBoxView = (AppCompatCheckBox) itemView.findViewById(R.id.checkbox);
        this.activity = (ParentActivity) mActivity;
        detailsLayout = (LinearLayout) rootView.findViewById(R.id.details_container);

    }

    @Override
    public void renderData(final Report.ListBean.DataBean item, LoadImageView loadImgView,
                           final ColorAndImg colorImg, int position, int hasBasicButton) {
        super.renderData(item, loadImgView, colorImg, position, hasBasicButton);
        // The background set here is replaced by changeColorInExpandMode at the end of renderData.
        // setBackground needs API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16)
            parentView.setBackground(Utils.createRectBtn(R.drawable.empty_rect_nonstrok_drawable,
                    Color.parseColor(activity.myApp.getSelectedApp().getHeader()), activity));
        else
            parentView.setBackgroundDrawable(Utils.createRectBtn(R.drawable.empty_rect_nonstrok_drawable,
                    Color.parseColor(activity.myApp.getSelectedApp().getHeader()), activity));
        // This must run before the title is set. The title shows the first priority "1" field. If
        // there is none, main_title is cleared.
        addhighestPriorityFields(item.getBasic().getField());
        addButtons(item, colorImg, btnContainer, false);
        checkBoxView.setVisibility(View.VISIBLE);
        if (highestField.size() > 0)
            ((ArabicTextView) rootView.findViewById(R.id.main_title)).setText(highestField.get(0).getValue());
        else
            ((ArabicTextView) rootView.findViewById(R.id.main_title)).setText("");
        expandMoreDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state is read at click time through getPosition, so a recycled holder
                // toggles the row it shows now. The colour change runs before the flag flips, so a
                // collapsed row passes true and gets the header colour.
                changeColorInExpandMode(!isShowMoreDetailsActivated.get(getPosition()));
                if (!isShowMoreDetailsActivated.get(getPosition())) {
                    // Rebuilds the rows each time the row is expanded, since collapsing only hides
                    // the container.
                    addField(item, colorImg, getPosition());
                    rootView.findViewById(R.id.details_container).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.basicButton_container).setVisibility(View.VISIBLE);
                    expandMoreDetails.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.minus));
                    isShowMoreDetailsActivated.put(getPosition(), true);

                } else {
                    expandMoreDetails.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.add_gray));
                    rootView.findViewById(R.id.details_container).setVisibility(View.GONE);
                    rootView.findViewById(R.id.basicButton_container).setVisibility(View.GONE);
                    isShowMoreDetailsActivated.put(getPosition(), false);
                }
            }
        });
        // Each bind reapplies the stored state, because a recycled holder may still show the
        // expanded or collapsed look of another position.
        if (isShowMoreDetailsActivated.get(getPosition())) {
            changeColorInExpandMode(true);
            addField(item, colorImg, getPosition());
            rootView.findViewById(R.id.details_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.basicButton_container).setVisibility(View.VISIBLE);
            expandMoreDetails.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.minus));
        } else {
            changeColorInExpandMode(false);
            rootView.findViewById(R.id.details_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.basicButton_container).setVisibility(View.GONE);
            expandMoreDetails.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.add_gray));
        }
    }

    /**
     * true gives a header-colour card with white title text, and false gives a white card with a
     * header-colour title. Color.parseColor throws IllegalArgumentException if the header string
     * is not a colour it can parse.
     */
    private void changeColorInExpandMode(boolean change) {
        int color = change ? Color.parseColor(activity.myApp.getSelectedApp().getHeader()) : Color.WHITE;
        if (Build.VERSION.SDK_INT >= 16)
            parentView.setBackground(Utils.createRectBtn(R.drawable.empty_rect_nonstrok_drawable, color, activity));
        else
            parentView.setBackgroundDrawable(Utils.createRectBtn(R.drawable.empty_rect_nonstrok_drawable, color, activity));
        int textColor=change ? Color.WHITE : Color.parseColor(activity.myApp.getSelectedApp().getHeader());
        ((ArabicTextView) rootView.findViewById(R.id.main_title)).setTextColor(textColor);
    }


    @Override
    protected void addhighestPriorityFields(List<Report.ListBean.DataBean.BasicBean.FielBasicdBean> field) {
        // The holder is recycled, so drop fields collected for a previous item
        highestField.clear();
        // Order is kept, so with priorities "2", "1", "1" the list holds the fields at indexes 1
        // and 2, and the title uses index 1. Matching ignores case.
        for (int i = 0; i < field.size(); i++) {
            if (field.get(i).getPriority().equalsIgnoreCase("1")) {
                highestField.add(field.get(i));
            }
        }
    }

    private void addField(final Report.ListBean.DataBean item, final ColorAndImg colorImg, int pos) {
        // Rows from an earlier bind or expand are removed first, so expanding again does not
        // duplicate them. Rows are then added only if the field count minus one is above zero.
        detailsLayout.removeAllViews();
        // Since the views were just removed, this compares 0 with the field count minus one: three
        // fields build rows, one field builds none.
        if (detailsLayout.getChildCount() < item.getBasic().getField().size() - 1)
            for (int i = 0; i < item.getBasic().getField().size(); i++) {
                // Non-priority image fields load into the single img view rather than into a row,
                // so when there are several, each load targets the same view. Priority "1" image
                // fields get a text row.
                if (item.getBasic().getField().get(i).getFieldType().equalsIgnoreCase(Utils.IMAGE_FIELD) &&
                        !item.getBasic().getField().get(i).getPriority().equalsIgnoreCase("1"))
                    loadImage.loadImage(item.getBasic().getField().get(i).getValue(), ((ImageView) rootView.findViewById(R.id.img)), null);
                else {
                    // parentView supplies layout parameters only; attachToRoot is false, so the
                    // row joins detailsLayout through addView below.
                    View row = mActivity.getLayoutInflater().inflate(R.layout.label, parentView, false);
                    ((ArabicTextView) row.findViewById(R.id.title)).setText(item.getBasic().getField().get(i).getFieldTitle());
                    final ArabicTextView value = (ArabicTextView) row.findViewById(R.id.data);
                    // The position tag is then used to find the view that receives the field
                    // value.
                    value.setTag(getPosition());
                    ((ArabicTextView) row.findViewWithTag(getPosition())).setText(item.getBasic().getField().get(i).getValue());

                    // finalI holds the field index for the listener, which passes the current
                    // position, that index, the value view and Utils.ReportFieldClicked.
                    final int finalI = i;
                    value.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (multipleItemClickListener != null)
                                multipleItemClickListener.onChildItemClicked(getPosition(),
                                        finalI, value, Utils.ReportFieldClicked);

                        }
                    });
                    if (row != null && ((ViewGroup) row).getChildCount() > 0)
                        detailsLayout.addView(row);

                }
            }

        // Shown even when no row was added, for example for an item with only one field.
        detailsLayout.setVisibility(View.VISIBLE);


    }


}
