/*
 * An RxJava observer for streams of QBankModel that splits each emitted item by its status code.
 * Status 200 hands the payload to the abstract onSuccess, and any other status goes to
 * onException. Anything thrown by either handler is caught and logged together with the item, so
 * it never reaches the stream. Stream errors and completion are only logged.
 */
package com.evdanix.cyleria.net;

import com.evdanix.tool_core.utils.Logger;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A observer for QBank Module
 * 题库统一observer
 */
public abstract class QBankObserver<T> implements Observer<QBankModel<T>> {
    @Override
    public void onSubscribe(Disposable d) {
//         Do Nothing
    }

    @Override
    public void onNext(QBankModel<T> tQBankModel) {
        if (tQBankModel.getStatus() == 200) {
            T data = tQBankModel.getData();
            // A 200 response with null data is still passed to onSuccess; only the success log is
            // skipped.
            if (data != null) {
                Logger.errorTag("DUIA","onSuccess:"+data.toString());
            }
            try {
                onSuccess(data);
            } catch (Throwable e) {
                Log.e("DUIA", "error:" + data + "\n" + android.util.Log.getStackTraceString(e));
            }
        } else {
            try {
                onException(tQBankModel);
            } catch (Throwable e) {
                Log.e("DUIA", "error:" + tQBankModel + "\n" + android.util.Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("DUIA", "onError:" + e.toString());
    }

    @Override
    public void onComplete() {
        Logger.debugTag("DUIA","onComplete");
    }

    protected abstract void onSuccess(T data);

    /**
     * The default only logs the whole model; override it to react to non-200 statuses.
     */
    protected void onException(QBankModel data) {
        Log.e("DUIA", "onException:"+data.toString());
    }
}
