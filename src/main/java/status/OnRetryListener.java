package status;

/**
 * Retry of a page whose status layout shows the error or empty view (its retry view was tapped).
 */
public interface OnRetryListener {
    void onRetry();
}
