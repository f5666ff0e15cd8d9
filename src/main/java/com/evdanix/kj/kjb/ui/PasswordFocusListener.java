package com.evdanix.kj.kjb.ui;

import android.app.Activity;

import com.evdanix.kj.kjb.IdRes;

/** The focus of a form's field whose row is {@code passwd_ll}. */
class PasswordFocusListener extends FieldFocusListener {
    PasswordFocusListener(Activity activity) {
        super(activity, IdRes.passwd_ll);
    }
}
