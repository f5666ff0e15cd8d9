/*
 * Renders a view off-screen into a PNG for sharing. It forces the view to a chosen size, draws it
 * into an ARGB bitmap, writes the file under the app's Android/data folder on external storage and
 * reports through a ShareCallback. The report travels as message 1 or 2 through a Handler built on
 * the caller's thread, so captureAndSave needs a thread with a Looper, and the callback runs on a
 * later turn of that loop.
 */
package com.evdanix.library.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述:分享图片保存截图类
 */
public class ShareImageHelper {
    /**
     * 保存的确切位置
     *
     * @return 外部存储下的 Android/data/包名 目录
     */
    private String getSavePath(Context context) {
        String storageState = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The path ends in two separators, as in <external root>/Android/data/<package>//. File
        // collapses them in saveBitmap, but the strings built by getImagePath and the success
        // handler keep the doubled slash.
        return storageState + File.separator + "Android/data/" + context.getPackageName() + "/" + File.separator;
    }

    /**
     * 返回屏幕高度
     */
    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        } else {
            Point outSize = new Point();
            // getRealSize gives the full display size including system bars; display metrics are
            // used only when no WindowManager is returned.
            wm.getDefaultDisplay().getRealSize(outSize);
            return outSize.y;
        }
    }

    /**
     * 返回屏幕宽度
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        } else {
            Point outSize = new Point();
            wm.getDefaultDisplay().getRealSize(outSize);
            return outSize.x;
        }
    }

    /**
     * 用于绘制图片的大小
     */
    private void layoutView(View v, int width, int height) {
        // 整个View的大小 参数是左上角 和右下角的坐标
        v.layout(0, 0, width, height);

        // EXACTLY specs fix the size, so after measure the final layout gives the view width by
        // height for captureView to read.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        /**
         * 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
         * 按示例调用layout函数后，View的大小将会变成你想要设置成的大小。
         */
        v.measure(measuredWidth, measuredHeight);


        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

    }

    /**
     * 捕获屏幕
     */
    private Bitmap captureView(View view) {

        int w = view.getWidth();
        int h = view.getHeight();

        // The bitmap takes the view's current size, as set by layoutView; a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        view.layout(0, 0, w, h);
        view.draw(c);

        return bitmap;
    }

    /**
     * 调用接口获取路径
     */
    public String getImagePath(Context context, String pathSuffix) {
        return getSavePath(context) + pathSuffix + ".png";
    }

    /**
     * @param context
     * @param view          需要截图功能的view
     * @param width         截图的宽
     * @param height        截取的高
     * @param callback      回调,执行分享操作只需要接口返回参数就行
     * @param pathSuffix    生成的路径的后缀
     */
    public void captureAndSave(final Context context, final View view, int width, int height,final ShareCallback callback,final String pathSuffix) {

        //固定宽高比例为9:16
        int scaleHeight = width / 9 * 16;

        //最好的截图大小
        if (scaleHeight < height) {
            // Integer division runs first, so a width of 1000 gives 111 * 16 = 1776 rather than
            // 1777. The smaller height wins: on a 1080 x 2340 screen, 1920 < 2340, so the view is
            // laid out at 1080 x 1920; on 1080 x 1800, 1920 is not smaller, so the full 1800 is
            // kept.
            layoutView(view, width, scaleHeight);
        } else {
            layoutView(view, width, height);
        }

        saveBitmap(view, context, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Message 1 means the file was written and exists; the other code, 2, means
                // failure.
                if (msg.what == 1) {
                    String path = getSavePath(context) + pathSuffix + ".png";
                    callback.onSuccess(path);
                } else {
                    callback.onError();
                }
            }
        },pathSuffix);


    }
    /**
     * @param context   上下文
     * @param view      需要截图的view
     * @param pathSuffix 生成文件的后缀
     * @param callback  回调
     */
    public void captureScreen(final Context context, final View view, final String pathSuffix, final ShareCallback callback) {
        // Passes the real screen size as the bounds, so the capture is capped at the screen height
        // and at 9:16 of the screen width.
        captureAndSave(context,view, getScreenWidth(context), getScreenHeight(context),callback,pathSuffix);
    }

    /**
     * 保存图片
     *
     * @param view
     */
    public void saveBitmap(View view, Context context, Handler handler,String pathSuffix) {
        Bitmap bitmap = captureView(view);
        File fileDirectory = new File(getSavePath(context));
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        // An existing file with the same suffix is truncated and overwritten by the stream.
        File myCaptureFile = new File(fileDirectory, pathSuffix + ".png");
        try (FileOutputStream fos = new FileOutputStream(myCaptureFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Only the error message is sent, so onSuccess never follows onError.
            handler.sendEmptyMessage(2);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
            return;
        }
        view.destroyDrawingCache();
        // Reached only when this write succeeded; success also needs the file to exist.
        if (myCaptureFile.exists()) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(2);
        }
    }
}
