/*
 * Fragment base that sets the tag to the subclass's simple class name, with a fixed default, and
 * declares five abstract single-letter methods for subclasses to implement.
 */
package com.evdanix.tool_core.base;

import android.text.TextUtils;

import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseLogFragment extends RxFragment {

    protected String tag = TextUtils.isEmpty(this.getClass().getSimpleName()) ? "BaseLogFragment" : this.getClass().getSimpleName();


    {
        // Same choice as the field initializer; an anonymous subclass has no simple name, so the
        // default applies.
        String simpleName = this.getClass().getSimpleName();
        if (TextUtils.isEmpty(simpleName)) {
            tag = "BaseLogFragment";
        } else {
            tag = simpleName;
        }
    }

    protected abstract void v(Object verboseSth);

    protected abstract void i(Object msgSth);

    protected abstract void d(Object debugSth);

    protected abstract void e(Object errorSth);

    protected abstract void w(Object warnSth);
}
