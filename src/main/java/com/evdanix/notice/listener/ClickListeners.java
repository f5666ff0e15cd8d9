package com.evdanix.notice.listener;

import android.view.View;

/** The click callbacks of the notice dialogs and title bar. */
public interface ClickListeners {

    interface ClickableDialog {
        void onClick(View view);
    }
}
