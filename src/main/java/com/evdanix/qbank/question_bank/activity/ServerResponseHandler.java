package com.evdanix.qbank.question_bank.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.util.ToastUtil;
import com.google.gson.JsonElement;

/**
 * The answer screen's server answers: the paper's questions came (stored by the client); when the screen
 * had none to show, it is set up again from them, and without any the "no data" view shows.
 */
class ServerResponseHandler extends Handler {
    private final QBankAnswerActivity activity;

    ServerResponseHandler(QBankAnswerActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != QBankApiClient.SYNC_TITLES || activity.isFinishing()
                || activity.answerVp.getAdapter() != null) {
            return;
        }
        activity.dismissProgressDialog();
        boolean some = msg.arg1 == 0 && msg.obj instanceof JsonElement && ((JsonElement) msg.obj).isJsonArray()
                && ((JsonElement) msg.obj).getAsJsonArray().size() > 0;
        if (some) {
            activity.nodata.setVisibility(View.GONE);
            activity.initOpration();
        } else {
            if (msg.arg1 != 0) {
                ToastUtil.show(activity, String.valueOf(msg.obj));
            }
            activity.nodata.setVisibility(View.VISIBLE);
        }
    }
}
