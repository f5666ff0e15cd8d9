/*
 * Each setting is kept in a field and also passed to BaseDialogHelper. The fields are what
 * onSaveInstanceState writes and onActivityCreated reapplies when the dialog is rebuilt. The text
 * may be set before or after the view exists: setMessage writes it at once when there is a view,
 * and onActivityCreated writes it otherwise. Most other setters just forward to setMessage,
 * setDismissible or setOutsideCancelable.
 */
package com.evdanix.tool_core.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdanix.tool_core.R;
import com.evdanix.tool_core.helper.BaseDialogHelper;

/**
 * The loading dialog: a spinner with a line of text. Back and a touch outside close it only
 * when allowed (both off by default); a dismiss listener is told when it closes.
 */
public class ProgressDialog extends BaseDialogHelper {
    private String message;
    private boolean cancelableBack;
    private boolean cancelableOutside;
    private DialogInterface.OnDismissListener dismissListener;

    public ProgressDialog() {
        // The back and outside flags start off, which matches the fields' false defaults, so a
        // saved state of a fresh dialog agrees with what is shown.
        setGravity(Gravity.CENTER);
        setDimEnabled(false);
        setCanceledBack(false);
        setCanceledOnTouchOutside(false);
    }

    /** The text under the spinner. */
    public ProgressDialog setMessage(String message) {
        this.message = message;
        // Before the view exists getView is null, so the text is only stored and shown later by
        // onActivityCreated.
        View view = getView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.tv_show)).setText(message);
        }
        return this;
    }

    public ProgressDialog setLoadingText(String message) {
        return setMessage(message);
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Whether the back key closes the dialog. */
    public void setDismissible(boolean cancelable) {
        cancelableBack = cancelable;
        // The field holds the value onSaveInstanceState keeps; the base call applies it now.
        setCanceledBack(cancelable);
    }

    public void setCanCancel(boolean cancelable) {
        setDismissible(cancelable);
    }

    /** Whether a touch outside closes the dialog. */
    public void setOutsideCancelable(boolean cancelable) {
        cancelableOutside = cancelable;
        setCanceledOnTouchOutside(cancelable);
    }

    public void setTouchCancelable(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    /**
     * These setters all go through setOutsideCancelable, so the saved flag stays in step whichever
     * one is called.
     */
    public void setCancelOnTouchOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    public void setCancelOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    public void setCancelableOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    public void setDismissOnTouchOutside(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    public void setCancelableOnTouch(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    public ProgressDialog setMessageText(String message) {
        return setMessage(message);
    }

    public void setDialogCancelable(boolean cancelable) {
        setDismissible(cancelable);
    }

    /** The shrunk names the class list calls: c3 sets the text, b3 the outside touch. */
    public ProgressDialog c3(String message) {
        return setMessage(message);
    }

    public void b3(boolean cancelable) {
        setOutsideCancelable(cancelable);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        // The layout must contain R.id.tv_show, which both setMessage and onActivityCreated look
        // up.
        return inflater.inflate(R.layout.tc_dialog_progress, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A rebuilt dialog takes its text and both flags from the bundle, under the keys
        // onSaveInstanceState writes, and reapplies the flags to the base.
        if (savedInstanceState != null) {
            message = savedInstanceState.getString("message");
            cancelableBack = savedInstanceState.getBoolean("back");
            cancelableOutside = savedInstanceState.getBoolean("outside");
            setCanceledBack(cancelableBack);
            setCanceledOnTouchOutside(cancelableOutside);
        }
        // With a null or empty message, the layout's own text stays.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) getView().findViewById(R.id.tv_show)).setText(message);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("message", message);
        outState.putBoolean("back", cancelableBack);
        outState.putBoolean("outside", cancelableOutside);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is called after the base class's own dismiss handling, and only when one
        // was set.
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }
}
