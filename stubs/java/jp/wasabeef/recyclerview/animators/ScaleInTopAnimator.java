package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.ScaleInTopAnimator (recyclerview-animators):
 * added rows grow from nothing out of the middle of their top edge; removed rows shrink back into
 * it.
 */
public class ScaleInTopAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(0f);
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(0f);
        animator.scaleX(0f).scaleY(0f);
    }
}
