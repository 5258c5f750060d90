package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.FadeInRightAnimator (recyclerview-animators):
 * added rows fade in while moving in from a quarter of their width to the right; removed rows
 * fade out moving right that far.
 */
public class FadeInRightAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setAlpha(0f);
        view.setTranslationX(view.getWidth() * 0.25f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.alpha(0f).translationX(view.getWidth() * 0.25f);
    }
}
