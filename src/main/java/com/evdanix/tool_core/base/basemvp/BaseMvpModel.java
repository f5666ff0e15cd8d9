/*
 * Base model that holds an API object built by the subclass and runs request observables. Each
 * result goes to an MVPModelCallbacks, and every subscription is kept in one CompositeDisposable,
 * so onDestroy ends all tracked requests together.
 */
package com.evdanix.tool_core.base.basemvp;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import mvp.ModelContract;

public abstract class BaseMvpModel<E> implements ModelContract {
    /**
     * api接口对象
     */
    private E api = initApi();
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    protected abstract E initApi();

    protected E getApi() {
        return api;
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Threading comes from RxSchedulers.compose(). Errors and exceptions get BaseObserver's own
     * handling first and then go to the callbacks; successes go straight to the callbacks.
     */
    protected <T> void deploy(Observable observable, final MVPModelCallbacks<T> callbacks) {
        observable
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callbacks.onException(model);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here ties the request to onDestroy; once the container is
                        // disposed, RxJava disposes any Disposable added later at once.
                        mDisposable.add(d);
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(T t) {
                        callbacks.onSuccess(t);
                    }
                });
    }

}
