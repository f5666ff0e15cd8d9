package duia.lorlevia.core.helper;

import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.TimeUnit;

import duia.lorlevia.core.base.DialogListeners;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 点击与延时: binds clicks that ignore a repeat within a short window, and runs a callback on the
 * main thread after a delay. The click methods differ only in name; a null listener clears the
 * view's listener.
 */
public class ClickHelper {

    /** A second click within this window is dropped. */
    static final long CLICK_WINDOW_MS = 500;
    /** The window of setOnClickDelay, for actions that start a request. */
    static final long CLICK_DELAY_WINDOW_MS = 1000;

    public interface OnDisposableListener {
        void onSubscribe(Disposable disposable);
    }

    public interface TimerListener {
        void onStart(Disposable disposable);
    }

    static void bind(View view, final DialogListeners.DialogClickListener listener, final long window) {
        if (view == null) {
            return;
        }
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (last >= 0 && now - last < window) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }

    public static void bindClick(View view, DialogListeners.DialogClickListener listener) {
        bind(view, listener, CLICK_WINDOW_MS);
    }

    public static void bindClickListener(View view, DialogListeners.DialogClickListener listener) {
        bind(view, listener, CLICK_WINDOW_MS);
    }

    public static void bindOnClick(View view, DialogListeners.DialogClickListener listener) {
        bind(view, listener, CLICK_WINDOW_MS);
    }

    public static void bindTextClick(View view, DialogListeners.DialogClickListener listener) {
        bind(view, listener, CLICK_WINDOW_MS);
    }

    public static void setClick(View view, DialogListeners.DialogClickListener listener) {
        bind(view, listener, CLICK_WINDOW_MS);
    }

    public static void setClickListener(View view, DialogListeners.DialogClickListener listener) {
        bind(view, listener, CLICK_WINDOW_MS);
    }

    public static void setOnClick(View view, DialogListeners.DialogClickListener listener) {
        bind(view, listener, CLICK_WINDOW_MS);
    }

    public static void setOnClickListener(View view, DialogListeners.DialogClickListener listener) {
        bind(view, listener, CLICK_WINDOW_MS);
    }

    public static void setOnClickDelay(View view, DialogListeners.DialogClickListener listener) {
        bind(view, listener, CLICK_DELAY_WINDOW_MS);
    }

    private static Disposable after(TimeUnit unit, long time, Consumer<Long> end) {
        return Observable.timer(time, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(end);
    }

    /**
     * Calls callback.onDelay after the time; the listener gets the Disposable that cancels it.
     */
    public static void delay(TimeUnit unit, long time, OnDisposableListener listener, final DialogListeners.DelayCallback callback) {
        Disposable d = after(unit, time, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                if (callback != null) callback.onDelay(aLong);
            }
        });
        if (listener != null) listener.onSubscribe(d);
    }

    /**
     * Calls callback.onDelay once after the time; the listener gets the Disposable that cancels it.
     */
    public static void startTimer(TimeUnit unit, long time, TimerListener listener, final DialogListeners.DelayCallback callback) {
        Disposable d = after(unit, time, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                if (callback != null) callback.onDelay(aLong);
            }
        });
        if (listener != null) listener.onStart(d);
    }

    /**
     * Calls callback.onTimerEnd once after the time; the listener, when given, gets the Disposable.
     */
    public static void timer(TimeUnit unit, long time, TimerListener listener, final DialogListeners.DelayCallback callback) {
        Disposable d = after(unit, time, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                if (callback != null) callback.onTimerEnd(aLong);
            }
        });
        if (listener != null) listener.onStart(d);
    }
}
