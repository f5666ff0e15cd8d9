/*
 * Renders a view to a PNG in a folder on external storage and reports the result through
 * ViewCaptureCallback. captureViewToFile sizes the view first, and saveBitmapToFile then draws,
 * writes and posts 1 or 2 to a Handler, which maps these to onSuccess or onError.
 */
package com.evdanix.duiavideomiddle.hepler;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evdanix.tool_core.utils.CommonUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>功能描述：
 * View截取工具类
 * <p>
 */
public class ViewScreenshot {

    /**
     * Ends with a separator so a file name can be appended directly. Writing and the success path
     * both build on it, so they agree on the location.
     */
    private static String getVideoDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/com.evdanix.video/" + File.separator;
    }

    /**
     * AT_MOST lets the view be smaller than the given size, and layout places it at its measured
     * size from the origin.
     */
    public static void measureAndLayout(View view, int width, int height) {
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width,
                        View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Uses the view's current laid-out size. A zero width or height makes Bitmap.createBitmap
     * throw IllegalArgumentException.
     */
    public static Bitmap captureViewBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    public static void captureViewToFile(final View view, final String fileName, final ViewCaptureCallback callback) {
        int vw = CommonUtils2.getRealWidth();
        int vh = CommonUtils2.getRealHeight();
        // Divides before multiplying: width 1080 gives 120 * 16 = 1920, so a 2340-high screen
        // measures the view at 1080 by 1920. A result not below the real height uses the real
        // height.
        int fh = (vw / 9) * 16;
        if (fh < vh) {
            measureAndLayout(view, vw, fh);
        } else {
            measureAndLayout(view, vw, vh);
        }
        // The no-argument Handler binds to the calling thread's Looper, so the caller needs one.
        // Messages arrive after saveBitmapToFile returns.
        ViewScreenshot.saveBitmapToFile(view, fileName, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    callback.onSuccess(getVideoDir() + fileName);
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Sends 1 when the file exists afterwards and 2 otherwise. After a write error only the 2 from
     * the catch is sent.
     */
    public static void saveBitmapToFile(View view, String fileName, Handler handler) {
        Bitmap bitmap = captureViewBitmap(view);
        File dir = new File(getVideoDir());
        // If the folder still cannot be created, opening the stream fails and 2 is sent.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
            return;
        }
        view.destroyDrawingCache();
        if (file.exists()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }
}
