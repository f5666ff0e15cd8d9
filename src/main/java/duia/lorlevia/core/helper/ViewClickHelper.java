/*
 * The old account pages bind click and text-change listeners here: all four click methods hand the
 * view to ClickHelper.bindClick, and all four text-change aliases end in setTextChangeListener,
 * which wraps the listener in a TextWatcher.
 */
package duia.lorlevia.core.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import duia.lorlevia.core.base.BaseTextListeners;
import duia.lorlevia.core.base.DialogListeners;

/**
 * 点击与输入监听 of the old account pages: clicks go through ClickHelper (a repeat within a short
 * window is dropped); text watchers hand on the whole text after each change.
 */
public class ViewClickHelper {

    public static void bindClick(View view, DialogListeners.DialogClickListener listener) {
        ClickHelper.bindClick(view, listener);
    }

    public static void setClick(View view, DialogListeners.DialogClickListener listener) {
        ClickHelper.bindClick(view, listener);
    }

    public static void setClickListener(View view, DialogListeners.DialogClickListener listener) {
        ClickHelper.bindClick(view, listener);
    }

    public static void setOnClick(View view, DialogListeners.DialogClickListener listener) {
        ClickHelper.bindClick(view, listener);
    }

    /**
     * A null view or listener registers nothing and raises no error, so a page missing either one
     * simply gets no callback.
     */
    public static void setTextChangeListener(TextView view, final BaseTextListeners.TextChangeListener listener) {
        if (view == null || listener == null) {
            return;
        }
        // addTextChangedListener adds a watcher rather than replacing one, so calling this twice
        // on the same view makes the listener fire twice for each edit.
        view.addTextChangedListener(new TextWatcher() {
            // The before and during callbacks stay empty, because the listener only needs the
            // finished text.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The Editable passed is the view's live text, so a listener that keeps it sees
                // later edits too; typing "ab" calls it first with "a", then with "ab".
                listener.onTextChanged(s);
            }
        });
    }

    public static void bindTextChange(TextView view, BaseTextListeners.TextChangeListener listener) {
        setTextChangeListener(view, listener);
    }

    public static void setTextChange(TextView view, BaseTextListeners.TextChangeListener listener) {
        setTextChangeListener(view, listener);
    }

    public static void setOnTextChange(TextView view, BaseTextListeners.TextChangeListener listener) {
        setTextChangeListener(view, listener);
    }

    public static void setOnTextChanged(TextView view, BaseTextListeners.TextChangeListener listener) {
        setTextChangeListener(view, listener);
    }
}
