/*
 * Reports the result of a collect request with a toast, and on success switches the given image to
 * its collected drawable. The one-argument constructor takes the image from the answer activity;
 * the two-argument one lets other screens pass their own.
 */
package com.evdanix.qbank.question_bank.activity;

import com.evdanix.qbank.question_bank.DrawableRes;
import com.evdanix.qbank.question_bank.QBankStringRes;
import com.evdanix.qbank.question_bank.util.ToastUtil;

/** The answer screen's (or another screen's) question was collected (its collect button shows it) or could not be. */
class CollectCallback implements com.evdanix.qbank.question_bank.callback.CollectCallback {
    private final android.content.Context activity;
    private final android.widget.ImageView collectImgv;

    CollectCallback(QBankAnswerActivity activity) {
        this(activity, activity.collectImgv);
    }

    CollectCallback(android.content.Context activity, android.widget.ImageView collectImgv) {
        this.activity = activity;
        this.collectImgv = collectImgv;
    }

    @Override
    public void onCollectSuccess() {
        ToastUtil.show(activity, QBankStringRes.collect_sucess);
        collectImgv.setImageResource(DrawableRes.qbank_answer_callect_v1);
    }

    @Override
    public void onCollectFail() {
        // On failure the image is left as it was.
        ToastUtil.show(activity, QBankStringRes.collect_fail);
    }
}
