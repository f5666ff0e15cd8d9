package pay.clientZfb.net;

import io.reactivex.disposables.Disposable;

/**
 * What a book order request reports: the order, a transport failure, a refusal by the host, and
 * the subscription (so the caller can cancel it).
 */
public interface PayOrderModelCallbacks<T> {

    void onSuccess(T data);

    void onError(Throwable e);

    void onException(PayOrderModel model);

    void onSubscribe(Disposable d);
}
