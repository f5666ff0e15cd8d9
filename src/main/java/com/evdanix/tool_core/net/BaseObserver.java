/*
 * Base RxJava observer for responses wrapped in BaseModel. onNext routes state 0 to the abstract
 * onSuccess with resInfo cast to T, and routes any other state to onException. Both calls are
 * guarded, so a throw in subclass code is logged with its stack trace and not passed to the
 * stream.
 */
package com.evdanix.tool_core.net;

import com.evdanix.tool_core.utils.Logger;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseModel<T>> {
    private static final String TAG = "DUIA";

    protected BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        Logger.debugTag(TAG, "onComplete");
    }

    @Override
    public void onNext(BaseModel<T> temporary) {

        // The raw type drops the generic check, so the resInfo cast to T below is unchecked and is
        // not verified at this point.
        BaseModel value = temporary;
        //state为0表示成功
        if (value.getState() == 0) {
            T t = (T) value.getResInfo();
            // A null payload is not logged, but it is still passed to onSuccess.
            if (t != null) {
                Logger.errorTag(TAG, "onSuccess:" + t.toString());
            }

            // Subclass exceptions are caught here, so a crash inside onSuccess does not reach
            // RxJava's error path.
            try {
                onSuccess(t);
            } catch (Throwable e) {
                //捕获接口里的崩溃信息
                Log.e(TAG, "error:" + t + "---" + "onSuccess崩溃信息：" + e.getMessage());
                Log.printErrStackTrace(TAG, e, "接口onSuccess里面的崩溃：");
            }

        } else {
            try {
                onException(value);
            } catch (Throwable e) {
                //捕获接口里面的崩溃
                Log.e(TAG, "error:" + value + "---" + "onException崩溃信息：" + e.getMessage());
                Log.printErrStackTrace(TAG, e, "接口onException里的崩溃：");
            }

        }

    }


    /**
     * Transport-level failures are only logged here and never reach onSuccess or onException.
     */
    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError:" +e.toString());
    }

    protected abstract void onSuccess(T t);


    /**
     * By default a non-zero state is only logged. Subclasses override this to react to it.
     */
    protected void onException(BaseModel value) {
        Log.e(TAG, "onException:" + value.toString());
    }


}
