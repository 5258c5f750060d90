/*
 * Gives every RecyclerView item the same fixed inset on all four sides, using the width for left
 * and right and the height for top and bottom.
 */
package com.lormerex.roboApp.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class InsetDecoration extends RecyclerView.ItemDecoration {
    int divider_w,divider_h;

    public InsetDecoration(Context context,int width,int hight) {
        this.divider_h=hight;
        this.divider_w=width;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Insets add up between neighbours: a width of 8 leaves 16 pixels between two items side
        // by side.
        outRect.set(divider_w,divider_h,divider_w,divider_h);
    }
}
