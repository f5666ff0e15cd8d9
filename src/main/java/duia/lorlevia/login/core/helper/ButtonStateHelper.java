package duia.lorlevia.login.core.helper;

import android.view.View;

/**
 * 按钮状态: a disabled action button is dimmed and takes no clicks; the style methods change only
 * the look.
 */
public class ButtonStateHelper {
    static final float DISABLED_ALPHA = 0.5f;

    public static void setEnabledStyle(View view) {
        if (view != null) view.setAlpha(1f);
    }

    public static void setDisabledStyle(View view) {
        if (view != null) view.setAlpha(DISABLED_ALPHA);
    }

    public static void enable(View view) {
        if (view == null) return;
        view.setEnabled(true);
        setEnabledStyle(view);
    }

    public static void disable(View view) {
        if (view == null) return;
        view.setEnabled(false);
        setDisabledStyle(view);
    }

    public static void enableButton(View view) {
        enable(view);
    }

    public static void disableButton(View view) {
        disable(view);
    }
}
