/*
 * Stand-in for TitanicTextView of the Titanic text-animation library, written for this app
 * from its callers (ApplicationSplash, RefreshApplicationDialog); not a copy of that library.
 */
package com.lormerex.roboApp.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Loading text that fills up with a wave: the text is drawn faint, and the part below a moving
 * wave line is drawn in full. Titanic moves the wave; without it the text is drawn as usual.
 */
public class TitanicTextView extends TextView {

    /** alpha of the part above the wave */
    private static final int EMPTY_ALPHA = 0x50;

    private final Path wave = new Path();
    private boolean filling = false;
    /** 0 = empty, 1 = full */
    private float level;
    /** horizontal position of the wave, 0..1 of one wave length */
    private float shift;

    public TitanicTextView(Context context) {
        super(context);
    }

    public TitanicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setFilling(boolean filling) {
        this.filling = filling;
        invalidate();
    }

    void setLevel(float level) {
        this.level = level;
        invalidate();
    }

    void setShift(float shift) {
        this.shift = shift;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!filling) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth();
        int height = getHeight();

        int saved = canvas.saveLayerAlpha(0, 0, width, height, EMPTY_ALPHA, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);

        // wave line: one wave length per text line height, a sixth of it high
        float waveLength = Math.max(getLineHeight(), 1);
        float amplitude = waveLength / 6;
        float surface = getPaddingTop() + (1 - level) * (height - getPaddingTop() - getPaddingBottom());
        wave.reset();
        float x = -shift * waveLength;
        wave.moveTo(x, surface);
        while (x < width) {
            wave.quadTo(x + waveLength / 4, surface - amplitude, x + waveLength / 2, surface);
            wave.quadTo(x + waveLength * 3 / 4, surface + amplitude, x + waveLength, surface);
            x += waveLength;
        }
        wave.lineTo(x, height);
        wave.lineTo(-waveLength, height);
        wave.close();

        saved = canvas.save();
        canvas.clipPath(wave);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
