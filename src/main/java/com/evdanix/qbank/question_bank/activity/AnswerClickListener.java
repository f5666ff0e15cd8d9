/*
 * Routes clicks from an answer screen's views, by view id, to one of two screens; the constructor
 * that is used decides which, and the other field is left null. onClick checks show first: when it
 * is set, the view id and current page go to onShowClick and the method returns. Otherwise it
 * reads QBankAnswerActivity's pager and package-level fields directly. The previous and next
 * buttons stay within the page range, so the first and last questions ignore them.
 */
package com.evdanix.qbank.question_bank.activity;

import android.view.View;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;

/**
 * The answer screen's buttons: back; the "no data" retry; the previous and next question (the page left
 * stores its answer); collecting the question; the answer
 * card (opened, closed, or asking to hand in from it); and the hand-in prompt's confirm (marks the paper and
 * hands it in) and cancel.
 */
class AnswerClickListener implements View.OnClickListener {
    /**
     * Exactly one of activity and show is non-null, as set by the constructor.
     */
    private final QBankAnswerActivity activity;

    private final QuestionShowActivity show;

    AnswerClickListener(QBankAnswerActivity activity) {
        this.activity = activity;
        this.show = null;
    }

    /** The wrong-question screen's buttons: back, previous and next, collect, the answer card, asking for help. */
    AnswerClickListener(QuestionShowActivity show) {
        this.activity = null;
        this.show = show;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (show != null) {
            onShowClick(id, show.answerVp.getCurrentItem());
            return;
        }
        // Reached only when show is null, so activity is set here.
        int current = activity.answerVp.getCurrentItem();
        if (id == IdRes.qbank_answer_bar_back) {
            activity.onBackPressed();
        } else if (id == IdRes.button1) {
            activity.nodata.setVisibility(View.GONE);
            // Retry hides the no-data view and asks QBankApiClient to sync this paper's titles for
            // the current user, with results going to the activity's serverHandler. It then shows
            // a progress dialog while waiting.
            new QBankApiClient().syncTitles(AppEnv.getUserId(), activity.paperId, activity.serverHandler);
            activity.showProgressDialog();
        } else if (id == IdRes.qbank_answer_up_layout) {
            if (current > 0) {
                // The direction is recorded before the page turns: 1 for back and 2 for forward.
                activity.setIsUpOrDown(1);
                activity.answerVp.setCurrentItem(current - 1, true);
            }
        } else if (id == IdRes.qbank_answer_next_layout) {
            // With 10 questions the last index is 9, so next from 9 does nothing and next from 8
            // turns to 9.
            if (current < activity.titlesList.size() - 1) {
                activity.setIsUpOrDown(2);
                activity.answerVp.setCurrentItem(current + 1, true);
            }
        } else if (id == IdRes.qbank_answer_callect_layout) {
            activity.dealCollect(activity.titlesList);
        } else if (id == IdRes.qbank_answer_card_layout) {
            // The current page is saved and tellFmDwonTitle is called before the card pop is
            // built.
            activity.currentPosition = current;
            activity.tellFmDwonTitle();
            activity.initAnswerCardPop();
        } else if (id == IdRes.qbank_answer_card_close_layout) {
            dismissCard();
        } else if (id == IdRes.qbank_answer_card_submit_iv) {
            // The card is dismissed before the hand-in prompt opens, so it is not left open under
            // the prompt.
            dismissCard();
            activity.openSubmitAnswerPop();
        } else if (id == IdRes.pop_confirm_tv) {
            // Confirm closes the prompt, then runs panFenAndUpdateDB before sumbitPaper; keep this
            // order, because the paper is marked before it is handed in.
            activity.closePopConfirm();
            activity.panFenAndUpdateDB();
            activity.sumbitPaper();
        } else if (id == IdRes.pop_concel_tv) {
            activity.closePopConfirm();
        }
    }

    /**
     * Only a card that exists and is showing is dismissed, so a null or already closed pop is
     * ignored.
     */
    private void dismissCard() {
        if (activity.answerCardPop != null && activity.answerCardPop.isShowing()) {
            activity.answerCardPop.dismiss();
        }
    }

    private void onShowClick(int id, int current) {
        if (id == IdRes.qbank_answer_bar_back) {
            show.onBackPressed();
        } else if (id == IdRes.qbank_answer_up_layout && current > 0) {
            show.answerVp.setCurrentItem(current - 1, true);
        } else if (id == IdRes.qbank_answer_next_layout && current < show.titleses.size() - 1) {
            show.answerVp.setCurrentItem(current + 1, true);
        } else if (id == IdRes.qbank_answer_callect_layout && show.titleses != null) {
            // Collect passes the current question and the screen's paper to dealCollect.
            show.dealCollect(show.titleses.get(current), show.paper);
        } else if (id == IdRes.qbank_answer_card_layout) {
            show.initAnswerCardPop();
        } else if (id == IdRes.ibtn_question_ask && show.titleses != null) {
            // Ask opens NewsSendActivity with the current question under the extra "title", so the
            // question type must be one that putExtra accepts, such as Serializable or Parcelable.
            show.startActivity(new android.content.Intent(show, NewsSendActivity.class)
                    .putExtra("title", show.titleses.get(current)));
        }
    }
}
