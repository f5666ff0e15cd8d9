/*
 * Builds the agreement prompt as an AlertDialog and passes its two button clicks on to one
 * SimpleDialogCallback. The caller supplies both button labels through the fragment arguments.
 * getInstance stores the labels before the fragment is shown, and setPrivacyCallBack returns the
 * same dialog, so both can be chained before show.
 */
package duia.lorlevia.login.core.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.userlogin.login.view.LoginContract;

/**
 * 隐私协议确认: asks the user, who has not ticked the agreement box, to agree before the login goes
 * on. Agreeing calls onCloseClick (the caller ticks the box and goes on); refusing calls
 * onOpenClick.
 */
public class LoginPrivacyDialog extends DialogFragment {
    private static final String KEY_AGREE = "agree";
    private static final String KEY_REFUSE = "refuse";

    /**
     * Held only in this field, not in the arguments; with none set, either button just closes the
     * dialog.
     */
    private LoginContract.SimpleDialogCallback callback;

    public static LoginPrivacyDialog getInstance(String agreeText, String refuseText) {
        LoginPrivacyDialog dialog = new LoginPrivacyDialog();
        Bundle args = new Bundle();
        args.putString(KEY_AGREE, agreeText);
        args.putString(KEY_REFUSE, refuseText);
        dialog.setArguments(args);
        return dialog;
    }

    public LoginPrivacyDialog setPrivacyCallBack(LoginContract.SimpleDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments (the dialog built without getInstance), the empty bundle yields null
        // for both button labels.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.login_privacy_title)
                .setMessage(R.string.login_privacy_content)
                .setPositiveButton(args.getString(KEY_AGREE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The AlertDialog closes itself on this click; the callback only decides
                        // what follows.
                        if (callback != null) callback.onCloseClick();
                    }
                })
                .setNegativeButton(args.getString(KEY_REFUSE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) callback.onOpenClick();
                    }
                })
                .create();
    }
}
