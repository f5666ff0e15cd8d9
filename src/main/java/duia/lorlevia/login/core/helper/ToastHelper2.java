/*
 * Shows a login message as a short toast on the module's application context, so no Activity is
 * needed; null counts as empty.
 */
package duia.lorlevia.login.core.helper;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * 登录模块的提示: a short toast; empty text shows nothing.
 */
public class ToastHelper2 {

    public static void show(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(AppContextHelper.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(CharSequence msg) {
        show(msg);
    }
}
