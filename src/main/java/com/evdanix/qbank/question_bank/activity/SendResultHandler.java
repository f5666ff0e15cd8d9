package com.evdanix.qbank.question_bank.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.util.SpUtil;
import com.evdanix.qbank.question_bank.util.ToastUtil;

/**
 * The help request's answer: once sent, the question joins the ones sent (TITLE_ID_SENDED, comma-separated
 * ids, so it is not sent twice) and the screen closes; a failure is told.
 */
class SendResultHandler extends Handler {
    private final NewsSendActivity activity;

    SendResultHandler(NewsSendActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != QBankApiClient.SEND_HELP || activity.isFinishing()) {
            return;
        }
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (msg.arg1 != 0) {
            ToastUtil.show(activity, String.valueOf(msg.obj));
            return;
        }
        String sent = SpUtil.getString(activity, "TITLE_ID_SENDED");
        String id = String.valueOf(activity.title.getId());
        SpUtil.putString(activity, "TITLE_ID_SENDED", TextUtils.isEmpty(sent) ? id : sent + "," + id);
        ToastUtil.show(activity, "发送成功");
        activity.finish();
    }
}
