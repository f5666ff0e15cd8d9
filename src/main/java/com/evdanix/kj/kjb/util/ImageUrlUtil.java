package com.evdanix.kj.kjb.util;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.IOException;

/** Pictures of the old forum's pages: a screenshot kept as PNG for sharing. */
public final class ImageUrlUtil {
    private ImageUrlUtil() {
    }

    /** Keeps the screenshot under the name in {@link FileUtils#BASE_PATH}; the handler hears 1 once it is kept, 0 if not. */
    public static void jiepingsaveBitmapToPNG(Bitmap bitmap, String name, Handler handler) {
        boolean kept = false;
        try {
            FileUtils.createDir("");
            FileUtils.saveBitmap(bitmap, name);
            kept = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        handler.sendEmptyMessage(kept ? 1 : 0);
    }
}
