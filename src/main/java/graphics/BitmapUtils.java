package graphics;

/**
 * Colour helpers of the liveness screens.
 */
public class BitmapUtils {
    private BitmapUtils() {
    }

    /** An ARGB colour as {red, green, blue, alpha}. */
    public static int[] splitColor(int color) {
        return new int[]{(color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, (color >>> 24) & 0xFF};
    }
}
