package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.SlideInDownAnimator (recyclerview-animators):
 * added rows slide down into place from one height above, fading in; removed rows slide up that
 * far, fading out.
 */
public class SlideInDownAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setAlpha(0f);
        view.setTranslationY(-view.getHeight());
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.alpha(0f).translationY(-view.getHeight());
    }
}
