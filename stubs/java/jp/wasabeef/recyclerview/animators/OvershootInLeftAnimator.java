package jp.wasabeef.recyclerview.animators;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.OvershootInLeftAnimator
 * (recyclerview-animators): added rows fly in from one width to the left and overshoot before
 * settling; removed rows leave to the left.
 */
public class OvershootInLeftAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setTranslationX(-view.getWidth());
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.translationX(-view.getWidth());
    }

    @Override
    protected TimeInterpolator addInterpolator() {
        return new OvershootInterpolator();
    }
}
