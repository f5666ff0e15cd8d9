package duia.living.sdk.core.net;

import com.tencent.mars.xlog.Log;

/**
 * What a live request hands its caller: the data of a successful answer, a transport failure, or
 * an answer whose code is not success (both logged unless overridden).
 */
public abstract class LivingMVPModelCallbacks<T> {

    public abstract void onSuccess(T data);

    public void onError(Throwable e) {
        Log.e("LivingMVPModelCallbacks", "onError:" + e);
    }

    public void onException(LivingBaseModel model) {
        Log.e("LivingMVPModelCallbacks", "onException:" + model);
    }
}
