// Stand-in for the Megvii liveness SDK's util.BitmapUtils (the SDK is not served): the liveness screen's
// window flags, a gradient's colours from one colour and a bitmap of one colour.
package util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.WindowManager;

public class BitmapUtils {
    private BitmapUtils() {
    }

    /** Two stops: the colour, then the same colour at half its alpha. */
    public static int[] createGradientColors(int color) {
        int alpha = (color >>> 24) / 2;
        return new int[]{color, (alpha << 24) | (color & 0x00FFFFFF)};
    }

    /** A one-pixel bitmap of the colour, for drawing stretched as a background. */
    public static Bitmap createSolidBitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Full screen, and the screen kept on while the check runs. */
    public static void applyWindowFlags(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
