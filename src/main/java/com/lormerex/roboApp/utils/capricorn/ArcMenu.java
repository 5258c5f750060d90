/*
 * Stand-in for ArcMenu of the "capricorn" library (its package name is kept), written for
 * this app from its caller (FragmentMenu); not a copy of that library.
 */
package com.lormerex.roboApp.utils.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Menu whose items lie on an arc around its control (used by the arc menu themes of FragmentMenu).
 * The views written inside the menu element of the layout file (e.g. control_layout with
 * control_hint) form the control, centred in the menu; tapping them opens or closes the arc.
 * The items are held and placed by mArcLayout, which sits behind the control with the same
 * centre.
 */
public class ArcMenu extends RelativeLayout {

    public ArcLayout mArcLayout;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcLayout = new ArcLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mArcLayout, params);
        // the control is centred on the arc unless setGravity says otherwise
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mArcLayout.switchState(true);
            }
        };
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mArcLayout) {
                child.setOnClickListener(toggle);
            }
        }
    }

    /**
     * Adds one item to the arc; a tap on it goes to listener.
     */
    public void addItem(View item, OnClickListener listener) {
        item.setOnClickListener(listener);
        mArcLayout.addView(item);
    }
}
