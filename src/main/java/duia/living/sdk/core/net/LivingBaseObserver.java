/*
 * RxJava Observer base class that unwraps LivingBaseModel responses. A code of 200 passes the
 * data, even when null, to the abstract onSuccess; any other code passes the whole model to
 * onException, which by default only logs. Throwables from either handler are caught and logged,
 * so they never leave onNext. onComplete and onError only log, and onSubscribe ignores the
 * Disposable.
 */
package duia.living.sdk.core.net;

import com.evdanix.tool_core.utils.Logger;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class LivingBaseObserver<T> implements Observer<LivingBaseModel<T>> {
    private static final String TAG = "DUIA";

    /**
     * 返回码 200，无论data是否为null ===》 {@link #onSuccess(Object)}
     * 返回码 非200，无论data是否为null ===》 {@link #onException(LivingBaseModel)}
     *
     * @param model
     */
    @Override
    public void onNext(LivingBaseModel<T> model) {

        // Assumes the model itself is non-null; only the payload inside it may be null.
        if (200 == (model.getCode())) {
            T data = model.getData();
            // The null check only guards the log call, and onSuccess still receives null data.
            if (data != null) {
                Logger.errorTag(TAG, "onSuccess:" + data.toString());
            }
            try {
                onSuccess(data);
            } catch (Throwable e) {
                Log.e(TAG, "error:" + data + "---onSuccess崩溃信息：" + e.getMessage());
                Log.printErrStackTrace(TAG, e, "接口onSuccess里面的崩溃：");
            }

        } else {
            try {
                onException(model);
            } catch (Throwable e) {
                Log.e(TAG, "error:" + model + "---onException崩溃信息：" + e.getMessage());
                Log.printErrStackTrace(TAG, e, "接口onException里的崩溃：");
            }
        }

    }

    protected LivingBaseObserver() {
        super();
    }

    protected abstract void onSuccess(T data);

    @Override
    public void onComplete() {
        Logger.debugTag(TAG, "onComplete");
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError:" + e.toString());
    }

    /**
     * 默认只打印日志
     *
     * @param model
     */
    protected void onException(LivingBaseModel model) {
        // Subclasses override this to react to non-200 codes, for example a 500 model.
        Log.e(TAG, "onException:" + model.toString());
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
