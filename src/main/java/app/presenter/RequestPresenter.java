/*
 * Request presenter that always uses DefaultParser, so callers pass only a context and a progress
 * callback.
 */
package app.presenter;

import android.content.Context;

import config.LogConfig;
import parser.DefaultParser;
import callback.ProgressCallback;
import request.BaseRequestPresenter;

public class RequestPresenter<T> extends BaseRequestPresenter<T> {
    private static final boolean DEBUG_LOG = LogConfig.DEBUG;

    public RequestPresenter(Context context, ProgressCallback<T> presenter) {
        super(context, presenter, new DefaultParser());
    }
}
