/*
 * Declares a fluent contract for per-status view settings. Every setter returns C, the
 * implementing type, so calls can be chained on a subclass without casts. Settings are keyed by a
 * @UiStatus int, and setStatusSize limits the status to 7 through 9.
 */
package ui.status;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;

import com.fengchen.uistatus.annotation.UiStatus;

import listeners.RetryListener;
import listeners.StatusAdapter;
import listeners.StatusCallback;
import model.StatusConfig;

public interface UiStatusBuilder<C extends UiStatusBuilder> {

    StatusAdapter getAdapter();

    C setAdapter(StatusAdapter adapter);

    StatusConfig getStatusConfig(@UiStatus int status);

    C setRetryListener(@UiStatus int status, RetryListener listener);

    C setAnimationEnabled(boolean enabled);

    C setStatusSize(@IntRange(from = 7L,to =  9L) @UiStatus  int status, int w, int h);

    C setStatusLayout(@UiStatus int status, @LayoutRes int layoutResId);

    C setStatusLayoutWithRetry(@UiStatus int status, @LayoutRes int layoutResId,
                                @IdRes int retryViewId, RetryListener listener);

    C setCallback(StatusCallback callback);

    StatusCallback getCallback();

    boolean isAnimationEnabled();
}
