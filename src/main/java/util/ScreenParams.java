package util;

import android.content.Context;

/**
 * Screen measures for the liveness screens.
 */
public class ScreenParams {
    /** The display's full size (system bars included) and the app's part of it, in pixels; 0 until a screen measures them. */
    public static int width;
    public static int height;
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static int notificationBarHeight;
    /** The frame the check draws in: the full size less these paddings. */
    public static float paddingLeft;
    public static float paddingRight;
    public static float paddingTop;
    public static float paddingBottom;
    public static float contentWidth;
    public static float contentHeight;

    private ScreenParams() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
