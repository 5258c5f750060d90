package com.lormerex.roboApp.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between the cells of a grid menu: width between columns and height between rows. Unlike
 * InsetDecoration no space is added at the outer edges of the grid, and the space is shared out so
 * every cell of a row keeps the same size. Works for vertical and horizontal GridLayoutManagers
 * (in a horizontal grid the spans are the rows).
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    int divider_w, divider_h;

    public GridDividerDecoration(Context context, int width, int hight) {
        this.divider_w = width;
        this.divider_h = hight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = manager.getSpanCount();
        int spanIndex = params.getSpanIndex();
        int spanSize = params.getSpanSize();
        // index of the row (vertical grid) or column (horizontal grid) holding this cell
        int line = manager.getSpanSizeLookup().getSpanGroupIndex(params.getViewLayoutPosition(), spanCount);

        if (manager.getOrientation() == GridLayoutManager.VERTICAL) {
            // e.g. 3 columns and 30 px: start/end offsets (0,20), (10,10), (20,0), so each gap is
            // 30 px and each cell gives up 20 px
            int start = spanIndex * divider_w / spanCount;
            int end = divider_w - (spanIndex + spanSize) * divider_w / spanCount;
            // in a right-to-left layout span 0 is the right-most column
            if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                outRect.left = end;
                outRect.right = start;
            } else {
                outRect.left = start;
                outRect.right = end;
            }
            outRect.top = line > 0 ? divider_h : 0;
        } else {
            outRect.top = spanIndex * divider_h / spanCount;
            outRect.bottom = divider_h - (spanIndex + spanSize) * divider_h / spanCount;
            // columns run from the right in a right-to-left layout
            if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                outRect.right = line > 0 ? divider_w : 0;
            } else {
                outRect.left = line > 0 ? divider_w : 0;
            }
        }
    }
}
