// Stand-in for the Intel CS for WebRTC client SDK (not served; the tree holds 2 of its files): the client's global
// settings, the application context and the EGL contexts for hardware video coding (kept; nothing encodes here).
package com.intel.webrtc.base;

import android.content.Context;

import org.webrtc.EglBase;

public class ClientContext {
    private static Context applicationContext;
    private static EglBase.Context encoderContext;
    private static EglBase.Context decoderContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static void setVideoHardwareAccelerationOptions(EglBase.Context encoder, EglBase.Context decoder) {
        encoderContext = encoder;
        decoderContext = decoder;
    }
}
