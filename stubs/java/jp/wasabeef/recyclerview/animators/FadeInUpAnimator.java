package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.FadeInUpAnimator (recyclerview-animators):
 * added rows fade in while rising from a quarter of their height below; removed rows fade out
 * sinking that far.
 */
public class FadeInUpAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setAlpha(0f);
        view.setTranslationY(view.getHeight() * 0.25f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.alpha(0f).translationY(view.getHeight() * 0.25f);
    }
}
