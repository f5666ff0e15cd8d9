/*
 * Shows a non-cancelable privacy consent and reports the answer through sticky EventBus events
 * rather than through a listener. The only listener is the dismiss listener, which hears of the
 * close after either button. Because the events are sticky, a subscriber registered later with
 * sticky delivery still receives the answer.
 */
package duia.lorlevia.login.core.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evdanix.tool_core.helper.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;

import duia.lorlevia.login.R;

/**
 * 隐私告知: the privacy consent the privacy guide shows at the app's first start. Agreeing records
 * the consent (SharedPrefsHelper.setPrivateGuide489) before the dialog closes, so the guide sees the
 * state turned off and goes on; refusing posts the sticky ExitAppEvent, which leaves the app.
 */
public class PrivacyGuideDialog extends DialogFragment {

    private DialogInterface.OnDismissListener dismissListener;

    public static PrivacyGuideDialog getInstance() {
        PrivacyGuideDialog dialog = new PrivacyGuideDialog();
        // Not cancelable, so back and outside touches cannot close it: one of the two buttons must
        // answer.
        dialog.setCancelable(false);
        return dialog;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.login_privacy_guide_title)
                .setMessage(R.string.login_privacy_guide_content)
                .setPositiveButton(R.string.login_privacy_guide_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Recorded before the event is posted, so a subscriber that reads the
                        // preference on the event already sees the consent.
                        SharedPrefsHelper.setPrivateGuide489(true);
                        EventBus.getDefault().postSticky(new PrivacyAgreeEvent());
                    }
                })
                .setNegativeButton(R.string.login_privacy_guide_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        EventBus.getDefault().postSticky(new ExitAppEvent());
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwarded after the fragment's own dismissal, whichever button closed it; set the
        // listener before the dialog is shown to hear every close.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }
}
