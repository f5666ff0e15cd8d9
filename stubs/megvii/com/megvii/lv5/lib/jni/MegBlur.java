// Stand-in for the Megvii liveness SDK's native blur filter (com.megvii.lv5.lib.jni, a JNI library,
// not served): no native filter can be made, so nativeInit gives the zero handle, which every
// caller takes as "no filter" and skips the other calls.
package com.megvii.lv5.lib.jni;

public class MegBlur {
    private MegBlur() {
    }

    public static long nativeInit(int height, int width) {
        return 0L;
    }

    public static void nativeProcess(long handle, int inputTexture, int outputTexture) {
    }

    public static void nativeSetBeautify(long handle, float whitening, float smoothing) {
    }

    public static void nativeSetBlendColor(long handle, float blend, int r, int g, int b) {
    }

    public static void nativeSetBlendParameter(long handle, int level, float value) {
    }

    public static void nativeSetColorContour(long handle, int r, int g, int b) {
    }

    public static void nativeSetBlendStrength(long handle, float strength) {
    }

    public static void nativeSetTextureContour(long handle, int texture, int internalFormat, int type) {
    }

    public static void nativeSetTransformContour(long handle, int x, int y, float size) {
    }

    public static void nativeSetTextureMaskColor(long handle, int texture, int internalFormat, int type) {
    }

    public static void nativeSetTransformMaskColor(long handle, int x, int y, float size) {
    }

    public static void nativeSetTextureMaskBlur(long handle, int texture, int internalFormat, int type) {
    }

    public static void nativeSetTransformMaskBlur(long handle, int x, int y, float size) {
    }
}
