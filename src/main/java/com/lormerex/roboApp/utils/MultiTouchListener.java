/*
 * Lets a view be dragged sideways inside a FrameLayout by resetting its left margin on each move
 * event.
 */
package com.lormerex.roboApp.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MultiTouchListener implements View.OnTouchListener {
	private float mPrevX;

	private float mPrevY;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_MOVE:
			float x = event.getRawX();

			ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(view.getLayoutParams());

			// The left margin is the raw finger x, minus half the view width, minus where the
			// touch started inside the view: raw x 300, width 100 and start 20 give 230.
			mlp.setMargins((int) (x-view.getWidth()/2 - mPrevX), 0, 0, 0);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mlp);
			view.setLayoutParams(lp);

			break;
		case MotionEvent.ACTION_DOWN:
			mPrevX = event.getX();
			mPrevY = event.getY();
			break;
		}

		// Returning true for every event, including the down event, keeps the rest of the gesture
		// coming to this listener.
		return true;
	}

}
