/*
 * Scroll listener for paged loading in a linear RecyclerView. Each scroll compares the item count
 * with the count at the last load; once new items have arrived and the end is near, it advances
 * current_page and calls onLoadMore. reset restores the starting state for a fresh list.
 */
package com.lormerex.roboApp.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
	private int previousTotal = 0;
	private boolean loading = true;
	private int visibleThreshold = 1;
	int firstVisibleItem, visibleItemCount, totalItemCount;
	public int current_page = 1;

	private LinearLayoutManager mLinearLayoutManager;
	public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();

	public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
		this.mLinearLayoutManager = linearLayoutManager;
	}

	public void reset() {
		current_page = 1;
		firstVisibleItem = visibleItemCount = totalItemCount = 0;
		loading = true;
		visibleThreshold = 1;
		previousTotal = 0;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		visibleItemCount = recyclerView.getChildCount();
		totalItemCount = mLinearLayoutManager.getItemCount();
		firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
		if (loading) {
			// Loading ends only when the total exceeds the last total by more than one, so one
			// added item keeps it pending.
			if ((totalItemCount) > (previousTotal + 1)) {
				loading = false;
				previousTotal = totalItemCount;
			}
		}
		// With 20 items, 5 visible and the first visible at 14, 20 - 5 = 15 <= 14 + 1, so page 2
		// is requested.
		if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			// End has been reached
			current_page++;
			onLoadMore(current_page);

			loading = true;
		}
	}

	public abstract void onLoadMore(int current_page);
}
