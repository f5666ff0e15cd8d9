package duia.lorlevia.core.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import duia.lorlevia.core.impl.ShareImageCallback;

/**
 * Makes the picture a student shares of their school record: a card with the user's name, id and
 * exam, saved as a PNG in the app's cache, then hands its path to the callback.
 */
public class ShareHelper {
    private static final int WIDTH = 720;
    private static final int HEIGHT = 480;

    public ShareHelper(Context context, String userName, String userId, String skuName, ShareImageCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x33, 0x33, 0x33));
        paint.setTextSize(40);
        canvas.drawText(userName == null ? "" : userName, 48, 140, paint);
        paint.setTextSize(30);
        canvas.drawText("ID " + (userId == null ? "" : userId), 48, 220, paint);
        canvas.drawText(skuName == null ? "" : skuName, 48, 300, paint);
        File file = new File(context.getCacheDir(), "school_info_share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            if (callback != null) {
                callback.onShareImageFailed();
            }
            return;
        } finally {
            bitmap.recycle();
        }
        if (callback != null) {
            callback.onImagePathReady(file.getAbsolutePath());
        }
    }
}
