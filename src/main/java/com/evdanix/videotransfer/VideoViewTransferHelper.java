/*
 * Hands out a shared VideoViewTransferInterFace that is a dynamic proxy around a
 * VideoViewTransferImpl created by reflection. The implementation and the proxy are each built on
 * first use and cached in static fields.
 */
package com.evdanix.videotransfer;

import com.evdanix.duiavideomiddle.utils.VideoViewTransferImpl;

import java.lang.reflect.Proxy;

public class VideoViewTransferHelper {
    static VideoViewTransferInterFace vTransferInterFace;
    static VideoViewTransferInterFace proxy;
    private static final String TAG ="VideoViewTransferHelper";

    public static VideoViewTransferInterFace getInstance() {
        try {
            if (vTransferInterFace == null) {
                vTransferInterFace = initInterFace();
            }
            if (proxy == null) {
                // newProxyInstance sends every interface call to a DynamicProxyHandler given the
                // wrapped instance, which is null if creation failed.
                proxy = (VideoViewTransferInterFace) Proxy.newProxyInstance(VideoViewTransferInterFace.class.getClassLoader(), new Class[]{VideoViewTransferInterFace.class}, new DynamicProxyHandler(vTransferInterFace == null ? null : vTransferInterFace));
            }
            return proxy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null is returned only when building the proxy throws.
        return null;
    }


    public static VideoViewTransferInterFace initInterFace() {
        try {
            return (VideoViewTransferInterFace) VideoViewTransferImpl.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
