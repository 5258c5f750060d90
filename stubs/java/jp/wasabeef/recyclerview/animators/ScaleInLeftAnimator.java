package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.ScaleInLeftAnimator (recyclerview-animators):
 * added rows grow from nothing out of the middle of their left edge; removed rows shrink back
 * into it.
 */
public class ScaleInLeftAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setPivotX(0f);
        view.setPivotY(view.getHeight() / 2f);
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        view.setPivotX(0f);
        view.setPivotY(view.getHeight() / 2f);
        animator.scaleX(0f).scaleY(0f);
    }
}
