/*
 * Shows a report record as a compact row with up to two priority-"1" values, plus an expand toggle
 * that lists the remaining fields under it. renderData calls the base renderData, then refills
 * highestField, binds the two summary fields, adds the buttons, and restores each position's
 * expanded or collapsed state. addField inflates one label row for each field from index 2 on into
 * detailsLayout. The expanded state sits in a static map keyed by adapter position, so every
 * instance of this holder shares it.
 */
package com.lormerex.roboApp.viewholder.ViewReportHolder;

import android.app.Activity;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Report.ListBean.DataBean;
import com.lormerex.roboApp.model.Report.ListBean.DataBean.BasicBean.FielBasicdBean;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.MultipleItemClickListener;
import com.lormerex.roboApp.observer.OnCheckBoxCheckedListener;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContainerReportLayout2Holder extends ContainerReportHolder {


    /**
     * Static, so it outlives any single holder and is read by every instance.
     * SparseBooleanArray.get returns false for a position never stored, so each row starts
     * collapsed.
     */
    static SparseBooleanArray isShowMoreDetailsActivated = new SparseBooleanArray();
    static HashMap<Integer, View> holdDetailsViewWithPosition = new HashMap<>();
    LinearLayout detailsLayout;
    ArabicTextView firstField, secondField;
    ImageView expandMoreDetails;
    /**
     * Refilled on each render by addhighestPriorityFields. Entry 0 and entry 1 become the first
     * and second summary fields.
     */
    List<FielBasicdBean> highestField = new ArrayList<>();

    public ContainerReportLayout2Holder(Activity mActivity, View vi,
                                        boolean hasonItemClickListener,
                                        ItemClickListener mItemClickListener,
                                        MultipleItemClickListener multipleItemClickListener, boolean hasBulk,
                                        OnCheckBoxCheckedListener onCheckBoxCheckedListener, boolean isChecked) {
        super(mActivity, vi, hasonItemClickListener, mItemClickListener, multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isChecked);
        detailsLayout = (LinearLayout) vi.findViewById(R.id.details_layout);
        firstField = (ArabicTextView) vi.findViewById(R.id.firstField);
        secondField = (ArabicTextView) vi.findViewById(R.id.secondField);
        expandMoreDetails = (ImageView) vi.findViewById(R.id.expand_details);
        // Replaces the base checkBoxView with this layout's checkbox, which renderData later makes
        // visible.
        checkBoxView = (AppCompatCheckBox) vi.findViewById(R.id.checkbox);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }

    @Override
    public void setClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void renderData(final DataBean item, LoadImageView loadImgView,
        final ColorAndImg colorImg, final int pos, int basicBtnLayout) {
        super.renderData(item, loadImgView, colorImg, pos, basicBtnLayout);

        this.pos = pos;
        // addField only appends rows and nothing here clears detailsLayout, so a reused holder
        // would keep the previous item's detail rows. Turning off recycling keeps each holder
        // bound to one position.
        setIsRecyclable(false);
        final ParentActivity parentActivity = (ParentActivity) mActivity;

        // Must run before the size checks below, because they read highestField.
        addhighestPriorityFields(item.getBasic().getField());

        // get(0) below needs a field with priority "1", and get(1) needs a second one.
        if (highestField.size() >= 1) {

            firstField.setText(highestField.get(0).getValue());

            // A click reports child index 0 with the position captured for this bind.
            firstField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multipleItemClickListener != null) {
                        multipleItemClickListener.onChildItemClicked(pos, 0, firstField, Utils.ReportFieldClicked);
                    }
                }
            });
        }
        if (highestField.size() >= 2) {
            secondField.setText(highestField.get(1).getValue());


            secondField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multipleItemClickListener != null) {
                        // Reports child index 1, so the listener can tell the two summary fields
                        // apart.
                        multipleItemClickListener.onChildItemClicked(pos, 1, secondField, Utils.ReportFieldClicked);
                    }
                }
            });


        }

        addButtons(item, colorImg, btnContainer, false);

        checkBoxView.setVisibility(View.VISIBLE);

        // Flips the stored state for this position. Collapsed goes to expanded: rows are added and
        // both containers shown with the minus icon. Expanded goes to collapsed: both containers
        // hidden with the add_gray icon. Collapsing does not remove the rows, so a later expand
        // finds them in place.
        expandMoreDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isShowMoreDetailsActivated.get(pos)) {

                    addField(item, colorImg, pos);


                    parentView.findViewById(R.id.details_container).setVisibility(View.VISIBLE);
                    parentView.findViewById(R.id.basicButton_container).setVisibility(View.VISIBLE);
                    expandMoreDetails.setImageDrawable(parentActivity.getResources().getDrawable(R.drawable.minus));
                    isShowMoreDetailsActivated.put(pos, true);

                } else {
                    expandMoreDetails.setImageDrawable(parentActivity.getResources().getDrawable(R.drawable.add_gray));
                    parentView.findViewById(R.id.details_container).setVisibility(View.GONE);
                    parentView.findViewById(R.id.basicButton_container).setVisibility(View.GONE);
                    isShowMoreDetailsActivated.put(pos, false);
                }
            }
        });


        // Applies the saved state on every bind, so a row scrolled back into view keeps its
        // expanded look. It uses the same steps as the listener but does not flip the flag.
        if (isShowMoreDetailsActivated.get(pos)) {
            addField(item, colorImg, pos);

            parentView.findViewById(R.id.details_container).setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.basicButton_container).setVisibility(View.VISIBLE);
            expandMoreDetails.setImageDrawable(parentActivity.getResources().getDrawable(R.drawable.minus));

        } else {
            parentView.findViewById(R.id.details_container).setVisibility(View.GONE);
            parentView.findViewById(R.id.basicButton_container).setVisibility(View.GONE);
            expandMoreDetails.setImageDrawable(parentActivity.getResources().getDrawable(R.drawable.add_gray));
        }


    }

    @Override
    protected void addhighestPriorityFields(List<FielBasicdBean> field) {
        // Cleared first so fields from an earlier call do not pile up.
        highestField.clear();
        for (int i = 0; i < field.size(); i++) {
            // Matches the string "1" only. For example, priorities "2","1","1","3" give the fields
            // at indexes 1 and 2, in that order.
            if (field.get(i).getPriority().equalsIgnoreCase("1")) {
                highestField.add(field.get(i));
            }
        }
    }

    private void removeField(DataBean item) {
        detailsLayout.removeAllViews();
    }

    private void addField(final DataBean item, ColorAndImg colorImg, final int position) {

        // Rows are built only while detailsLayout holds fewer children than there are fields past
        // the first two. With 5 fields, 3 rows are expected; once 3 exist, the loop is skipped, so
        // repeated expands do not duplicate rows. With 2 or fewer fields, nothing is added.
        if (detailsLayout.getChildCount() < item.getBasic().getField().size() - 2) {
            // Always starts at index 2, whichever fields were picked as priority fields.
            for (int i = 2; i < item.getBasic().getField().size(); i++) {

                View row = mActivity.getLayoutInflater().inflate(R.layout.label, detailsLayout, false);
                ArabicTextView title = (ArabicTextView) row.findViewById(R.id.title);
                title.setText(item.getBasic().getField().get(i).getFieldTitle());

                final ArabicTextView value = (ArabicTextView) row.findViewById(R.id.data);
                // The value view is tagged with the holder's position and then found again by that
                // tag inside the row, to set its text.
                value.setTag(pos);
                ((ArabicTextView) row.findViewWithTag(pos)).setText(item.getBasic().getField().get(i).getValue());

                // The index in the full field list is captured, so a click on the row built for i
                // = 4 reports child 4.
                final int finalI = i;
                value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (multipleItemClickListener != null) {
                            multipleItemClickListener.onChildItemClicked(pos, finalI, value, Utils.ReportFieldClicked);
                        }
                    }
                });

                if (row != null) {
                    // Only rows that contain child views are attached.
                    if (((ViewGroup) row).getChildCount() > 0)
                        detailsLayout.addView(row);
                }

            }

        }

        // Shown even when no rows were added, as with a record of two fields.
        parentView.findViewById(R.id.details_container).setVisibility(View.VISIBLE);


    }

}
