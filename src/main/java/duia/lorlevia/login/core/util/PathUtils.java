package duia.lorlevia.login.core.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * File helpers of the login module for a third-party user's avatar: fetch it, scale it, store it.
 */
public class PathUtils {

    private PathUtils() {
    }

    /** The body of the address given, to read from (the caller closes it). */
    public static InputStream openUrlStream(String url) throws IOException {
        return new URL(url).openStream();
    }

    /** The picture drawn at width x height, times scale. */
    public static Bitmap scaleBitmap(int width, int height, Bitmap source, float scale) {
        return Bitmap.createScaledBitmap(source, Math.round(width * scale), Math.round(height * scale), true);
    }

    /** Stores the picture in file as PNG. */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
