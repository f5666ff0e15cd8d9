package com.evdanix.kj.kjb.ui;

import android.app.Activity;

import com.evdanix.kj.kjb.IdRes;

/** The focus of a form's field whose row is {@code email_ll}. */
class EmailFocusListener extends FieldFocusListener {
    EmailFocusListener(Activity activity) {
        super(activity, IdRes.email_ll);
    }
}
