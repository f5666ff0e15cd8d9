/*
 * Provides a shared listener whose click does nothing, used for DialogUtil's negative button. The
 * dialog still closes through its default button handling.
 */
package com.evdanix.duiba.duiabang_core.utils;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    DialogCancelListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
