/*
 * Renders an Android View into an ARGB_8888 bitmap and writes it as a PNG under the app's
 * Android/data/<package>/ folder on external storage, reporting the outcome through
 * SavePicCallBack. shareImg first forces a fixed 414×737 dp layout and then saves. viewSaveToImage
 * draws the view at whatever size it already has.
 */
package com.evdanix.mock.other;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.evdanix.tool_core.utils.CommonUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MockShareView {

    /**
     * Ends with a separator so a bare file name can be appended; for package "a.b" this yields
     * "<external root>/Android/data/a.b/".
     */
    private static String getExternalStoragePath(String pkgName) {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + "Android/data/"
                + pkgName
                + File.separator;
    }


    private static void layoutView(View v, int viewWidth, int viewHeight) {
        v.layout(0, 0, viewWidth, viewHeight);
        // Measuring with EXACTLY forces both dimensions whatever the layout params say; the second
        // layout then applies the measured size so children get positioned.
        v.measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 将View绘制为Bitmap
     */
    private static Bitmap loadBitmapFromView(View v) {
        // The size comes from the view's current bounds, so the view must already be laid out: a
        // zero width or height makes createBitmap throw.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);

        return bmp;
    }

    /**
     * 分享图片
     */
    public static void shareImg(View v, String fileName, SavePicCallBack saveBack) {
        // The dp values become pixels here, so the image size depends on screen density.
        layoutView(v, CommonUtils2.dpToPx(414.0F), CommonUtils2.dpToPx(737.0F));
        viewSaveToImage(v, fileName, saveBack);
    }

    public static void viewSaveToImage(View v, String fileName, SavePicCallBack saveBack) {
        Bitmap cachebmp = loadBitmapFromView(v);
        String path = getExternalStoragePath(v.getContext().getPackageName());
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, and Android ignores the quality argument for it.
            cachebmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            saveBack.onError();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            saveBack.onError();
            return;
        }

        v.destroyDrawingCache();
        // Reports onError here if no file was written.
        if (file.exists()) {
            // path already ends with a separator, so this gives the full file path handed to
            // onSuccess.
            path = path + fileName;
            saveBack.onSuccess(path);
        } else {
            saveBack.onError();
        }
    }
}
