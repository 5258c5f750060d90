/*
 * Stand-in for the ProgressWheel widget, written for this app from its caller; not a copy
 * of that library.
 */
package com.lormerex.roboApp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate loading wheel (the visitor's loading indicator in SlideMenuActivity): an arc of the
 * bar colour that turns round once spin() has been called.
 */
public class ProgressWheel extends View {

    /** degrees turned per second */
    private static final float SPEED = 270f;
    /** length of the drawn arc in degrees */
    private static final float ARC_LENGTH = 90f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning = false;
    private long spinStart;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.WHITE);
        barPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Starts turning the wheel. It keeps turning for as long as it is drawn.
     */
    public void spin() {
        if (!spinning) {
            spinning = true;
            spinStart = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = barPaint.getStrokeWidth() / 2;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + half, top + half, left + size - half, top + size - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!spinning) {
            return;
        }
        float angle = ((SystemClock.uptimeMillis() - spinStart) * SPEED / 1000f) % 360f;
        // starts at the top (-90 degrees) and turns clockwise
        canvas.drawArc(bounds, angle - 90, ARC_LENGTH, false, barPaint);
        // next frame; drawing stops by itself while the view is hidden or detached
        postInvalidateOnAnimation();
    }
}
