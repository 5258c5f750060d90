package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Stand-in for jp.wasabeef.recyclerview.animators.FlipInTopXAnimator (recyclerview-animators):
 * added rows flip down about their horizontal axis from edge-on, top edge toward the viewer;
 * removed rows flip back to edge-on.
 */
public class FlipInTopXAnimator extends ItemEntranceAnimator {

    @Override
    protected void prepareAdd(View view) {
        view.setRotationX(90f);
    }

    @Override
    protected void animateOut(View view, ViewPropertyAnimator animator) {
        animator.rotationX(90f);
    }
}
