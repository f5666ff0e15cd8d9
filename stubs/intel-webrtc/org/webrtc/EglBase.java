// Stand-in for WebRTC's EglBase (org.webrtc, not served): the shared EGL context that renderers are
// set up with; nothing is rendered here, so it holds no EGL state.
package org.webrtc;

public class EglBase {

    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }
}
