package callback;

import android.content.Context;

/**
 * The answer of one request, on the main thread: its value, a failure (with what the server said, or null when the
 * request did not reach it), or an empty answer. The context is the screen or service that asked.
 */
public abstract class ApiCallback<T> {
    protected final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T entity);

    public abstract void onFail(T entity);

    public abstract void onEmpty();
}
