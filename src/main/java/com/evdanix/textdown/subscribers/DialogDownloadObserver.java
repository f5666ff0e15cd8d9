package com.evdanix.textdown.subscribers;

import android.app.Activity;
import android.app.ProgressDialog;

import com.evdanix.textdown.listener.OnNextListener;

import api.BaseApi;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Follows one request of textdown/http/RetrofitClient: while it runs, a cancelable progress dialog on the request's
 * screen (when it asks for one and its lifecycle is an activity; cancelling it ends the request), and the request's
 * listener told of its start, result and error.
 */
public class DialogDownloadObserver<T> implements Observer<T> {
    private final BaseApi<T> api;
    private ProgressDialog dialog;
    private Disposable disposable;

    public DialogDownloadObserver(BaseApi<T> api) {
        this.api = api;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (api.isShowProgress() && api.getLifecycleProvider() instanceof Activity) {
            Activity activity = (Activity) api.getLifecycleProvider();
            if (!activity.isFinishing()) {
                dialog = new ProgressDialog(activity);
                dialog.setCancelable(true);
                dialog.setOnCancelListener(di -> {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                });
                dialog.show();
            }
        }
        OnNextListener<T> listener = listener();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        OnNextListener<T> listener = listener();
        if (listener != null) {
            listener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        OnNextListener<T> listener = listener();
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private OnNextListener<T> listener() {
        return api.getListener() == null ? null : api.getListener().get();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
