package duia.lorlevia.core.helper;

/**
 * 提示 of the old account pages: a short toast.
 */
public class ToastUtil {
    public static void show(CharSequence msg) {
        ToastHelper2.show(msg);
    }

    public static void showToast(CharSequence msg) {
        ToastHelper2.show(msg);
    }

    public static void showMessage(CharSequence msg) {
        ToastHelper2.show(msg);
    }

    public static void showError(CharSequence msg) {
        ToastHelper2.show(msg);
    }
}
