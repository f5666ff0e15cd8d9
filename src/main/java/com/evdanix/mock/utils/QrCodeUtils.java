/*
 * Renders a string as a QR code bitmap of the requested size, with dark modules in opaque black
 * and the rest in opaque light grey.
 */
package com.evdanix.mock.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    /**
     * The arguments come in the order height then width, while encode below takes width then
     * height.
     */
    public static Bitmap createQrCode(String url, int height, int width) throws WriterException {
        Map<EncodeHintType,String> hints = new HashMap<>();
        //主要是为了去除二维码的白边
        hints.put(EncodeHintType.MARGIN, "0");
        //生成二维码矩阵（包括白边）
        BitMatrix bitMatriom = new MultiFormatWriter().encode(url,  BarcodeFormat.QR_CODE, width, height, hints);
        // Pixels are row-major at index y * width + x, so with width 200 the module at (3, 1)
        // lands at 203.
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatriom.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xfff0f0f0;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;

    }

}
