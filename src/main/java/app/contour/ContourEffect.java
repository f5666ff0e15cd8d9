/*
 * Passes effect settings (line and fill colors, progress, mode, blend strength, contour and mask
 * textures) to native snake and blur objects. The native handles are read from the record.duration
 * field of the SnakeFilter and BlurFilter singletons. Every native call here is skipped while its
 * handle is 0. applyColor also writes CameraRenderer's static clear color and the blur filter's
 * blend color. release frees only the snake handle and sets it to 0, so later snake calls become
 * no-ops.
 */
package app.contour;

import com.megvii.lv5.lib.jni.MegBlur;
import com.megvii.lv5.lib.jni.MegSnake;

import app.render.CameraRenderer;
import filter.BlurFilter;
import filter.SnakeFilter;
import graphics.BitmapUtils;
import app.data.DurationRecord;

public class ContourEffect {
    public static final ContourEffect DEFAULT = new ContourEffect();
    /**
     * Multiplies the transform size in the three apply methods; with layout.size 275 the size is
     * 1.0 * 275 / 275 * 1.18 = 1.18.
     */
    public float scale = 1.18f;

    /**
     * Packed color that applyColor uses, instead of its arguments, when mode is neither 0 nor 1.
     */
    public int colorIndex;
    public int lineIndex;
    public int contourIndex;
    public int firstChannel;
    public int secondChannel;
    public int thirdChannel;

    public int[] pointBuffer;

    public int[] colorBuffer;

    /**
     * Read by applyColor: 0 or 1 selects the caller's color with blend weight 0.7, and any other
     * value selects colorIndex with weight 0. release resets it to 0.
     */
    public int mode = 0;
    public boolean running = false;


    //------------------------- JNI -----------------------

    public void setProgress(float progress) {
        // A handle of 0 means there is no native snake object, so the progress is dropped.
        long address = SnakeFilter.Holder.instance.record.duration;
        if (address != 0) {
            //传递到jni层处理
            MegSnake.nativeSetProgress(address, progress);
        }
    }

    public void setLineColor(int lineColor) {
        int[] color = BitmapUtils.splitColor(lineColor);
        SnakeFilter filter = SnakeFilter.Holder.instance;
        long address = filter.record.duration;
        if (address != 0) {
            // All four components from splitColor are forwarded in index order.
            MegSnake.nativeSetLineColor(address, color[0], color[1], color[2], color[3]);
        }
    }

    /**
     * Follows the same steps as applyPrimaryColor: it splits the packed color and forwards only
     * the first three components.
     */
    public void applyColorIndex(int containerIndex) {
        int[] rgb = BitmapUtils.splitColor(containerIndex);
        applyColor(rgb[0], rgb[1], rgb[2]);
    }

    public void applyColor(int r, int g, int b) {
        if (mode == 1 || mode == 0) {
            CameraRenderer.clearRed = r;
            CameraRenderer.clearGreen = g;
            CameraRenderer.clearBlue = b;
            BlurFilter.Holder.instance.setBlendColor(0.7f, r, g, b);
        } else {
            // The r, g and b arguments are not used in this branch.
            int[] rgb = BitmapUtils.splitColor(colorIndex);
            BlurFilter.Holder.instance.setBlendColor(0f, rgb[0], rgb[1], rgb[2]);
            CameraRenderer.clearRed = rgb[0];
            CameraRenderer.clearGreen = rgb[1];
            CameraRenderer.clearBlue = rgb[2];
        }
    }

    public void applyPrimaryColor(int containerIndex) {
        int[] rgb = BitmapUtils.splitColor(containerIndex);

        applyColor(rgb[0], rgb[1], rgb[2]);
    }

    public void setColorContour(int containerIndex) {
        int[] rgb = BitmapUtils.splitColor(containerIndex);
        BlurFilter filter = BlurFilter.Holder.instance;
        long address = filter.record.duration;
        if (address != 0) {
            MegBlur.nativeSetColorContour(address, rgb[0], rgb[1], rgb[2]);
        }
    }

    public void setMode(int mode) {
        long address = SnakeFilter.Holder.instance.record.duration;
        if (address != 0) {
            //传递到jni层处理
            MegSnake.nativeSetMode(address, mode);
        }
    }

    public void resetBlend() {
        BlurFilter.Holder.instance.setBlendParameter(2, 1.0f);
    }

    public void setBlendStrength(float strength) {
        long address = BlurFilter.Holder.instance.record.duration;
        if (address != 0) {
            //传递到jni层处理
            MegBlur.nativeSetBlendStrength(address, strength);
        }
    }

    /**
     * Frees only the snake handle; the blur handle in BlurFilter's record is left as it is.
     */
    public void release() {
        running = false;
        mode = 0;
        DurationRecord record = SnakeFilter.Holder.instance.record;
        long nativeHandle = record.duration;
        if (nativeHandle != 0) {
            MegSnake.nativeRelease(nativeHandle);
            // Setting the handle to 0 makes setProgress, setMode, setLineColor and a second
            // release skip the freed handle.
            record.duration = 0;
        }
    }

    /**
     * Sends the texture with the fixed format constants, then a placement taken from
     * OverlayLayout. For example, x 300.7 and y 400 give width 300 and height 380 (95% of y).
     */
    public final void applyContour(int containerIndex) {
        BlurFilter filter = BlurFilter.Holder.instance;

        long address = filter.record.duration;
        if (address != 0) {
            MegBlur.nativeSetTextureContour(address,containerIndex, internalFormat, type);
        }
        OverlayLayout layout = OverlayLayout.INSTANCE;
        int transformW = (int) layout.x;
        int transformH = (int) (layout.y * 0.95f);
        float transformSize = 1.0f * layout.size / 275.0f * scale;
        address = filter.record.duration;
        if (address != 0) {
            MegBlur.nativeSetTransformContour(address,transformW, transformH, transformSize);
        }
    }

    /**
     * Same steps as applyContour, but it calls the mask-color pair of native setters.
     */
    public final void applyMaskColor(int containerIndex) {
        BlurFilter filter = BlurFilter.Holder.instance;

        long address = filter.record.duration;
        if (address != 0) {
            MegBlur.nativeSetTextureMaskColor(address,containerIndex, internalFormat, type);
        }
        OverlayLayout layout = OverlayLayout.INSTANCE;
        int transformW = (int) layout.x;
        int transformH = (int) (layout.y * 0.95f);
        float transformSize = 1.0f * layout.size / 275.0f * scale;
        address = filter.record.duration;
        if (address != 0) {
            MegBlur.nativeSetTransformMaskColor(address,transformW, transformH, transformSize);
        }
    }

    /**
     * Same steps as applyContour, but it calls the mask-blur pair of native setters.
     */
    public final void applyMaskBlur(int containerIndex) {
        BlurFilter filter = BlurFilter.Holder.instance;

        long address = filter.record.duration;
        if (address != 0) {
            MegBlur.nativeSetTextureMaskBlur(address,containerIndex, internalFormat, type);
        }
        OverlayLayout layout = OverlayLayout.INSTANCE;
        int transformW = (int) layout.x;
        int transformH = (int) (layout.y * 0.95f);
        float transformSize = 1.0f * layout.size / 275.0f * scale;
        address = filter.record.duration;
        if (address != 0) {
            MegBlur.nativeSetTransformMaskBlur(address,transformW, transformH, transformSize);
        }
    }

    /**
     * Passed as the format and type arguments of every nativeSetTexture call in this class.
     */
    public final static int internalFormat = 275;
    public final static int type = 303;
}
