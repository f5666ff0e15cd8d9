/*
 * Subscribes to a stream with up to four caller-supplied callbacks and holds the upstream
 * Disposable in its own AtomicReference, so the observer itself can cancel the request. Before
 * onError or onComplete runs its callback, the reference is set to the disposed marker, so later
 * events and repeated terminal calls do nothing. Failures thrown by the onNext or onSubscribe
 * callbacks become an onError call, while failures in the error or completion callbacks go to the
 * global RxJava error handler.
 */
package com.evdanix.tool_core.net.ketanghttp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.observers.LambdaConsumerIntrospection;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class HttpObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable, LambdaConsumerIntrospection {


    /**
     * un handle global http code
     */
    public static final int UNKWON_CODE = -100;

    private static final String TAG = "HttpObserver";


    private static final long serialVersionUID = -6251123623727029452L;

    final Consumer<? super T> onNext;
    final Consumer<Throwable> onError;
    final Action onComplete;
    final Consumer<? super Disposable> onSubscribe;

    /**
     * Without an error callback, errors go to ON_HTTP_ERROR_MISSING, which drops them, and
     * hasCustomOnError then reports false.
     */
    public HttpObserver(Consumer<? super T> onNext) {
        this.onNext = onNext;
        this.onError = ON_HTTP_ERROR_MISSING;
        this.onComplete = Functions.EMPTY_ACTION;
        this.onSubscribe = Functions.emptyConsumer();
    }

    public HttpObserver(Consumer<? super T> onNext, Consumer<Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = Functions.EMPTY_ACTION;
        this.onSubscribe = Functions.emptyConsumer();
    }

    public HttpObserver(Consumer<? super T> onNext,
                        Consumer<Throwable> onError,
                        Action onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = Functions.emptyConsumer();
    }

    public HttpObserver(Consumer<? super T> onNext,
                        Consumer<Throwable> onError,
                        Action onComplete,
                        Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }


    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
    /**
     * call back for global http code
     */
    public static final Consumer<Throwable> ON_HTTP_ERROR_MISSING = new Consumer<Throwable>() {

        @Override
        public void accept(Throwable e) throws Exception {
            // nothing to do, but an error happened.
        }
    };


    /**
     * use with outside defined custom error callback
     *
     * @return true, support custom error callback
     */
    @Override
    public boolean hasCustomOnError() {
        // Identity check against the shared no-op consumer, so a caller who passes their own error
        // consumer, even an empty one, counts as custom.
        return onError != ON_HTTP_ERROR_MISSING;
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                // JVM-fatal errors are rethrown; for other errors the upstream is disposed before
                // the error is routed to onError, so no further items arrive.
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (!isDisposed()) {
            // Marking disposed before calling back means a second onError, or onError after
            // onComplete, is ignored; lazySet is enough because Observable events arrive serially.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onError.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // The stream's error and the callback's own failure are reported together, so
                // neither is lost.
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable s) {
        // setOnce accepts only the first Disposable; on a repeat call it returns false and the
        // onSubscribe callback is skipped.
        if (DisposableHelper.setOnce(this, s)) {
            try {
                // The callback receives this observer rather than the raw upstream, so disposing
                // it also marks the observer as disposed.
                onSubscribe.accept(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                s.dispose();
                onError(e);
            }
        }
    }
}
