package com.evdanix.qbank.question_bank.activity;

import com.evdanix.qbank.question_bank.DrawableRes;
import com.evdanix.qbank.question_bank.QBankStringRes;
import com.evdanix.qbank.question_bank.util.ToastUtil;

/** The answer screen's question was collected (the button shows it) or could not be. */
class CollectCallback implements com.evdanix.qbank.question_bank.callback.CollectCallback {
    private final QBankAnswerActivity activity;

    CollectCallback(QBankAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCollectSuccess() {
        ToastUtil.show(activity, QBankStringRes.collect_sucess);
        activity.collectImgv.setImageResource(DrawableRes.qbank_answer_callect_v1);
    }

    @Override
    public void onCollectFail() {
        ToastUtil.show(activity, QBankStringRes.collect_fail);
    }
}
