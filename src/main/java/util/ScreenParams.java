package util;

import android.content.Context;

/**
 * Screen measures for the liveness screens.
 */
public class ScreenParams {
    private ScreenParams() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
