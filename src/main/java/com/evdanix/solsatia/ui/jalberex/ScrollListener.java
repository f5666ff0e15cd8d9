/*
 * Follows scrolling of the feed list and reports a progress code to ProgressNotifier on every
 * scroll step. When the host activity is SearchTspActivity, it fades the activity's iv_switch view
 * out after more than 100 px of continuous positive-dy scrolling, and back in after more than 100
 * px the other way. Running distances reset when the direction flips, and a flag stops a new fade
 * from starting while one is running.
 */
package com.evdanix.solsatia.ui.jalberex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.solsatia.helper.ProgressNotifier;

import duia.lorlevia.solsatia.R;

class ScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Becomes true at the first scroll-state change and never resets. Until then, every onScrolled
     * (for example from a layout pass) reports 1; afterwards, positive dy reports 2.
     */
    boolean scrolled = false;
    final JalbeRexFragmentNew2 fragment;

    ScrollListener(JalbeRexFragmentNew2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrolled = true;
    }

    /**
     * Per-direction running totals; the down-to-up total is negative. For example, dy 60 then 50
     * gives 110, which passes 100 and starts the fade-out.
     */
    int scrollUp2DownDistance = 0;
    int scrollDown2UpDistance = 0;
    /**
     * True while a fade is running; cleared when it ends or is cancelled.
     */
    boolean animation = false;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        ProgressNotifier.Companion.getInstance().notifyProgress(dy > 0 && scrolled ? 2 : 1);

        // Any exception here, such as a missing iv_switch view, is caught and ignored.
        try {
            if (fragment.getActivity() instanceof SearchTspActivity) {
                if (dy > 0) {
                    scrollDown2UpDistance = 0;
                    scrollUp2DownDistance += dy;
                    if (scrollUp2DownDistance <= 100) {
                        return;
                    }
                    if (animation) {
                        return;
                    }
                    animation = true;

                    //上下滑动时 切换按钮隐藏
                    fragment.getActivity().findViewById(R.id.iv_switch)
                            .animate()
                            .alpha(0)
                            .setDuration(250)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    super.onAnimationCancel(animation);
                                    ScrollListener.this.animation = false;
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    ScrollListener.this.animation = false;

                                }

                            });

                } else if (dy < 0) {
                    scrollUp2DownDistance = 0;
                    // Negative dy values add up below zero; for example, -40 then -70 gives -110,
                    // which is past -100 and starts the fade-in.
                    scrollDown2UpDistance += dy;
                    if (scrollDown2UpDistance >= -100) {
                        return;
                    }
                    if (animation) {
                        return;
                    }
                    animation = true;

                    //上下滑动时 切换按钮显示
                    fragment.getActivity().findViewById(R.id.iv_switch)
                            .animate()
                            .alpha(1)
                            .setDuration(250)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    super.onAnimationCancel(animation);

                                    ScrollListener.this.animation = false;
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);

                                    ScrollListener.this.animation = false;
                                }


                            });

                }
            }
        } catch (Exception e) {

        }
    }

}
