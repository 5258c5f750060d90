package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.FlipInRightYAnimator (recyclerview-animators):
 * added rows turn about their vertical axis from edge-on, right edge toward the viewer; removed
 * rows turn back to edge-on.
 */
public class FlipInRightYAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setRotationY(90f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.rotationY(90f);
    }
}
