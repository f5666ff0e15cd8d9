/*
 * Extends BaseView with ways to show either a failure or a plain message as a toast.
 */
package app.common.base;

import org.jetbrains.annotations.NotNull;

public interface ToastErrorView extends BaseView {

    void showErrorToast(@NotNull Throwable throwable);

    void showToast(@NotNull String message);
}
