/*
 * Hands out one shared VideoTransferInterFace proxy. The implementation is fetched by reflection
 * through its static getInstance, and every call then goes through DynamicProxyHandler. When the
 * implementation could not be loaded, that handler answers defaults.
 */
package com.evdanix.videotransfer;

import java.lang.reflect.Proxy;

/**
 * Entry of the video module for the other modules. The implementation
 * (duiavideomiddle.hepler.VideoHelper) is loaded by name, so callers build without the module.
 */
public class VideoTransferHelper {
    static VideoTransferInterFace vTransferInterFace;
    static VideoTransferInterFace proxy;
    private static final String IMPL = "com.evdanix.duiavideomiddle.hepler.VideoHelper";

    public static VideoTransferInterFace getInstance() {
        try {
            if (vTransferInterFace == null) {
                vTransferInterFace = initInterFace();
            }
            // Built once and kept; it holds whatever vTransferInterFace was at that moment, so a
            // null target then stays for the rest of the process.
            if (proxy == null) {
                proxy = (VideoTransferInterFace) Proxy.newProxyInstance(VideoTransferInterFace.class.getClassLoader(), new Class[]{VideoTransferInterFace.class}, new DynamicProxyHandler(vTransferInterFace));
            }
            return proxy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the proxy throws; a failed load alone still returns a proxy.
        return null;
    }

    public static VideoTransferInterFace initInterFace() {
        try {
            // Any failure (class not found, no getInstance method, or an exception inside it) is
            // printed and turned into null.
            return (VideoTransferInterFace) Class.forName(IMPL).getMethod("getInstance").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
