/*
 * Wires the login pages' views to ActivityCallbacks listeners through two private methods. Every
 * click binder ends in click, which drops repeats, and every text binder ends in text, which adds
 * a TextWatcher. A null view makes any binder do nothing, and a null text listener adds nothing,
 * but a null click listener removes the view's existing click listener.
 */
package duia.lorlevia.login.core.helper;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import duia.lorlevia.login.core.base.ActivityCallbacks;

/**
 * 点击与输入监听 of the login module: clicks that ignore a repeat within a short window, and text
 * watchers that hand on the whole text after each change. The methods of each kind differ only in
 * name.
 */
public class ClickHelper {

    /** A second click within this window is dropped, so a double tap sends one request. */
    static final long CLICK_WINDOW_MS = 500;

    private static void click(View view, final ActivityCallbacks.ActivityCallbackListener listener) {
        if (view == null) {
            return;
        }
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Each binding keeps its own last time, which starts at -1 so that the first click
            // always passes.
            private long last = -1;

            @Override
            public void onClick(View v) {
                // elapsedRealtime is not moved by wall-clock changes, so the window stays 500 ms
                // even if the device time is reset.
                long now = SystemClock.elapsedRealtime();
                if (last >= 0 && now - last < CLICK_WINDOW_MS) {
                    return;
                }
                // Only accepted clicks move last: clicks at 1000, 1400 and 1600 ms run the first,
                // drop the second (400 < 500) and run the third (600 from 1000).
                last = now;
                listener.onClick(v);
            }
        });
    }

    private static void text(TextView view, final ActivityCallbacks.TextChangeListener listener) {
        if (view == null || listener == null) {
            return;
        }
        // addTextChangedListener adds to any watchers already there, so binding one view twice
        // calls both listeners.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChanged(s);
            }
        });
    }

    public static void bindClick(View view, ActivityCallbacks.ActivityCallbackListener listener) {
        click(view, listener);
    }

    public static void setOnClick(View view, ActivityCallbacks.ActivityCallbackListener listener) {
        click(view, listener);
    }

    public static void bind(View view, ActivityCallbacks.ActivityCallbackListener listener) {
        click(view, listener);
    }

    /**
     * Java picks this overload by the listener's type, so a TextView passed with a click listener
     * goes to the View version.
     */
    public static void bind(TextView view, ActivityCallbacks.TextChangeListener listener) {
        text(view, listener);
    }

    public static void bindClick(TextView view, ActivityCallbacks.TextChangeListener listener) {
        text(view, listener);
    }

    public static void bindTextChange(TextView view, ActivityCallbacks.TextChangeListener listener) {
        text(view, listener);
    }

    public static void setTextWatcher(TextView view, ActivityCallbacks.TextChangeListener listener) {
        text(view, listener);
    }

    public static void setTextChange(TextView view, ActivityCallbacks.TextChangeListener listener) {
        text(view, listener);
    }

    public static void addTextChangeListener(TextView view, ActivityCallbacks.TextChangeListener listener) {
        text(view, listener);
    }
}
