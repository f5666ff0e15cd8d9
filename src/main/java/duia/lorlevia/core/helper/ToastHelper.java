package duia.lorlevia.core.helper;

/** A short toast (ToastHelper2 shows it). */
public class ToastHelper {
    public static void show(CharSequence msg) {
        ToastHelper2.show(msg);
    }
}
