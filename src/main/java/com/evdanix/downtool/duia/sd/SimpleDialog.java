/*
 * Implements CommonDialog with only a showing flag and a single listener. Both show variants set
 * the flag, and cancel and dismiss clear it. BaseDialog calls these methods through super and adds
 * a real Android dialog.
 */
package com.evdanix.downtool.duia.sd;

import android.content.Context;

public class SimpleDialog implements CommonDialog {
    private DialogListener listener;

    /**
     * 表示是否弹出
     */
    protected boolean showing;

    @Override
    public Context getContext() {
        // Always returns null here. BaseDialog overrides it to return the Context passed to its
        // constructor.
        return null;
    }

    @Override
    public void show() {
        showing = true;
    }

    @Override
    public void show(long millis) {
        // The millis argument is ignored; this behaves exactly like show().
        showing = true;
    }

    @Override
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public DialogListener getListener() {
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
