/*
 * Holds only a showing flag and a listener reference. show and both overloads set the flag at
 * once, cancel and dismiss clear it, and getContext always returns null. The stored listener is
 * never invoked by this class; it is only returned by getListener.
 */
package com.evdanix.lorlevia.view;

import android.content.Context;

import androidx.annotation.Nullable;

public class SimpleDialog implements AppDialog {
    protected boolean showing;

    @Override
    public void show() {
        showing = true;
    }

    @Override
    public void show(long delayMills) {
        showing = true;
    }

    @Nullable
    @Override
    public Context getContext() {
        return null;
    }


    private AppDialogListener listener;

    @Override
    public void setListener(AppDialogListener listener) {
        this.listener = listener;
    }

    public AppDialogListener getListener() {
        return listener;
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void cancel() {
        showing = false;
    }

    @Override
    public void dismiss() {
        showing = false;
    }
}
