package model;

import listeners.RetryListener;

/**
 * One status of ui/status's UiStatusConfig: its layout, retry view and listener, and size.
 */
public class StatusConfig implements Cloneable {
    public final int status;
    public int layoutId;
    public int retryViewId;
    public RetryListener retryListener;
    public int width;
    public int height;

    public StatusConfig(int status) {
        this.status = status;
    }

    @Override
    public StatusConfig clone() throws CloneNotSupportedException {
        return (StatusConfig) super.clone();
    }
}
