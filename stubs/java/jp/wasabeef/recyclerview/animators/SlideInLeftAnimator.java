package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.SlideInLeftAnimator (recyclerview-animators):
 * added rows slide in from one width to the left; removed rows slide out to the left.
 */
public class SlideInLeftAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setTranslationX(-view.getWidth());
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.translationX(-view.getWidth());
    }
}
