/*
 * Stand-in for the TouchImageView widget, written for this app from its caller
 * (ImageViewPager); not a copy of that library.
 */
package com.lormerex.roboApp.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view of the picture pages that can be zoomed with two fingers (up to 4 times) or a double
 * tap, and moved with one finger while zoomed. The picture is first placed by the scale type as
 * usual; a single tap still reaches the click listener. While the picture can still be moved
 * sideways a surrounding ViewPager leaves the drag to it.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private float zoom = 1f;
    private float panX = 0f;
    private float panY = 0f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoom > 1f) {
                    zoomBy(1f / zoom, e.getX(), e.getY());
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scaleDetector.isInProgress()) {
                    panX -= distanceX;
                    panY -= distanceY;
                    keepInside();
                    invalidate();
                }
                return true;
            }
        });
    }

    /**
     * Zooms about the point (focusX, focusY) of the view, which stays where it is on the screen.
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        float change = newZoom / zoom;
        panX = focusX - change * (focusX - panX);
        panY = focusY - change * (focusY - panY);
        zoom = newZoom;
        keepInside();
        invalidate();
    }

    /**
     * The zoomed picture always covers the whole view: no empty border can be pulled in.
     */
    private void keepInside() {
        panX = Math.max(getWidth() * (1f - zoom), Math.min(0f, panX));
        panY = Math.max(getHeight() * (1f - zoom), Math.min(0f, panY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (direction < 0) {
            return panX < 0f;
        }
        return panX > getWidth() * (1f - zoom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.translate(panX, panY);
        canvas.scale(zoom, zoom);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
