// Stand-in for the Megvii liveness SDK's camera preview view (not served): a GL surface; its host
// (SurfaceHost) gives the renderer the surface to queue frames on.
package com.megvii.lv5.sdk.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CameraGLSurfaceView extends GLSurfaceView {
    public interface SurfaceCallback {
    }

    public static class SurfaceHost implements SurfaceCallback {
        public GLSurfaceView surfaceView;

        public SurfaceHost(GLSurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }
    }

    public CameraGLSurfaceView(Context context) {
        super(context);
    }
}
