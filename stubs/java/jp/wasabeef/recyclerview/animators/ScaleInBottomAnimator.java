package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.ScaleInBottomAnimator (recyclerview-animators):
 * added rows grow from nothing out of the middle of their bottom edge; removed rows shrink back
 * into it.
 */
public class ScaleInBottomAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight());
        animator.scaleX(0f).scaleY(0f);
    }
}
