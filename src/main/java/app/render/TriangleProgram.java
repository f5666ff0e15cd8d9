/*
 * Holds the shader sources, GL handles and direct float buffers for the quad drawn over the
 * blurred image. Vertex positions come from ContourConfig.cubeCoords(), so the contour layout must
 * be computed before construction; CameraRenderer.onSurfaceChanged compiles the program and sets
 * ready. The constructor also generates a framebuffer, so it needs a current GL context.
 */
package app.render;

import android.content.Context;
import android.opengl.GLES20;

import com.megvii.lv5.sdk.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import contour.ContourConfig;

public class TriangleProgram {
    public final String fragmentSource;
    public int[] framebuffer = null;
    public int positionAttrib;
    public int program;
    public final String vertexSource;
    public boolean ready;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public final LinkedList<Runnable> runOnDraw = new LinkedList<Runnable>();

    public int textureUniform;
    public int texCoordAttrib;
    public TriangleProgram(Context context) {
        vertexSource = PaperSubmitRequest.loadShaderFromRaw(context, R.raw.triangle_vertex);
        fragmentSource = PaperSubmitRequest.loadShaderFromRaw(context, R.raw.triangle_fragment);
        float[] coordBuffer = PaperSubmitRequest.adjustCoords(PaperSubmitRequest.CUBE_COORDS, ContourConfig.INSTANCE.cubeCoords());
        vertexBuffer = ByteBuffer.allocateDirect(coordBuffer.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(coordBuffer).position(0);
        // Capacity follows TEXTURE_NORMAL's length while TEXTURE_DEFAULT is what gets written, so
        // TEXTURE_DEFAULT must not be longer or the put throws.
        textureBuffer = ByteBuffer.allocateDirect(PaperSubmitRequest.TEXTURE_NORMAL.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(PaperSubmitRequest.TEXTURE_DEFAULT).position(0);

        framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
    }
}
