/*
 * Runnable that frees a renderer's image program and input texture; it makes GL calls, so it has
 * to run on the thread that owns the GL context.
 */
package app.render;

import android.opengl.GLES20;

public class RenderReleaseTask implements Runnable {
    public final CameraRenderer renderer;

    public RenderReleaseTask(CameraRenderer rendererIn) {
        this.renderer = rendererIn;
    }

    @Override
    public void run() {
        if (renderer.imageProgram != null) {
            // ready is cleared first so that onDrawFrame stops using the deleted program.
            renderer.imageProgram.ready = false;
            GLES20.glDeleteProgram(renderer.imageProgram.program);
        }
        if (renderer.inputTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{renderer.inputTexture}, 0);
        }
    }
}
