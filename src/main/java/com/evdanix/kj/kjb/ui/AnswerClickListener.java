package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evdanix.kj.kjb.IdRes;

/**
 * The answer screen's buttons: back (the give-up question while the paper is open), the answer
 * card (with the time spent, the current question, the paper and its day), the previous and next
 * question, and the give-up question's confirm (leave) and cancel.
 */
class AnswerClickListener implements View.OnClickListener {
    private final AnswerActivity activity;

    AnswerClickListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.bar_back) {
            activity.openPopOrBack();
        } else if (id == IdRes.bar_right) {
            if (activity.questions == null || activity.questions.isEmpty()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("intValue", activity.hour * 60 + activity.nimute);
            bundle.putInt("intValue02", activity.answerVp.getCurrentItem() + 1);
            bundle.putInt("intValue03", activity.paperId);
            bundle.putString("stringValue", activity.paperTime);
            activity.startActivity(new Intent(activity, AnswerCardActivity.class).putExtra("bundle", bundle));
        } else if (id == IdRes.answer_up_layout) {
            int current = activity.answerVp.getCurrentItem();
            if (current > 0) {
                activity.answerVp.setCurrentItem(current - 1);
            }
        } else if (id == IdRes.answer_next_layout) {
            int current = activity.answerVp.getCurrentItem();
            if (activity.questions != null && current < activity.questions.size() - 1) {
                activity.answerVp.setCurrentItem(current + 1);
            }
        } else if (id == IdRes.pop_confirm_tv) {
            activity.popConfirm.dismiss();
            activity.finish();
        } else if (id == IdRes.pop_concel_tv) {
            activity.popConfirm.dismiss();
        }
    }
}
