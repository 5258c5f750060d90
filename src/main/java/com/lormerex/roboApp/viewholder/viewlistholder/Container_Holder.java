/*
 * Base list-row holder. It registers itself as the click listener of the row view, forwards clicks
 * with the row position to an ItemClickListener, and paints the row container with alternating
 * backgrounds from ColorAndImg. mActivity and colorValidate are static, so each new holder
 * overwrites them for all holders. The static setTextColor therefore needs at least one holder
 * built first to have a validator. Subclasses call renderData through super and then bind their
 * own views.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.HashMap;
import java.util.List;

public class Container_Holder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    /**
     * Static, although it is set through this in the constructor, so every holder reads the
     * activity of the most recently built one.
     */
    public static Activity mActivity;
    public RelativeLayout container;
    static ColorValidation colorValidate;
    /**
     * Passed to every ColorAndImg getter to choose which set of colours and images applies to this
     * row.
     */
    boolean isFirstCell = false;
    boolean hasHeader = false;
    int pos;

    public ItemClickListener mItemClickListener;

    public Container_Holder(Activity mActivity, View vi, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(vi);
        this.mActivity = mActivity;

        colorValidate = new ColorValidation();
        vi.setOnClickListener(this);
        this.isFirstCell = isFirstCell;
        this.mItemClickListener = mItemClickListener;
        container = (RelativeLayout) vi.findViewById(R.id.container);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * The base version does nothing, so a holder that does not override it leaves its views
     * unchanged when given grouped data.
     */
    public void renderData(HashMap<String, List<DataServer>> tempCurrentDate, LoadImageView loadImgURLToView, ColorAndImg mColorImg, int pos) {
    }

    public void renderData(DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg, int pos) {
        this.pos = pos;
        ParentActivity currentRtivity;
        // The cast throws ClassCastException if mActivity is not a ParentActivity.
        currentRtivity = ((ParentActivity) mActivity);
        if (mColorImg != null) {

            // Alternate the two backgrounds between even and odd rows
            if (mColorImg.getBg2(isFirstCell) != null) {
                // With both images set, row 4 gets Bg1 and row 5 gets Bg2. With only Bg1 set,
                // every row gets Bg1. With neither, the container keeps whatever background it
                // had, including one left from a recycled row.
                if (pos % 2 == 0) {

                    if (mColorImg.getBg1(isFirstCell) != null) {

                        loadImgURLToView.loadImageToView(mColorImg.getBg1(isFirstCell), container);

                    }

                } else {
                    loadImgURLToView.loadImageToView(mColorImg.getBg2(isFirstCell), container);
                }


            } else if (mColorImg.getBg1(isFirstCell) != null) {
                loadImgURLToView.loadImageToView(mColorImg.getBg1(isFirstCell), container);

            }

        }

        // Rows of fragment_list_40 get solid colours instead: even rows gray5 and odd rows opaque
        // white.
        if(mColorImg != null && mColorImg.getRemineCellsingleResourceID() == R.layout.fragment_list_40){
            if (pos % 2 == 0)
                container.setBackgroundColor(mActivity.getResources().getColor(R.color.gray5));
            else
                container.setBackgroundColor(0xFFFFFFFF);

        }
    }

    public void setHasHeader(boolean hashHeader) {
        this.hasHeader = hashHeader;

    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // getPosition() gives the holder's current position, not the pos saved by the last
            // renderData, so it follows moves made since binding.
            mItemClickListener.onItemClickListener(getPosition(), v);
        }
    }

    public static void setTextColor(ArabicTextView TextView, String hexiColor) {
        // A null or invalid string leaves the current colour unchanged, since Color.parseColor
        // throws on a value it cannot read. colorValidate is null until some holder has been
        // constructed.
        if (hexiColor != null && colorValidate.validate(hexiColor)) {
            TextView.setTextColor(Color.parseColor(hexiColor));
        }
    }

}
