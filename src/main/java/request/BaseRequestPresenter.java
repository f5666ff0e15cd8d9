package request;

import android.content.Context;

import callback.ProgressCallback;
import parser.DefaultParser;

/**
 * The base of app/presenter's RequestPresenter: keeps the context, the callback and the parser it is
 * made with.
 */
public class BaseRequestPresenter<T> {
    protected final Context context;
    protected final ProgressCallback<T> callback;
    protected final DefaultParser parser;

    public BaseRequestPresenter(Context context, ProgressCallback<T> callback, DefaultParser parser) {
        this.context = context;
        this.callback = callback;
        this.parser = parser;
    }
}
