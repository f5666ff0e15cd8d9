package imaging;

/**
 * Colour helpers of the liveness renderer.
 */
public class BitmapUtils {
    private BitmapUtils() {
    }

    /** An ARGB colour as {red, green, blue}. */
    public static int[] toRgbArray(int color) {
        return new int[]{(color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF};
    }
}
