package com.evdanix.qbank.question_bank.view;

import android.app.Dialog;
import android.content.Context;

/** The question bank pages' choice dialog, placed by its page (the page sets its window's position). */
public class SelectDialog extends Dialog {
    public SelectDialog(Context context) {
        super(context);
    }
}
