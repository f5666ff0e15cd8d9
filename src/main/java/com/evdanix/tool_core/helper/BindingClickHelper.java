/*
 * Wraps RxJava and RxBinding streams for view clicks, checkbox and text changes, RecyclerView
 * adapter and scroll events, one-shot timers and main-thread callbacks, and passes each item to a
 * listener from Callbacks. Each subscribe* method builds an Observable and subscribes with two
 * consumers: a value consumer that ignores a null listener, and an error consumer that logs
 * through xlog. For clicks and runInMainThread, the error consumer also toasts the error in debug
 * builds. The bind* methods only forward to their subscribe* counterparts. Only subscribeDelay
 * hands its Disposable back to the caller, through DisposableCallback.
 */
package com.evdanix.tool_core.helper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.mars.xlog.Log;

import app.facade.AppInfoHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * rx点击帮助类
 */

public class BindingClickHelper {
    /**
     * 避免重复点击
     */
    public static void subscribeClicksThrottled(final View view, final Callbacks.ClickListener listener) {
        // throttleFirst lets the first click through and drops every click in the next 1500 ms.
        // For example, clicks at 0, 800 and 1600 ms deliver only the ones at 0 and 1600. A null
        // listener still consumes clicks but does nothing with them.
        RxView.clicks(view).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener == null) return;
                listener.onClick(view);
            }
        }, new Consumer<Throwable>() {
            // Errors never reach the listener; in debug builds the throwable text is also toasted.
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (AppInfoHelper.isDebug2()) {
                    ToastUtils2.postShortText(throwable.toString());
                }
                Log.printErrStackTrace("BindingClickHelper>clicks", throwable, "UTF-8", "");
            }

        });
    }

    /**
     * 绑定带网络判断的点击事件
     *
     * @param view     被点击的view
     * @param listener 点击事件处理
     */
    public static void bindClicksWithNetworkCheck(final View view, final Callbacks.ClickListener listener) {
        // Connectivity is checked on each click. If there is no network at that moment, the
        // click is not passed on and a message is shown instead.
        subscribeClicks(view, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked only for clicks that survive the 1000 ms throttle of
                // subscribeClicks. A click dropped by the throttle shows no message, and a click
                // while offline never reaches the listener.
                if (!NetworkUtils2.isConnected()) {
                    ToastUtils2.showMessage("网络不给力，请检查网络设置");
                    return;
                }
                if (listener != null) listener.onClick(v);
            }
        });

    }

    /**
     * 点击事件处理（防抖动）
     *
     * @param view     被点击控件
     * @param listener 点击事件的callback
     */
    public static void subscribeClicks(final View view, final Callbacks.ClickListener listener) {
        // Same as subscribeClicksThrottled but with a 1000 ms window. RxView.clicks installs the
        // view's OnClickListener, so binding the same view again replaces the earlier handler.
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener == null) return;
                listener.onClick(view);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (AppInfoHelper.isDebug2()) {
                    ToastUtils2.postShortText(throwable.toString());
                }
                Log.printErrStackTrace("BindingClickHelper>clicks", throwable, "UTF-8", "");
            }

        });
    }

    /**
     * 延迟处理
     */
    public static void subscribeDelay(TimeUnit unit, long delay, @Nullable final DisposableCallback disposableCallback, final Callbacks.DelayListener listener) {
        // Observable.timer emits a single 0L after the delay, off the main thread. observeOn moves
        // delivery to the main thread, so onDelay always receives 0 there.
        Observable.timer(delay, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (listener!=null) {
                            listener.onDelay(aLong);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.printErrStackTrace("BindingClickHelper>doSomeThingDelay", throwable, "UTF-8", "");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }, new Consumer<Disposable>() {
                    // This onSubscribe consumer runs at subscribe time, before the delay elapses,
                    // so the caller holds the Disposable in time to cancel. Disposing it before
                    // the timer fires means onDelay is never called.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposableCallback!=null) {
                            disposableCallback.getDisposable(disposable);
                        }
                    }
                });
    }

    /**
     * 数据改变处理（无节制刷新UI）
     */
    public static void subscribeRecycleDataChanges(final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, final Callbacks.AdapterConsumer listener) {

        // dataChanges emits the adapter once at subscribe time, so the listener runs immediately
        // and then again after each full data change. There is no observeOn, so the listener runs
        // on the thread that notified the adapter.
        dataChanges(adapter).subscribe(new Consumer<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>>() {
            @Override
            public void accept(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) throws Exception {
                if (listener == null) return;
                listener.accept(adapter);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.printErrStackTrace("BindingClickHelper>recycleDataChanges", throwable, "UTF-8", "");
            }
        });

    }

    /**
     * 监听recyclerview滚动状态
     */
    public static void subscribeRecycleScrollStateChanges(final RecyclerView recyclerView, final Callbacks.IntegerConsumer listener) {
        // Unlike the adapter stream, no initial value is sent; the listener receives only
        // RecyclerView SCROLL_STATE_* values as they change.
        scrollStateChanges(recyclerView).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer newState) throws Exception {
                if (listener == null) return;
                listener.accept(newState);
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.printErrStackTrace("BindingClickHelper>recycleScrollStateChanges", throwable, "UTF-8", "");
            }
        });
    }

    /**
     * 复选框点击
     */
    public static void subscribeCheckedChanges(final CheckBox checkBox, final Callbacks.BooleanConsumer listener) {
        // checkedChanges emits the current checked state at subscribe time and then every change,
        // by setting the box's OnCheckedChangeListener.
        RxCompoundButton.checkedChanges(checkBox).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean checked) throws Exception {
                if (listener == null) return;
                listener.accept(checked);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.printErrStackTrace("BindingClickHelper>checkedChanges", throwable, "UTF-8", "");
            }
        });
    }

    /**
     * 回调主线程
     */
    public static void runInMainThread(int i, final MainThreadCallback callback) {
        // just(i) emits i once and completes. subscribeOn(mainThread) posts the subscription to
        // the main thread, so the callback runs there later, not inline, even when the caller is
        // already on the main thread.
        Observable.just(i)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer i) throws Exception {
                        if (callback == null) return;
                        callback.mianThreadCallBack(i);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (AppInfoHelper.isDebug2()) {
                            ToastUtils2.postShortText(throwable.toString());
                        }
                        throwable.printStackTrace();
                        Log.printErrStackTrace("BindingClickHelper>runInMainThread", throwable, "UTF-8", "");
                    }
                });
    }

    /**
     * textChanges emits the current text at subscribe time and then each edit.
     */
    public static void subscribeTextChanges(final TextView view, final Callbacks.TextConsumer listener) {

        RxTextView.textChanges(view).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (listener == null) return;
                listener.accept(charSequence);
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.printErrStackTrace("BindingClickHelper>textChanges", throwable, "UTF-8", "");
            }
        });
    }

    /**
     * Receives the int given to runInMainThread, on the main thread.
     */
    public interface MainThreadCallback {
        void mianThreadCallBack(int i);
    }

    /**
     * Receives the timer's Disposable from subscribeDelay as soon as the timer is subscribed.
     */
    public interface DisposableCallback {
        void getDisposable(Disposable disposable);
    }

    /**
     * The bind* methods below forward their arguments unchanged to the matching subscribe* method.
     */
    public static void bindTextChanges(TextView view, Callbacks.TextConsumer listener) {
        subscribeTextChanges(view, listener);
    }

    public static void bindClicks(View view, Callbacks.ClickListener listener) {
        subscribeClicks(view, listener);
    }

    public static void bindRecycleDataChanges(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, Callbacks.AdapterConsumer listener) {
        subscribeRecycleDataChanges(adapter, listener);
    }

    public static void bindRecycleScrollStateChanges(RecyclerView recyclerView, Callbacks.IntegerConsumer listener) {
        subscribeRecycleScrollStateChanges(recyclerView, listener);
    }

    public static void bindCheckedChanges(CheckBox view, Callbacks.BooleanConsumer listener) {
        subscribeCheckedChanges(view, listener);
    }

    public static void bindClicksThrottled(View view, Callbacks.ClickListener listener) {
        subscribeClicksThrottled(view, listener);
    }

    /**
     * The adapter itself on every data change. RxBinding's RecyclerView bindings are built for the
     * support library's RecyclerView, so the androidx one is observed directly.
     */
    private static Observable<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> dataChanges(
            final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // Each subscriber registers its own observer, which overrides only onChanged. So only
        // full-data notifications such as notifyDataSetChanged emit; range notifications go to
        // AdapterDataObserver methods left at their defaults.
        return Observable.create(emitter -> {
            final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    emitter.onNext(adapter);
                }
            };
            adapter.registerAdapterDataObserver(observer);
            // The observer is registered before the first emission, so no change between the two
            // is lost. Disposing the subscription unregisters it.
            emitter.setCancellable(() -> adapter.unregisterAdapterDataObserver(observer));
            emitter.onNext(adapter);
        });
    }

    /** The scroll state of the list on every change. */
    private static Observable<Integer> scrollStateChanges(final RecyclerView recyclerView) {
        return Observable.create(emitter -> {
            final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView view, int newState) {
                    emitter.onNext(newState);
                }
            };
            recyclerView.addOnScrollListener(listener);
            // Disposing the subscription removes the scroll listener from the RecyclerView.
            emitter.setCancellable(() -> recyclerView.removeOnScrollListener(listener));
        });
    }
}
