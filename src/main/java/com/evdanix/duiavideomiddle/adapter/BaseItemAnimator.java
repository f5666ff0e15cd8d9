/*
 * Each holder moves through four lists. animateAdd and animateRemove put it in a pending list,
 * runPendingAnimations moves it to a running list and calls the subclass, and the listener's
 * onAnimationEnd takes it out. isRunning is true while any list holds a holder, and
 * dispatchAnimationsFinished fires once all four are empty. A subclass must set
 * AddAnimatorListener or RemoveAnimatorListener on the holder's view.animate(); otherwise the
 * holder never leaves its running list and the list keeps waiting.
 */
package com.evdanix.duiavideomiddle.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's item animator whose added and removed items run the subclass's view animations: an added item is first
 * put where its animation starts (preAnimateAddImpl), then removals run before additions when the list asks
 * (runPendingAnimations); the subclass starts each animation with the Add/RemoveAnimatorListener, which puts the
 * view back and tells the list when it ends. Moves and changes are not animated. Additions wait for the removals
 * (getAddDelay), removals start together.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {
    /**
     * These lists are filled by animateRemove and animateAdd and emptied by runPendingAnimations
     * or endAnimation.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    /**
     * These lists hold holders whose animation has started; only the listeners' onAnimationEnd
     * removes them.
     */
    private final List<RecyclerView.ViewHolder> runningAdditions = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningRemovals = new ArrayList<>();
    /**
     * The interpolator is null until setInterpolator is called; the subclass reads it when it
     * builds its animations.
     */
    protected Interpolator mInterpolator;

    public BaseItemAnimator() {
        // With change animations off, RecyclerView reuses the same holder for an updated item
        // instead of cross-fading two, so animateChange has nothing to animate.
        setSupportsChangeAnimations(false);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    /** Puts an added item where its animation starts. */
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    protected long getAddDelay(RecyclerView.ViewHolder holder) {
        // Additions wait one remove duration while any removal is queued or running. With a remove
        // duration of 120 ms and one removal in flight, an addition starts 120 ms late; with none,
        // it starts at once. runPendingAnimations moves removals to the running list before it
        // starts additions, so this check still sees them.
        return pendingRemovals.isEmpty() && runningRemovals.isEmpty() ? 0 : getRemoveDuration();
    }

    protected long getRemoveDelay(RecyclerView.ViewHolder holder) {
        return 0;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending any earlier animation first means a holder is never queued twice, and its old
        // animation is reported finished.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        // The start state is set now, before the frame is drawn, so the new item does not flash in
        // its final place before runPendingAnimations starts it.
        preAnimateAddImpl(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        // The move is reported finished at once, and false tells RecyclerView that no pending work
        // was queued for it.
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder != null) {
            dispatchChangeFinished(oldHolder, true);
        }
        // With change animations off, both holders are often the same one, and it is then reported
        // only once, as the old holder.
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // The list is copied and cleared first, so the subclass or an endAnimation call during the
        // loop cannot change the list being walked.
        List<RecyclerView.ViewHolder> removals = new ArrayList<>(pendingRemovals);
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : removals) {
            // The holder joins the running list before its animation starts, so an animation that
            // ends at once still finds it there to remove.
            runningRemovals.add(holder);
            animateRemoveImpl(holder);
        }
        List<RecyclerView.ViewHolder> additions = new ArrayList<>(pendingAdditions);
        pendingAdditions.clear();
        for (RecyclerView.ViewHolder holder : additions) {
            runningAdditions.add(holder);
            animateAddImpl(holder);
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Cancelling a running animation makes its listener reset the view, and in onAnimationEnd
        // the listener takes the holder out of its running list and reports it.
        holder.itemView.animate().cancel();
        // A holder that is still pending never started, so it is put back and reported here
        // instead.
        if (pendingRemovals.remove(holder)) {
            reset(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // Running animations are cancelled first so that their listeners do the bookkeeping;
        // pending ones are then ended directly, and the finish is dispatched at the end
        // regardless.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningRemovals)) {
            holder.itemView.animate().cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAdditions)) {
            holder.itemView.animate().cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty()
                || !runningRemovals.isEmpty() || !runningAdditions.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Only alpha, translation and scale are restored; any other property a subclass animates, such
     * as rotation, is left as the animation set it.
     */
    private static void reset(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    /** Started with an added item's animation: when it ends (or is cancelled) the item is in place and the list told. */
    protected class AddAnimatorListener extends AnimatorListenerAdapter {
        private final RecyclerView.ViewHolder holder;

        public AddAnimatorListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            dispatchAddStarting(holder);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Cancel only resets the view; onAnimationEnd, which follows a cancel, does the
            // bookkeeping, so the holder is reported finished only once.
            reset(holder.itemView);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            reset(holder.itemView);
            // The listener stays on the view's animator, and the view is reused, so it is cleared
            // here; otherwise a later animation of the same view would report this holder again.
            holder.itemView.animate().setListener(null);
            runningAdditions.remove(holder);
            dispatchAddFinished(holder);
            dispatchFinishedWhenDone();
        }
    }

    /** Started with a removed item's animation: when it ends the view is put back for reuse and the list told. */
    protected class RemoveAnimatorListener extends AnimatorListenerAdapter {
        private final RecyclerView.ViewHolder holder;

        public RemoveAnimatorListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            dispatchRemoveStarting(holder);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            reset(holder.itemView);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            reset(holder.itemView);
            // The listener is cleared for the same reason as in AddAnimatorListener: the reused
            // view would otherwise report this holder again.
            holder.itemView.animate().setListener(null);
            runningRemovals.remove(holder);
            dispatchRemoveFinished(holder);
            dispatchFinishedWhenDone();
        }
    }
}
