package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.ScaleInRightAnimator (recyclerview-animators):
 * added rows grow from nothing out of the middle of their right edge; removed rows shrink back
 * into it.
 */
public class ScaleInRightAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight() / 2f);
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight() / 2f);
        animator.scaleX(0f).scaleY(0f);
    }
}
