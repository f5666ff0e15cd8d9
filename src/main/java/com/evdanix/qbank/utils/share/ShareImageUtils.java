/*
 * Renders views into PNG files in the app's folder under external storage and reports the result
 * to a ShareCallback. saveViewSync draws with a background fill and writes on the calling thread,
 * then reports the full path. saveViewAsync starts a thread that only posts the capture to the
 * main looper, so drawing and writing run on the main thread. Its outcome is then relayed back
 * through a main-thread Handler. getSharePathForType maps the poster, sign and buy types to fixed
 * file names.
 */
package com.evdanix.qbank.utils.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageUtils
{
    public static final int TYPE_BUY = 12048;
    public static final String SIGN_IMG_NAME = "share_sign_img.png";
    public static final String POSTER_IMG_NAME = "share_poster_img.png";
    public static final String BUY_IMG_NAME = "share_buy_img.png";
    public static final String COUPON_IMG_NAME = "share_coupon_img.png";
    public static final int TYPE_POSTER = 1; //海报分享
    public static final int TYPE_SIGN = 2; // 签到分享
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    private ShareCallback callback;
    private Context context;

    public ShareImageUtils(Context context, ShareCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    // 获得图片存放路径
    public String getSharePath() {
        // The path is the external storage root plus Android/data/<package>/, ending in a
        // separator so a file name can be appended directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/" + context.getPackageName() + File.separator;
    }

    public String getSharePathForType(int type) {
        String path = getSharePath();
        if(type == TYPE_POSTER)
            return path + "share_poster_img.png";
        if(type == TYPE_SIGN)
            return path + "share_sign_img.png";
        if(type == TYPE_BUY)
            return path + "share_buy_img.png";

        // Any other type, including TYPE_FOUR and TYPE_FIVE, gets the bare directory with no file
        // name.
        return path;
    }

    public void prepareShare(String baseUrl,String shareUrl,int type,View leadingView) {

    }

    public Bitmap createViewBitmap(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // The bitmap uses the view's current laid-out size; Bitmap.createBitmap throws for a width
        // or height of 0, so the view must be measured and laid out first.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        Drawable bgDrawable = v.getBackground();
        // The background is drawn first, or white when there is none, so transparent areas come
        // out white.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        v.draw(canvas);
        return screenshot;
    }

    public void saveViewAsync(View view, String fileName) {
        // Because this Handler uses the main looper, the user's callback runs on the main thread.
        // Message 1 means success and any other means failure. The success path is rebuilt from
        // getSharePath plus fileName because the inner callback receives only the file name.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    if (callback != null) {
                        callback.onSuccess(getSharePath() + fileName);
                    }
                } else {
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }
        };

        // This bridge ignores the path it is given and turns each outcome into a message for the
        // handler above.
        ShareCallback shareCallback = new ShareCallback() {
            @Override
            public void onSuccess(String path) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError() {
                handler.sendEmptyMessage(2);
            }
        };

        new Thread() {
            @Override
            public void run() {
                super.run();
                // The worker only posts the capture, so both the drawing and the file write happen
                // later on the main thread.
                captureAndSaveView(view, fileName, shareCallback);
            }
        }.start();
    }

    /**
     * The instance callback is called without a null check, so it must be set before this method
     * is used.
     */
    public void saveViewSync(View v, String fileName) {
        Bitmap screenshot = createViewBitmap(v);
        File path = new File(this.getSharePath());
        if (!path.exists()) {
            path.mkdirs();
        }

        File file = new File(path, fileName);
        try {
            FileOutputStream e = new FileOutputStream(file);
            // finally closes the stream even if compress or flush throws; IO failures report
            // onError and return before the existence check.
            try {
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, e);
                e.flush();
            } finally {
                e.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            this.callback.onError();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            this.callback.onError();
            return;
        }

        if (file.exists()) {
            // A write error returns above, so onSuccess is reached only after a complete write.
            this.callback.onSuccess(this.getSharePath() + fileName);
        } else {
            this.callback.onError();
        }
    }

    private void captureAndSaveView(View view, String fileName, ShareCallback shareCallback) {
        captureViewAsync(view, new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                saveBitmapFile(bitmap, fileName, shareCallback);
                // This runs after the file is written, because saveBitmapFile finishes
                // synchronously before returning.
                view.destroyDrawingCache();
            }
        });
    }

    private void captureViewAsync(final View viewToCapture, BitmapCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                // This runs on the main thread because of the post. Unlike createViewBitmap it
                // draws no background fill, so transparent areas stay transparent in the PNG.
                Bitmap bitmap = Bitmap.createBitmap(viewToCapture.getWidth(), viewToCapture.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                viewToCapture.draw(canvas);
                if (callback != null) {
                    callback.onBitmapReady(bitmap);
                }

            }
        });
    }

    /**
     * Follows the same write steps as saveViewSync, but reports to the supplied callback and
     * passes only the file name on success.
     */
    private void saveBitmapFile(Bitmap bitmap, String fileName, ShareCallback shareCallback) {
        File path = new File(this.getSharePath());
        if (!path.exists()) {
            path.mkdirs();
        }

        File file = new File(path, fileName);
        try {
            FileOutputStream e = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, e);
                e.flush();
            } finally {
                e.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            shareCallback.onError();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            shareCallback.onError();
            return;
        }

        if (file.exists()) {
            shareCallback.onSuccess(fileName);
        } else {
            shareCallback.onError();
        }
    }

    private interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
