/*
 * Renders a View into a PNG file in the app's folder on external storage and reports the result
 * through a Handler. shareImgForBirthDay first sizes the view with layoutView to the screen width
 * and a height of at most the screen height. viewSaveToImage then draws it with
 * loadBitmapFromView, writes the file and posts what 1 or 2. The Handler turns 1 into onSuccess
 * with the full path and any other code into onError.
 */
package com.evdanix.lorlevia.utils;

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

public class ShareImgHelper {
    static String getSavePath() {
        return getExternalStoragePath();
    }

    private static String getExternalStoragePath() {
        // The path is the external storage root, then Android/data/, then the package folder.
        // getSavePath returns this same string, so the path reported on success is this directory
        // plus the file name.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/"
                + "com.evdanix.lorlevia" + "/" + File.separator;
    }

    /**
     * Sets bounds, measures with both sides EXACTLY, then lays out again at the measured size, so
     * the width and height that loadBitmapFromView reads afterwards match the requested size.
     */
    private static void layoutView(View v, int width, int height) {
        v.layout(0, 0, width, height);
        int measuredWidth =
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight =
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private static Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // Bitmap.createBitmap rejects a zero width or height, so the view must already have a
        // size, as layoutView gives it.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    public static void shareImgForBirthDay(final View listView, final String filename, final SavePicCallBack callbacks) {
        int realWidth = CommonUtils2.getScreenWidth();
        int realHeight = CommonUtils2.getScreenHeight();
        // Divides before multiplying: a width of 1080 gives 1080/9 = 120, then 1920; a width of
        // 1000 gives 111, then 1776.
        int height = realWidth / 9 * 16;
        // On a 1080x2340 screen, 1920 < 2340, so the view is laid out at 1080x1920; on a 1080x1800
        // screen it falls back to 1080x1800.
        if (height < realHeight) {
            layoutView(listView, realWidth, height);
        } else {
            layoutView(listView, realWidth, realHeight);
        }
        // The no-argument Handler binds to the calling thread's Looper, so the callbacks run
        // there.
        viewSaveToImage(listView, filename, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    callbacks.onSuccess(getSavePath() + filename);
                } else {
                    callbacks.onError();
                }
            }

        });
    }


    /**
     * The Handler receives one message per call: a 2 from the catch block, or a 2 or a 1 from the
     * existence check once the write has finished.
     */
    public static void viewSaveToImage(View view, String fileName, Handler mHandler) {
        Bitmap bitmap = loadBitmapFromView(view);
        File file = new File(getExternalStoragePath());
        // If the folder can't be created, opening the stream below fails and the catch sends 2.
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // A false result from compress is turned into an IOException so that it reaches the
            // same catch and sends 2.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("PNG not written: " + fileName);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(2);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(2);
            return;
        }
        // Reached only when this write succeeded; success also needs the file to exist.
        view.destroyDrawingCache();
        if (file.exists()) {
            mHandler.sendEmptyMessage(1);
        } else {
            mHandler.sendEmptyMessage(2);
        }
    }

}
