package com.evdanix.living_sdk.core.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Timed work of the live room: clicks that a second tap within a moment does not repeat, a call
 * after a delay (on the main thread, cancelled through the Disposable handed out), and text
 * changes of a field.
 */
public class DelayedTask {
    /** A second click on the same view within this time is dropped. */
    static final long CLICK_PAUSE_MS = 500;

    public interface DisposableCallback {
        void getDisposable(Disposable disposable);
    }

    public static void bindClick(final View view, final DelayCallbacks.Listener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.uptimeMillis();
                if (last != 0 && now - last < CLICK_PAUSE_MS) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }

    public static void delay(TimeUnit unit, long time, DisposableCallback disposableCallback,
                             final DelayCallbacks.DelayListener listener) {
        Disposable disposable = Observable.timer(time, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onDelay, e -> { });
        disposableCallback.getDisposable(disposable);
    }

    public static void watchTextChanges(TextView view, final DelayCallbacks.TextChangeCallback callback) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                callback.onTextViewChanges(s);
            }
        });
    }
}
