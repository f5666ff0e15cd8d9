package app.render;

import android.content.Context;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * GL helpers of the liveness renderer: the full-screen quad and its texture tables (drawn as a
 * triangle strip), fitting the quad to a layout rectangle, reading shader text and linking a
 * program.
 */
public class PaperSubmitRequest {
    /** The quad over the whole view: bottom left, bottom right, top left, top right. */
    public static final float[] CUBE_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] TEXTURE_NORMAL = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    public static final float[] TEXTURE_MIRRORED = {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};
    public static final float[] TEXTURE_DEFAULT = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private PaperSubmitRequest() {
    }

    /**
     * The quad moved into the rectangle (left, top, right, bottom, fractions of the view from the
     * top left).
     */
    public static float[] adjustCoords(float[] cube, float[] bounds) {
        float left = bounds[0] * 2f - 1f;
        float right = bounds[2] * 2f - 1f;
        float top = 1f - bounds[1] * 2f;
        float bottom = 1f - bounds[3] * 2f;
        float[] coords = new float[cube.length];
        for (int i = 0; i + 1 < cube.length; i += 2) {
            coords[i] = cube[i] < 0 ? left : right;
            coords[i + 1] = cube[i + 1] < 0 ? bottom : top;
        }
        return coords;
    }

    public static String loadShaderFromRaw(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Compiles and links the two shaders; 0 when either fails. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (linked[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
