package com.karumi.headerrecyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Stand-in for com.karumi.headerrecyclerview.HeaderSpanSizeLookup (karumi HeaderRecyclerView):
 * in a grid, the header and footer rows of a HeaderRecyclerViewAdapter take the whole width and
 * every item takes one cell.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderRecyclerViewAdapter<?, ?, ?, ?> adapter;
    private final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(HeaderRecyclerViewAdapter<?, ?, ?, ?> adapter,
                                GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        boolean fullRow = adapter.isHeaderPosition(position) || adapter.isFooterPosition(position);
        return fullRow ? layoutManager.getSpanCount() : 1;
    }
}
