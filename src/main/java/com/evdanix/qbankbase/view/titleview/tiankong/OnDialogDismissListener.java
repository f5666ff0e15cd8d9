package com.evdanix.qbankbase.view.titleview.tiankong;

/**
 * Told the text typed into the fill-in dialog when it closes.
 */
public interface OnDialogDismissListener {
    void onDismiss(String text);
}
