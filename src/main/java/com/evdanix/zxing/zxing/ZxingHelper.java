package com.evdanix.zxing.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Set-up and decoding of the code scanner (com.evdanix.zxing.CaptureActivity). prepare is called before the
 * scanner opens and sizes the square frame codes are read in from the screen; decode reads a code with ZXing.
 */
public class ZxingHelper {

    private static int screenWidth;
    private static int screenHeight;

    public static void prepare(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** The square in the middle of the screen that the scanner reads, 5/8 of the shorter side. */
    public static Rect getFrame() {
        int side = Math.min(screenWidth, screenHeight) * 5 / 8;
        int left = (screenWidth - side) / 2;
        int top = (screenHeight - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** The text of the code in the picture, or null when none is found. */
    public static String decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
