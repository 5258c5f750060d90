/*
 * Scroll view that, on the down event of a gesture it handles itself, asks its ancestors not to
 * intercept the rest of that gesture, so an enclosing scrolling container does not take over its
 * drag.
 */
package com.lormerex.roboApp.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TouchMeScrollView extends ScrollView {
    public TouchMeScrollView(Context context) {
        super(context);
    }

    public TouchMeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchMeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TouchMeScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Android clears this request on the next down event, so it lasts for one gesture
            // only.
            requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
