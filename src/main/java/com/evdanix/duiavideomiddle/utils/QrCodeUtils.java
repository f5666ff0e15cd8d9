package com.evdanix.duiavideomiddle.utils;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;

/** The QR code of the lecture share card, drawn by the question bank's zxing encoder. */
public class QrCodeUtils {
    public static Bitmap createQrBitmap(String url, int width, int height) {
        try {
            return com.evdanix.qbank.utils.QrCodeUtils.encodeQrBitmap(url, width, height);
        } catch (WriterException e) {
            return null;
        }
    }
}
