/*
 * Builds the fill-in panel from a layout and fills its input with the earlier answer from the
 * arguments. It also puts click listeners on the root, the panel and both buttons. On dismissal
 * the listener gets the input's text, trimmed.
 */
package com.evdanix.qbankbase.view.titleview.tiankong;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evdanix.qbankbase.R;

/**
 * The dialog a typed blank (template 7) is answered in: it opens with the blank's answer so far
 * (argument "qbankTianKongDialogAlreayInputAnswer"); "确定" closes it and hands the text on, "取消"
 * and a tap outside the panel close it without.
 */
public class TianKongDialogFragment extends DialogFragment {
    /**
     * Package-visible and set before the dialog shows; while it is null, dismissals report
     * nothing.
     */
    OnDialogDismissListener mOnTianKongDialogFragmentDismissListenner;
    /**
     * Null until onCreateView runs; onDismiss checks it, so a dismissal before the view exists
     * sends nothing.
     */
    private EditText mInputEt;

    public void setmOnTianKongDialogFragmentDismissListenner(OnDialogDismissListener listener) {
        this.mOnTianKongDialogFragmentDismissListenner = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qbank_dialog_tiankong, container, false);
        mInputEt = (EditText) view.findViewById(R.id.qbank_tiankong_dialog_input_et);
        Bundle args = getArguments();
        // A missing bundle or key leaves the input as the layout made it.
        if (args != null && args.getString("qbankTianKongDialogAlreayInputAnswer") != null) {
            mInputEt.setText(args.getString("qbankTianKongDialogAlreayInputAnswer"));
        }
        view.setOnClickListener(new DismissClickListener(this));
        // The panel gets its own listener, so a tap inside it is consumed there and is not taken
        // as a tap on the root view.
        view.findViewById(R.id.qbank_tiankong_dialog_panel_ll).setOnClickListener(new NoOpClickListener(this));
        view.findViewById(R.id.qbank_tiankong_dialog_cancel_tv).setOnClickListener(new DismissClickListener(this));
        view.findViewById(R.id.qbank_tiankong_dialog_confirm_tv).setOnClickListener(new CancelClickListener(this));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // trim() drops leading and trailing spaces, so an answer of only spaces comes back as an
        // empty string.
        if (mOnTianKongDialogFragmentDismissListenner != null && mInputEt != null) {
            mOnTianKongDialogFragmentDismissListenner.onDismiss(mInputEt.getText().toString().trim());
        }
    }
}
