package com.evdanix.kj.kjb.ui;

import android.text.TextUtils;
import android.view.View;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Question;
import com.lidroid.xutils.exception.DbException;

/**
 * The answer card's buttons: back, hand in (asks first), and the question's confirm and cancel. A
 * paper handed in is stored as submitted with the time spent, its day is marked done in the
 * calendar, and the answer screen and the card close.
 */
class CardClickListener implements View.OnClickListener {
    private final AnswerCardActivity activity;

    CardClickListener(AnswerCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.bar_back) {
            activity.finish();
        } else if (id == IdRes.answer_card_submit_tv) {
            activity.showSubmitConfirm();
        } else if (id == IdRes.pop_concel_tv) {
            activity.popupWindow.dismiss();
        } else if (id == IdRes.pop_confirm_tv) {
            activity.popupWindow.dismiss();
            submit();
        }
    }

    private void submit() {
        if (activity.questions == null || activity.questions.isEmpty()) {
            return;
        }
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        for (Question question : activity.questions) {
            question.setIsSubmit(1);
            question.setAnswerTime(activity.intValue);
        }
        try {
            DB.getDB().saveOrUpdateAll(activity.questions);
        } catch (DbException e) {
            e.printStackTrace();
        }
        String day = activity.questions.get(0).getStartTime();
        if (!TextUtils.isEmpty(day)) {
            activity.markCalendarDone(day);
        }
        if (AnswerActivity.ANSWER_CONTEXT != null) {
            AnswerActivity.ANSWER_CONTEXT.finish();
        }
        activity.finish();
    }
}
