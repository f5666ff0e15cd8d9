package pay.clientZfb.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps the book order host's answers: state 0 goes to onSuccess with resInfo, any other state
 * to onException; transport errors are logged.
 */
public abstract class PayOrderObserver<T> implements Observer<PayOrderModel<T>> {

    private static final String TAG = "payment";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(PayOrderModel<T> model) {
        if (model.getState() == 0) {
            onSuccess(model.getResInfo());
        } else {
            onException(model);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError:" + e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data);

    protected void onException(PayOrderModel model) {
        Log.e(TAG, "onException:" + model);
    }
}
