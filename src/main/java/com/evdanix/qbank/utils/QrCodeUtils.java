/*
 * Renders QR codes to Bitmaps with ZXing and builds the share URL that a QR code points to.
 * createQrCode and encodeQrBitmap each encode text into a BitMatrix and copy it pixel by pixel
 * into an ARGB_8888 bitmap. The first uses high error correction and an optional logo that
 * overlayLogo draws at the centre. buildMockShareUrl picks a string resource by the configured
 * environment and, only when that resource is empty, assembles the URL from sku, app type, user
 * and study name values. getAppExternalDir returns the app's folder path under external storage.
 */
package com.evdanix.qbank.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;

import com.evdanix.qbank.R;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.tool_core.helper.AppContext;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QrCodeUtils {
    /**
     * 创建二维码(已带logo)
     *
     * @param content 需要生成的内容
     * @param width   需要生成二维码的宽
     * @param height  需要生成二维码的高
     * @param logo    二维码的logo
     * @param path    未使用
     * @return 返回一个二维码Bitmap，失败时返回null
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo, String path) {
        try {
            // Null or empty content yields null without calling the encoder, the same result as
            // when encoding throws.
            if (content == null || "".equals(content)) {
                return null;
            }
            //配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, "0");
            /*设置QR二维码的纠错级别(H为最高级别)具体级别信息 */
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major buffer: pixel (x, y) is stored at y * width + x, so x=3, y=2 in a 100-wide
            // image is index 203. Dark modules become opaque black and all others opaque white.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap qrCode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrCode.setPixels(pixels, 0, width, 0, 0, width, height);
            // The logo covers the centre of the code; the level H error correction set above is
            // what keeps such codes readable.
            if (logo != null) {
                qrCode = overlayLogo(qrCode, logo);
            }
            return qrCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a missing or zero-size base bitmap, and returns the base unchanged for a
     * missing or zero-size logo.
     */
    private static Bitmap overlayLogo(Bitmap bitmap, Bitmap logo) {
        if (bitmap == null) {
            return null;
        }
        if (logo == null) {
            return bitmap;
        }
        //获取图片的宽高
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return bitmap;
        }
        //logo宽度为二维码整体宽度的1/5
        float scaleFactor = bitmapWidth * 1.0F / 5 / logoWidth;
        Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Scaling about the bitmap centre and drawing the logo at its unscaled centred
            // position keeps the scaled logo centred. Integer division rounds odd sizes down by
            // half a pixel.
            canvas.scale(scaleFactor, scaleFactor, bitmapWidth / 2, bitmapHeight / 2);
            canvas.drawBitmap(logo, (bitmapWidth - logoWidth) / 2, (bitmapHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            newBitmap = null;
            e.getStackTrace();
        }
        return newBitmap;
    }

    public static String getAppExternalDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data"
                + "/" + AppContext.getApplication().getPackageName() + File.separator;
    }


    /**
     * A non-empty resource string is returned as is. The classifyId, skuId and app arguments,
     * together with the user and study values, are used only when that resource is empty for the
     * current environment.
     */
    public static String buildMockShareUrl(String classifyId, int skuId, int app){
        QbankConfig qbankConfig = QbankConfig.instance;
        int resStr;
        if (qbankConfig.getEnvironment() == "test") {
            resStr = R.string.qbank_mock_share_qr_url_test;
        } else if (qbankConfig.getEnvironment() == "rdtest") {
            resStr = R.string.qbank_mock_share_qr_url_rd;
        } else {
            resStr = R.string.qbank_mock_share_qr_url;
        }

        String androidUrl = AppContextHolder.getApplication().getString(resStr);
        if (!TextUtils.isEmpty(androidUrl)) {
            return androidUrl;
        }

        // Each piece starts with "&", so the pieces append directly after the app= value in the
        // final concatenation.
        String skuIdStr = "&skuId=" + StudyDataHelper.getSkuId2(AppContextHolder.getApplication());
        String appType2 = "&appType=" + AppInfoHelper.getAppType2();
        String platform = "&platform=1";
        String shareUserId = "&shareUserId=";
        String userId = "" + UserInfoHelper.getUserId2();
        String infoStr = skuIdStr + appType2 + platform + shareUserId + userId;

        //分类名称参数
        String className = "&classify_name=";
        String name = StudyDataHelper.getStudyName(AppContextHolder.getApplication());

        String web_url;
        if (qbankConfig.getEnvironment() == "test") {
            web_url = "https://mp.api.test.company.example/open/getMock?";
        } else {
            web_url = "https://mp.api.company.example/open/getMock?";
        }
        return web_url + "classify_id=" + classifyId + "&sku_id=" + skuId + "&app=" + app + infoStr + className + name;
    }

    public static Bitmap encodeQr(String content) throws WriterException {
        Bitmap bitmap = null;
        // Fixed 110 by 110 pixel size.
        bitmap = encodeQrBitmap(content, 110, 110);
        return bitmap;
    }

    /**
     * 生成二维码
     *
     * @param content
     * @return
     * @throws WriterException
     */
    public static Bitmap encodeQrBitmap(String content, int widthPix, int heightPix) throws WriterException {
        Bitmap bitmap = null;
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设定二维码编码
        hst.put(EncodeHintType.MARGIN, 1);
        MultiFormatWriter writer = new MultiFormatWriter();
        // Passes heightPix as the width and widthPix as the height, so the bitmap is heightPix
        // wide and widthPix tall. The hints above are passed to this call.
        BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, heightPix, widthPix, hst);
        // Entries never written stay 0, which is fully transparent, so only dark modules are drawn
        // and the background shows through.
        int[] pixels = new int[heightPix * widthPix];
        for (int y = 0; y < widthPix; y++) {
            for (int x = 0; x < heightPix; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * heightPix + x] = 0xff000000;
                }
            }
        }
        bitmap = Bitmap.createBitmap(heightPix, widthPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, heightPix, 0, 0, heightPix, widthPix);
        return bitmap;
    }
}
