package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.FadeInLeftAnimator (recyclerview-animators):
 * added rows fade in while moving in from a quarter of their width to the left; removed rows fade
 * out moving left that far.
 */
public class FadeInLeftAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setAlpha(0f);
        view.setTranslationX(-view.getWidth() * 0.25f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.alpha(0f).translationX(-view.getWidth() * 0.25f);
    }
}
