/*
 * Stores the settings behind UiStatusBuilder: an adapter, a callback, an animation flag and a
 * SparseArray of StatusConfig entries keyed by status. Every per-status setter and getStatusConfig
 * go through getOrCreateStatus. An entry is therefore created on first reference, and later calls
 * change that same object. copyTo clones each entry into another config, so the copy's entries are
 * separate objects, and also copies the plain fields.
 */
package ui.status;

import android.util.SparseArray;

import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.fengchen.uistatus.annotation.UiStatus;

import listeners.RetryListener;
import listeners.StatusAdapter;
import listeners.StatusCallback;
import model.StatusConfig;

public class UiStatusConfig<C extends UiStatusConfig> implements UiStatusBuilder<C> {

    private StatusAdapter adapter;
    private boolean animationEnabled = true;
    /**
     * These three flags have no setter in this class, and copyTo carries them over to a new
     * config.
     */
    private boolean restoreOnRetry = true;
    private int delayMillis = 3000;
    private boolean hideOnEmpty = false;
    private SparseArray<StatusConfig> statusConfigs = new SparseArray<>(10);
    private StatusCallback callback;

    @NonNull
    private StatusConfig getOrCreateStatus(@UiStatus int status) {
        StatusConfig config = statusConfigs.get(status);
        if (config == null) {
            config = new StatusConfig(status);
            statusConfigs.put(status, config);
        }
        return config;
    }

    @Override
    public StatusAdapter getAdapter() {
        return adapter;
    }

    @Override
    public C setStatusLayout(@UiStatus int status, @LayoutRes int layoutResId) {
        StatusConfig config = getOrCreateStatus(status);
        config.layoutId = layoutResId;
        // This unchecked cast is right only when C is the runtime class, as in a subclass declared
        // as X extends UiStatusConfig<X>.
        return (C) this;
    }

    @Override
    public C setStatusLayoutWithRetry(@UiStatus int status, @LayoutRes int layoutResId, @IdRes int retryViewId,
                                       RetryListener listener) {
        StatusConfig config = getOrCreateStatus(status);
        config.layoutId = layoutResId;
        config.retryViewId = retryViewId;
        config.retryListener = listener;
        return (C) this;
    }

    @Override
    public StatusConfig getStatusConfig(@UiStatus int status) {
        return getOrCreateStatus(status);
    }

    /**
     * Entries are put into newConfig's array, replacing matching statuses but keeping any other
     * statuses newConfig already had.
     */
    public final void copyTo(UiStatusConfig newConfig) {
        try {
            for (int i = 0, size = statusConfigs.size(); i < size; i++) {
                newConfig.statusConfigs.put(statusConfigs.keyAt(i), statusConfigs.valueAt(i).clone());
            }
            newConfig.callback = callback;
            newConfig.adapter = adapter;
            newConfig.animationEnabled = animationEnabled;
            newConfig.restoreOnRetry = restoreOnRetry;
            newConfig.delayMillis = delayMillis;
            newConfig.hideOnEmpty = hideOnEmpty;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public C setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
        return (C) this;
    }

    @Override
    public StatusCallback getCallback() {
        return callback;
    }

    @Override
    public C setRetryListener(@UiStatus int status, RetryListener listener) {
        StatusConfig config = getOrCreateStatus(status);
        config.retryListener = listener;
        return (C) this;
    }

    @Override
    public C setAdapter(StatusAdapter adapter) {
        this.adapter = adapter;
        return (C) this;
    }

    @Override
    public C setCallback(StatusCallback callback) {
        this.callback = callback;
        return (C) this;
    }

    @Override
    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    @Override
    public C setStatusSize(@IntRange(from = 7L,to =  9L) @UiStatus int status, int w, int h) {
        StatusConfig config = getOrCreateStatus(status);
        // The 7 to 9 range is an annotation hint checked by lint, and any status and size are
        // stored as given.
        config.width = w;
        config.height = h;
        return (C) this;
    }
}
