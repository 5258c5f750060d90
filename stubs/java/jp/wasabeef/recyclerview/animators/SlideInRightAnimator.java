package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.SlideInRightAnimator (recyclerview-animators):
 * added rows slide in from one width to the right; removed rows slide out to the right.
 */
public class SlideInRightAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setTranslationX(view.getWidth());
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.translationX(view.getWidth());
    }
}
