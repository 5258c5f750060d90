/*
 * Shows a report record as an image next to a list of text labels. Each text field becomes a label
 * row in parentView, and an image field's value is loaded into the single img view. renderData
 * calls the base first, then addField, then adds buttons to the basicButton container and shows
 * the checkbox with the checkbox_selected drawable. Inside addField, the root background and the
 * checkbox visibility are set again on every pass of the loop.
 */
package com.lormerex.roboApp.viewholder.ViewReportHolder;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public class ContainerReportLayoutImgHolder extends ContainerReportHolder {

    LinearLayout checkBoxContainer;
    ImageView img;


    public ContainerReportLayoutImgHolder(Activity mActivity, View vi,
                                          boolean hasonItemClickListener, ItemClickListener mItemClickListener,
                                          MultipleItemClickListener multipleItemClickListener,
                                          boolean hasBulk, OnCheckBoxCheckedListener onCheckBoxCheckedListener, boolean isChecked) {

        super(mActivity, vi, hasonItemClickListener, mItemClickListener, multipleItemClickListener, hasBulk, onCheckBoxCheckedListener, isChecked);
        img = (ImageView) vi.findViewById(R.id.img);
        checkBoxContainer = (LinearLayout) vi.findViewById(R.id.check_box_container);
        // Points the base btnContainer at this layout's button bar, the same view renderData
        // passes to addButtons.
        btnContainer = (LinearLayout) vi.findViewById(R.id.basicButton);
        checkBoxView = (CheckBox) vi.findViewById(R.id.checkbox);


    }

    @Override
    public void renderData(final DataBean item, LoadImageView loadImgView, ColorAndImg colorImg, int pos, int basicBtnLayout) {
        // Base rendering comes first; this class only adds to it.
        super.renderData(item, loadImgView, colorImg, pos, basicBtnLayout);

        addField(item, colorImg);
        addButtons(item, colorImg, (LinearLayout) rootView.findViewById(R.id.basicButton), false);

        checkBoxView.setVisibility(View.VISIBLE);
        // API 21 and up use Context.getDrawable; older levels fall back to Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            checkBoxView.setButtonDrawable(mActivity.getDrawable(R.drawable.checkbox_selected));
        else
            checkBoxView.setButtonDrawable(mActivity.getResources().getDrawable(R.drawable.checkbox_selected));

    }


    private void addField(final DataBean item, ColorAndImg colorAndImg) {

        // Builds label rows only while parentView has fewer children than the record has fields.
        if (parentView.getChildCount() < item.getBasic().getField().size()) {
            for (int i = 0; i < item.getBasic().getField().size(); i++) {

                // Uses the shared label layout with its data view hidden, so only the title view
                // shows. The code below writes the field's value into it.
                View titleView = LayoutInflater.from(mActivity).inflate(R.layout.label, parentView, false);

                final ArabicTextView titleTv = (ArabicTextView) titleView.findViewById(R.id.title);


                titleView.findViewById(R.id.data)
                        .setVisibility(View.GONE);

                //apply empty rect drawable
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        rootView.setBackground(Utils.createRectBtn(mActivity.getDrawable(R.drawable.empty_rect_drawable), mActivity.getResources().getColor(R.color.gray2), (ParentActivity) mActivity));
                    } else {
                        rootView.setBackgroundDrawable(Utils.createRectBtn(mActivity.getResources().getDrawable(R.drawable.empty_rect_drawable), mActivity.getResources().getColor(R.color.gray2), (ParentActivity) mActivity));
                    }
                }

                rootView.findViewById(R.id.checkbox)
                        .setVisibility(View.VISIBLE);

                // Decides whether this field becomes a text label or fills img.
                boolean isImgField = item.getBasic().getField().get(i).getFieldType().equalsIgnoreCase(Utils.IMAGE_FIELD);
                if (!isImgField) {
                    titleTv.setText(item.getBasic().getField().get(i).getValue());
                } else {

                    // Loads into the layout's img view through the holder's loadImage field, not
                    // the loadImgView passed to renderData.
                    loadImage.loadImage(item.getBasic().getField().get(i).getValue(), (ImageView) rootView.findViewById
                            (R.id.img), null);

                }

                final int finalI = i;

                // Set only for an image field, so img keeps the index and titleTv of that field.
                if (isImgField)
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (multipleItemClickListener != null) {
                            // Reports getPosition() at click time, not a position captured at bind
                            // time.
                            multipleItemClickListener.onChildItemClicked(getPosition(), finalI, titleTv, Utils.ReportFieldClicked);
                        }

                    }
                });

                // Set for every field, but an image field's label row is never attached, so only
                // text labels can take this click.
                titleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (multipleItemClickListener != null) {
                            multipleItemClickListener.onChildItemClicked(getPosition(), finalI, titleTv, Utils.ReportFieldClicked);
                        }

                    }
                });

                // Image fields are shown only through img, so their label rows are dropped.
                if (!isImgField)
                    parentView.addView(titleView);
            }
        }


    }

}
