/*
 * Stand-in for Titanic of the Titanic text-animation library, written for this app from its
 * callers (ApplicationSplash, RefreshApplicationDialog); not a copy of that library.
 */
package com.lormerex.roboApp.view.custom;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Runs the filling wave of a TitanicTextView (loading text of the splash and the refresh screen):
 * the wave moves sideways and the level rises from empty to full, again and again, until the view
 * is taken off the screen.
 */
public class Titanic {

    public void start(final TitanicTextView textView) {
        final ValueAnimator waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(1000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setShift((Float) animation.getAnimatedValue());
            }
        });

        final ValueAnimator levelAnimator = ValueAnimator.ofFloat(0f, 1f);
        levelAnimator.setDuration(4000);
        levelAnimator.setRepeatCount(ValueAnimator.INFINITE);
        levelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setLevel((Float) animation.getAnimatedValue());
            }
        });

        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                waveAnimator.cancel();
                levelAnimator.cancel();
                textView.setFilling(false);
                textView.removeOnAttachStateChangeListener(this);
            }
        });

        textView.setFilling(true);
        waveAnimator.start();
        levelAnimator.start();
    }
}
