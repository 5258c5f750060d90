package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.FadeInAnimator (recyclerview-animators): added
 * rows fade in; removed rows fade out.
 */
public class FadeInAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setAlpha(0f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.alpha(0f);
    }
}
