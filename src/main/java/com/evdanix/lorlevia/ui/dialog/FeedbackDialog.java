package com.evdanix.lorlevia.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evdanix.lorlevia.R;

/**
 * The older user centre's feedback question: whether the app's log report goes along with the feedback
 * (as the me tab asks it); the answer goes to the feedback callback.
 */
public class FeedbackDialog extends AlertDialog {

    public interface OnFeedbackListener {
        void onFeedback(boolean sendReport);
    }

    private OnFeedbackListener feedbackCallback;

    public FeedbackDialog(Context context) {
        super(context);
        setTitle(context.getString(R.string.me_send_report_title));
        setMessage(context.getString(R.string.me_send_report_content));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.feedback_dialog_only), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                answer(false);
            }
        });
        setButton(BUTTON_POSITIVE, context.getString(R.string.feedback_dialog_with_report), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                answer(true);
            }
        });
    }

    public void setFeedbackCallback(OnFeedbackListener feedbackCallback) {
        this.feedbackCallback = feedbackCallback;
    }

    private void answer(boolean sendReport) {
        if (feedbackCallback != null) {
            feedbackCallback.onFeedback(sendReport);
        }
    }
}
