/*
 * Stand-in for the CircularSeekBar widget of devadvance (its package name is kept), written
 * for this app from its caller (ContainerBG_FooterBG_CircleSeekBar); not a copy of that library.
 */
package com.lormerex.roboApp.devadvance.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round seek bar of the audio details page: a ring whose arc, from the top clockwise, shows the
 * progress (0 to 100, the percentage played), with a knob at its end. Touching the ring and
 * dragging round it moves the progress, reported to the listener with fromUser true. The ring and
 * arc are drawn in the circle colour (the ring faint).
 */
public class CircularSeekBar extends View {

    private static final int MAX = 100;
    /** alpha of the ring behind the progress arc */
    private static final int RING_ALPHA = 0x40;

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(CircularSeekBar seekBar);

        void onStopTrackingTouch(CircularSeekBar seekBar);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float strokeWidth;
    private float knobRadius;
    private int progress;
    private boolean tracking = false;
    private OnCircularSeekBarChangeListener listener;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 4 * density;
        knobRadius = 8 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        knobPaint.setStyle(Paint.Style.FILL);
        setCircleColor(Color.DKGRAY);
    }

    public void setCircleColor(int color) {
        ringPaint.setColor(color);
        ringPaint.setAlpha(RING_ALPHA * Color.alpha(color) / 255);
        arcPaint.setColor(color);
        knobPaint.setColor(color);
        invalidate();
    }

    /**
     * Values outside 0..100 are taken as 0 or 100.
     */
    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private void setProgress(int value, boolean fromUser) {
        value = Math.max(0, Math.min(MAX, value));
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, progress, fromUser);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = Math.max(knobRadius, strokeWidth / 2);
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        ring.set(left + inset, top + inset, left + size - inset, top + size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sweep = 360f * progress / MAX;
        canvas.drawOval(ring, ringPaint);
        canvas.drawArc(ring, -90, sweep, false, arcPaint);
        double end = Math.toRadians(sweep - 90);
        canvas.drawCircle((float) (ring.centerX() + ring.width() / 2 * Math.cos(end)),
                (float) (ring.centerY() + ring.height() / 2 * Math.sin(end)), knobRadius, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - ring.centerX();
        float dy = event.getY() - ring.centerY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // only a touch near the ring starts a drag
                double distance = Math.hypot(dx, dy);
                float radius = ring.width() / 2;
                if (Math.abs(distance - radius) > knobRadius * 2) {
                    return false;
                }
                tracking = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setProgress(progressAt(dx, dy), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    setProgress(progressAt(dx, dy), true);
                }
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return tracking;
        }
    }

    /**
     * Progress at a point given relative to the centre: 0 at the top, 25 at the right, 50 at the
     * bottom, 75 at the left.
     */
    private int progressAt(float dx, float dy) {
        double degrees = Math.toDegrees(Math.atan2(dy, dx)) + 90;
        if (degrees < 0) {
            degrees += 360;
        }
        return (int) Math.round(degrees / 360 * MAX);
    }
}
