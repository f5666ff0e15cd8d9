// Stand-in for the Megvii liveness SDK's native contour ("snake") drawer (com.megvii.lv5.lib.jni, a
// JNI library, not served): no native drawer can be made, so nativeInit gives the zero handle,
// which every caller takes as "no drawer" and skips the other calls.
package com.megvii.lv5.lib.jni;

public class MegSnake {
    private MegSnake() {
    }

    public static long nativeInit(int height, int width, float innerRadius, float outerRadius,
                                  int r, int g, int b, int a, int pointR, int pointG, int pointB, int pointA) {
        return 0L;
    }

    public static void nativeProcess(long handle, int inputTexture, int outputTexture, int r, int g, int b, int a) {
    }

    public static void nativeSetProgress(long handle, float progress) {
    }

    public static void nativeSetLineColor(long handle, int r, int g, int b, int a) {
    }

    public static void nativeSetMode(long handle, int mode) {
    }

    public static void nativeRelease(long handle) {
    }
}
