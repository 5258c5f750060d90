package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.ScaleInAnimator (recyclerview-animators): added
 * rows grow from nothing about their centre; removed rows shrink to nothing about it.
 */
public class ScaleInAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        animator.scaleX(0f).scaleY(0f);
    }
}
