/*
 * Provides a shared listener whose click does nothing, used for DialogUtil's positive button. The
 * dialog still closes through its default button handling.
 */
package com.evdanix.duiba.duiabang_core.utils;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
    public static final DialogOkListener INSTANCE = new DialogOkListener();

    DialogOkListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
