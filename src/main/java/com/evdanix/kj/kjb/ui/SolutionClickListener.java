/*
 * Moves the solution pager by button. Back finishes, go-top jumps to the first page, and up and
 * next step one page. Each step is bounded so the pager stays inside the question list.
 */
package com.evdanix.kj.kjb.ui;

import android.view.View;

import com.evdanix.kj.kjb.IdRes;

/** The solution screen's buttons: back, to the first question, the previous and the next question. */
class SolutionClickListener implements View.OnClickListener {
    private final SeeSolutionActivity activity;

    SolutionClickListener(SeeSolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read once before the branch; only the up and next cases use it.
        int current = activity.seeSolutionVp.getCurrentItem();
        if (id == IdRes.bar_back) {
            activity.finish();
        } else if (id == IdRes.see_solution_go_top_iv) {
            activity.seeSolutionVp.setCurrentItem(0);
        } else if (id == IdRes.see_solution_up_layout) {
            if (current > 0) {
                activity.seeSolutionVp.setCurrentItem(current - 1);
            }
        } else if (id == IdRes.see_solution_next_layout) {
            // Next is ignored while questions is still null, before the paper arrives, and on the
            // last page. With 10 questions it stops at index 9.
            if (activity.questions != null && current < activity.questions.size() - 1) {
                activity.seeSolutionVp.setCurrentItem(current + 1);
            }
        }
    }
}
