package com.evdanix.living_sdk.core.helper;

import android.widget.TextView;
import android.view.View;

import com.evdanix.tool_core.helper.BindingClickHelper;

import java.util.concurrent.TimeUnit;

/**
 * The live module's name for the host's BindingClickHelper: clicks that a second tap within a
 * moment does not repeat, a call after a delay on the main thread (cancelled through the Disposable
 * handed out), and a field's text changes.
 */
public class DelayedTask {

    public interface DisposableCallback extends BindingClickHelper.DisposableCallback {
    }

    public static void bindClick(View view, DelayCallbacks.Listener listener) {
        BindingClickHelper.subscribeClicksThrottled(view, listener);
    }

    public static void delay(TimeUnit unit, long time, DisposableCallback disposableCallback,
                             DelayCallbacks.DelayListener listener) {
        BindingClickHelper.subscribeDelay(unit, time, disposableCallback, listener);
    }

    public static void watchTextChanges(TextView view, final DelayCallbacks.TextChangeCallback callback) {
        BindingClickHelper.subscribeTextChanges(view, callback::onTextViewChanges);
    }
}
