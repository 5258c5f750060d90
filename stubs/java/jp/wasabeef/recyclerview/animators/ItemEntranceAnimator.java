package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the common part of the recyclerview-animators library (jp.wasabeef.recyclerview.animators):
 * an item animator whose added rows enter from a start state the subclass sets and whose removed
 * rows leave toward a state the subclass animates to. Moves and changes are animated as
 * DefaultItemAnimator does. An added row ends at full alpha, no translation, scale 1 and no
 * rotation; a removed row's view is put back to that state once it has left, so it can be reused.
 */
abstract class ItemEntranceAnimator extends DefaultItemAnimator {

    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    /**
     * Puts an added row's view where its entrance starts. The view is laid out, so its size is
     * known.
     */
    protected abstract void prepareAdd(View view);

    /**
     * Sets on animator the properties a removed row's view animates to.
     */
    protected abstract void animateOut(View view, ViewPropertyAnimator animator);

    /**
     * Interpolator of the entrance.
     */
    protected TimeInterpolator addInterpolator() {
        return new DecelerateInterpolator();
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        prepareAdd(holder.itemView);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        // Rows come in once the removed ones have gone.
        long addDelay = pendingRemoves.isEmpty() ? 0 : getRemoveDuration();
        for (RecyclerView.ViewHolder holder : pendingRemoves) {
            startRemove(holder);
        }
        pendingRemoves.clear();
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            startAdd(holder, addDelay);
        }
        pendingAdds.clear();
    }

    private void startAdd(final RecyclerView.ViewHolder holder, long delay) {
        running.add(holder);
        dispatchAddStarting(holder);
        holder.itemView.animate()
                .alpha(1f).translationX(0f).translationY(0f)
                .scaleX(1f).scaleY(1f).rotationX(0f).rotationY(0f)
                .setDuration(getAddDuration())
                .setStartDelay(delay)
                .setInterpolator(addInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish(holder, true);
                    }
                }).start();
    }

    private void startRemove(final RecyclerView.ViewHolder holder) {
        running.add(holder);
        dispatchRemoveStarting(holder);
        ViewPropertyAnimator animator = holder.itemView.animate();
        animateOut(holder.itemView, animator);
        animator.setDuration(getRemoveDuration())
                .setStartDelay(0)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish(holder, false);
                    }
                }).start();
    }

    /**
     * Ends a started animation, whether it ran out or was cancelled.
     */
    private void finish(RecyclerView.ViewHolder holder, boolean added) {
        if (!running.remove(holder)) {
            return;
        }
        // The view's animator is shared with the move and change animations of the superclass.
        holder.itemView.animate().setListener(null).setStartDelay(0);
        reset(holder.itemView);
        if (added) {
            dispatchAddFinished(holder);
        } else {
            dispatchRemoveFinished(holder);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    private static void reset(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setRotationX(0f);
        view.setRotationY(0f);
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        if (pendingAdds.remove(holder)) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        if (pendingRemoves.remove(holder)) {
            reset(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        // Cancels the view's animator, so a running add or remove of this row finishes too.
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        pendingAdds.clear();
        for (RecyclerView.ViewHolder holder : pendingRemoves) {
            reset(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        pendingRemoves.clear();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            holder.itemView.animate().cancel();
        }
        if (super.isRunning()) {
            super.endAnimations();
        } else {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !running.isEmpty()
                || super.isRunning();
    }
}
