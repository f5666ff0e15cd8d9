/*
 * Holds the shader sources, GL handles and vertex data for drawing the camera image as a textured
 * quad. The constructor reads the shader text and fills direct, native-order float buffers that
 * glVertexAttribPointer reads from client memory; CameraRenderer.onSurfaceChanged then compiles
 * the program and fetches its locations. The quad comes from ContourConfig, so it reflects the
 * layout computed before construction.
 */
package app.render;

import android.content.Context;

import com.megvii.lv5.sdk.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import contour.ContourConfig;

public class ImageProgram {
    public FloatBuffer textureBuffer;
    public final String vertexSource;
    public final String fragmentSource;
    public FloatBuffer vertexBuffer;
    public int program;
    public boolean ready;
    public int positionAttrib;
    /**
     * Tasks run on the GL thread at the start of each draw, under this list's lock.
     */
    public final LinkedList<Runnable> runOnDraw = new LinkedList<Runnable>();
    public int textureUniform;
    public int texCoordAttrib;
    public float[] textureCoords;
    public ImageProgram(Context context) {
        vertexSource = PaperSubmitRequest.loadShaderFromRaw(context, R.raw.image_vertex);
        fragmentSource = PaperSubmitRequest.loadShaderFromRaw(context, R.raw.image_fragment);
        float[] coordBuffer = PaperSubmitRequest.adjustCoords(PaperSubmitRequest.CUBE_COORDS, ContourConfig.INSTANCE.textureCoords());
        vertexBuffer = ByteBuffer.allocateDirect(coordBuffer.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(coordBuffer).position(0);
        textureBuffer = ByteBuffer.allocateDirect(PaperSubmitRequest.TEXTURE_NORMAL.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(PaperSubmitRequest.TEXTURE_NORMAL).position(0);
    }
}
