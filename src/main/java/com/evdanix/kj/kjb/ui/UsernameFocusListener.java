package com.evdanix.kj.kjb.ui;

import android.app.Activity;

import com.evdanix.kj.kjb.IdRes;

/** The focus of a form's field whose row is {@code username_ll}. */
class UsernameFocusListener extends FieldFocusListener {
    UsernameFocusListener(Activity activity) {
        super(activity, IdRes.username_ll);
    }
}
