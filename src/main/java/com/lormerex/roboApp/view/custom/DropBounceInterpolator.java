/*
 * Animation timing curve made of two parabolic hops, each rising from zero and falling back to
 * zero.
 */
package com.lormerex.roboApp.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class DropBounceInterpolator implements Interpolator {
    public DropBounceInterpolator() {

    }

    public DropBounceInterpolator(Context context, AttributeSet attrs) {
    }

    /**
     * t=0.125 peaks at 0.6 and t=0.625 peaks at 0.3; t=0, 0.25, 0.5 and 0.75 give 0, as does every
     * t in [0.25, 0.5) or from 0.75 on.
     */
    public float getInterpolation(float t) {
        float f = 0;
        if(t < 0.25f){
            f = 0.6f - 38.4f * (float) Math.pow(t - 0.125, 2);
        }else if(t >= 0.5 && t < 0.75){
            f = 0.3f - 19.2f * (float) Math.pow(t - 0.625, 2);
        }
        return f;
    }
}
