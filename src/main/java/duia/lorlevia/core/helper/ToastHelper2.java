/*
 * Core-module toasts go through one private helper that drops empty text, and the many alias
 * methods all land on its short or long form; a single static loading toast is kept apart so that
 * a later call can cancel it.
 */
package duia.lorlevia.core.helper;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * 提示: short and long toasts of the core module; empty text shows nothing. showLoading keeps its
 * toast until dismissLoading cancels it (or it times out).
 */
public class ToastHelper2 {
    /**
     * The loading toast now showing, or null; only one is held, so a second showLoading replaces
     * the first.
     */
    private static Toast loading;

    private static void toast(CharSequence msg, int duration) {
        // TextUtils.isEmpty is true for both null and "", so either of them shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(AppContextHelper.getContext(), msg, duration).show();
    }

    public static void show(CharSequence msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    /** isShort false shows the long toast. */
    public static void show(CharSequence msg, boolean isShort) {
        toast(msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showToastRes(int stringRes) {
        // The resource is resolved on the app context first; a resource whose text is empty shows
        // nothing.
        show(AppContextHelper.getContext().getString(stringRes));
    }

    public static void showMessage(CharSequence msg) {
        show(msg);
    }

    public static void showTip(CharSequence msg) {
        show(msg);
    }

    public static void showHint(CharSequence msg) {
        show(msg);
    }

    public static void showSuccess(CharSequence msg) {
        show(msg);
    }

    public static void showError(CharSequence msg) {
        show(msg);
    }

    public static void showErrorToast(CharSequence msg) {
        show(msg);
    }

    public static void showLong(CharSequence msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    public static void showLoading(CharSequence msg) {
        // Cancelling first keeps an earlier loading toast from staying on screen with no reference
        // left to cancel it.
        dismissLoading();
        loading = Toast.makeText(AppContextHelper.getContext(), msg, Toast.LENGTH_LONG);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null) {
            loading.cancel();
            loading = null;
        }
    }
}
