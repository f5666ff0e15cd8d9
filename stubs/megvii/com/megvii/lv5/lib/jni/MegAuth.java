// Stand-in for the Megvii liveness SDK's native licence library (com.megvii.lv5.lib.jni, a JNI
// library, not served): it keeps the licence path it is given; the native auth message can't be
// made, so the context is empty.
package com.megvii.lv5.lib.jni;

public class MegAuth {
    private static String licencePath = "";

    private MegAuth() {
    }

    public static void nativeSetLicencePath(String path) {
        licencePath = path;
    }

    public static String nativeGetContext(String uuid, String version) {
        return "";
    }
}
