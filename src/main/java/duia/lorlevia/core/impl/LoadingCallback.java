package duia.lorlevia.core.impl;

/** Shows and hides the caller's loading dialog while a helper works. */
public interface LoadingCallback {
    void onShowLoading();

    void onHideLoading();
}
