package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.LandingAnimator (recyclerview-animators): added
 * rows land: they fade in while shrinking from 1.5 times their size; removed rows fade out while
 * growing to that size.
 */
public class LandingAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setAlpha(0f);
        view.setScaleX(1.5f);
        view.setScaleY(1.5f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.alpha(0f).scaleX(1.5f).scaleY(1.5f);
    }
}
