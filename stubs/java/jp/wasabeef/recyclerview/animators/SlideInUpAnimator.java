package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.SlideInUpAnimator (recyclerview-animators):
 * added rows slide up into place from one height below, fading in; removed rows slide down that
 * far, fading out.
 */
public class SlideInUpAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setAlpha(0f);
        view.setTranslationY(view.getHeight());
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.alpha(0f).translationY(view.getHeight());
    }
}
