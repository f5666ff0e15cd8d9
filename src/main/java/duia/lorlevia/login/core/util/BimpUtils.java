/*
 * Static image helpers: encode a Bitmap into a file as JPEG or PNG, clip a bitmap to a rounded
 * rectangle, open a remote image over HTTP GET, and decode a local file back into a Bitmap. The
 * three face-photo path methods all build on getExternalStoragePath, so changing that directory
 * moves every face file. The file-writing methods print and swallow exceptions, so callers get no
 * failure signal.
 */
package duia.lorlevia.login.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.evdanix.tool_core.helper.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BimpUtils {

    /**
     * 压缩图片，生成新图片
     *
     * @param bitmap  原图
     * @param outFile 压缩后的新图
     */
    public static void compressImageToFile(Bitmap bitmap, File outFile) {
        // 0-100 100为不压缩
        int quality = 50;
        // The whole JPEG is built in memory first and then written in one call; FileOutputStream
        // truncates any file already at outFile.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 把压缩后的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        try {
            FileOutputStream fos = new FileOutputStream(outFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // A failure here, such as a missing parent directory, is only printed, so the caller
            // is not told that no file was written.
            e.printStackTrace();
        }
    }

    /**
     * 将图片切圆角
     *
     * @param bitmap  原图
     * @param radious 圆角大小
     */
    public static Bitmap createFramedPhoto(int width, int height, Bitmap bitmap, float radious) {

        Drawable iconDrawable = new BitmapDrawable(bitmap);
        // The result is always width by height in ARGB_8888, whatever the source size; the source
        // is stretched to these bounds, so a 100x50 bitmap framed at 200x200 is scaled unevenly.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        RectF outerRect = new RectF(0, 0, width, height);

        // draw the rounded rectangle used as the mask shape
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffff0000);
        // Only the alpha of this shape matters, because it marks where the image may appear; with
        // SRC_IN the visible colour comes from the image, not from this red.
        canvas.drawRoundRect(outerRect, radious, radious, paint);

        // draw content clipped to the mask via SRC_IN
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        iconDrawable.setBounds(0, 0, width, height);
        // The image is drawn into an offscreen layer, and restore composites that layer back with
        // the SRC_IN paint, so only image pixels inside the rounded rectangle remain; a radius of
        // 0 gives square corners.
        canvas.saveLayer(outerRect, paint, Canvas.ALL_SAVE_FLAG);
        iconDrawable.draw(canvas);
        canvas.restore();

        return output;
    }

    public static InputStream getImageStream(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        // Any status other than 200, including other 2xx codes, yields null; on success the caller
        // owns the returned stream and must close it.
        if (conn.getResponseCode() == 200) {
            return conn.getInputStream();
        }
        return null;
    }
    /**
     * 保存Bitmap到自定义文件
     */
    public static void saveBitmap(Bitmap bitmap, final File file) {
        // Any existing file is deleted before writing, and the result of the delete is not
        // checked.
        if (file.exists()) {
            file.delete();
        }

        try {
            // PNG is lossless, so Bitmap.compress ignores the quality value 90 here.
            FileOutputStream out = new FileOutputStream(file);
            //把位图的压缩信息写入到一个指定的输出流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
/*==========================================================文件存储==I=M=G====================================================*/

    /**
     * 生成facebest照片路径
     */
    public static String generateImgeBestPath() {
        // Each face-photo path is a fixed name in the same directory, so every call returns the
        // same path.
        return getExternalStoragePath() + File.separator +  "facebest.jpg";
    }

    /**
     * 生成faceevn照片路径
     */
    public static String generateImgeEvnPath() {
        return getExternalStoragePath() + File.separator +  "faceevn.jpg";
    }

    /**
     * 生成faceaction1照片路径
     */
    public static String generateImgeActionPath() {
        return getExternalStoragePath() + File.separator +  "faceaction1.jpg";
    }

    /**
     * 获取android外部存储路径
     */
    public static String getExternalStoragePath() {
        // Gives the app's directory under Android/data on primary external storage, ending in a
        // separator, e.g. "<storage root>/Android/data/<package name>/".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/" + AppContext.getApplication().getPackageName() + File.separator;
    }

    /**
     * 根据本地图片路径转化为Bitmap
     */
    public static Bitmap getLoacalBitmap(String url) {
        // Returns null when the file is missing; decodeStream also returns null for undecodable
        // data. The stream is closed before returning.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            // No decode options are passed, so the image is loaded at full resolution.
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
