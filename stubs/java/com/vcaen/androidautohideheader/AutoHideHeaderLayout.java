package com.vcaen.androidautohideheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stand-in for com.vcaen.androidautohideheader.AutoHideHeaderLayout (android-auto-hide-header):
 * a layout holding a header above a body that fills the rest of it. While the user drags the body
 * upward (scrolling its content down) the header hides, and dragging downward brings it back.
 * Declared in layouts with no attributes of its own.
 */
public class AutoHideHeaderLayout extends LinearLayout {

    private final int touchSlop;
    private View header;
    private View body;
    private float lastY;

    public AutoHideHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Puts header at the top, in place of the previous one.
     */
    public void setHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, 0);
    }

    /**
     * Puts body below the header, in place of the previous one, taking the remaining height.
     */
    public void setBodyView(View body) {
        if (this.body != null) {
            removeView(this.body);
        }
        this.body = body;
        int width = body.getLayoutParams() != null ? body.getLayoutParams().width : LayoutParams.MATCH_PARENT;
        addView(body, new LayoutParams(width, 0, 1f));
    }

    /**
     * Watches every drag without taking it from the children (a scrolling child would keep
     * onInterceptTouchEvent from being called).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    if (header != null) {
                        header.setVisibility(dy < 0 ? GONE : VISIBLE);
                    }
                    lastY = event.getY();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
