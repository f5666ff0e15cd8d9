/*
 * Abstract activity base giving each subclass a tag equal to its simple class name, with a fixed
 * default, and declaring five abstract single-letter methods for subclasses to implement.
 */
package com.evdanix.tool_core.base;

import android.text.TextUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseLogActivity extends RxAppCompatActivity {
    protected  String tag = TextUtils.isEmpty(this.getClass().getSimpleName()) ? "BaseLogActivity" : this.getClass().getSimpleName();


    {
        // Repeats the field initializer's choice; a class without a simple name, such as an
        // anonymous subclass, gets the default.
        String simpleName = this.getClass().getSimpleName();
        if (TextUtils.isEmpty(simpleName)) {
            tag = "BaseLogActivity";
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
