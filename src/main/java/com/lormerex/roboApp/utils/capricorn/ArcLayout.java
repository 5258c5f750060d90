/*
 * Stand-in for ArcLayout of the "capricorn" library (its package name is kept), written for
 * this app from the calls FragmentMenu makes on ArcMenu.mArcLayout; not a copy of that library.
 */
package com.lormerex.roboApp.utils.capricorn;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its children at equal steps on an arc of a circle around its own centre and moves them
 * in (closed) or out (open). Angles are in degrees, clockwise on the screen, 0 pointing right and
 * 270 pointing up, so setArc(270, 360) is the quarter from the top to the right. Part of ArcMenu.
 */
public class ArcLayout extends ViewGroup {

    private static final int DURATION = 300;

    private int mChildSize;
    private float mFromDegrees = 0;
    private float mToDegrees = 360;
    private int mRadius;
    private boolean mExpanded = false;
    private long mAnimationEnd;

    public ArcLayout(Context context) {
        super(context);
    }

    /**
     * Width and height every item is given, in px.
     */
    public void setChildSize(int size) {
        mChildSize = size;
        requestLayout();
    }

    public void setArc(int fromDegrees, int toDegrees) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        requestLayout();
    }

    /**
     * Least distance in px from the centre to the items' centres; it grows when the items would
     * otherwise overlap.
     */
    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
    }

    /**
     * Opens the arc when it is closed and closes it when it is open, moving the items from or to
     * the centre when showAnimation is true.
     */
    public void switchState(boolean showAnimation) {
        mExpanded = !mExpanded;
        if (getWidth() == 0) {
            // not laid out yet: onLayout shows the new state
            return;
        }
        if (showAnimation) {
            mAnimationEnd = SystemClock.uptimeMillis() + DURATION;
        }
        for (int i = 0; i < getChildCount(); i++) {
            showState(getChildAt(i), showAnimation);
        }
    }

    private float stepDegrees(int count) {
        float sweep = mToDegrees - mFromDegrees;
        if (count <= 1) {
            return 0;
        }
        // a whole circle has as many gaps as items, otherwise the first and last would meet
        return Math.abs(sweep) >= 360 ? sweep / count : sweep / (count - 1);
    }

    private int radiusFor(int count, int childSize) {
        int radius = Math.max(mRadius, childSize);
        float step = Math.abs(stepDegrees(count));
        if (step > 0 && step < 180) {
            // neighbours' centres at least 1.2 item sizes apart
            double needed = childSize * 1.2 / (2 * Math.sin(Math.toRadians(step) / 2));
            radius = Math.max(radius, (int) Math.ceil(needed));
        }
        return radius;
    }

    private int largestChild() {
        int size = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            size = Math.max(size, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (mChildSize > 0) {
                int spec = MeasureSpec.makeMeasureSpec(mChildSize, MeasureSpec.EXACTLY);
                child.measure(spec, spec);
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        int childSize = mChildSize > 0 ? mChildSize : largestChild();
        int size = 2 * radiusFor(count, childSize) + childSize;
        setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(),
                size + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int childSize = mChildSize > 0 ? mChildSize : largestChild();
        int radius = radiusFor(count, childSize);
        float centerX = (r - l) / 2f;
        float centerY = (b - t) / 2f;
        float step = stepDegrees(count);
        boolean animating = SystemClock.uptimeMillis() < mAnimationEnd;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = Math.toRadians(mFromDegrees + step * i);
            int x = Math.round((float) (centerX + radius * Math.cos(angle)));
            int y = Math.round((float) (centerY + radius * Math.sin(angle)));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
            if (!animating) {
                showState(child, false);
            }
        }
    }

    /**
     * Open: the item at its place on the arc. Closed: moved onto the centre, transparent and
     * hidden, so it takes no taps.
     */
    private void showState(final View child, boolean animate) {
        float dx = 0;
        float dy = 0;
        if (!mExpanded) {
            dx = getWidth() / 2f - (child.getLeft() + child.getRight()) / 2f;
            dy = getHeight() / 2f - (child.getTop() + child.getBottom()) / 2f;
        }
        child.animate().cancel();
        if (animate) {
            child.setVisibility(VISIBLE);
            if (mExpanded) {
                child.animate().translationX(dx).translationY(dy).alpha(1f).setDuration(DURATION);
            } else {
                child.animate().translationX(dx).translationY(dy).alpha(0f).setDuration(DURATION)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                child.setVisibility(INVISIBLE);
                            }
                        });
            }
        } else {
            child.setTranslationX(dx);
            child.setTranslationY(dy);
            child.setAlpha(mExpanded ? 1f : 0f);
            child.setVisibility(mExpanded ? VISIBLE : INVISIBLE);
        }
    }
}
