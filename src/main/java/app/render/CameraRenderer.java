/*
 * Renders the camera preview with OpenGL ES. onCameraFrame queues each camera buffer as a task on
 * the GL thread and requests a render. onSurfaceChanged lays out the face contour in the shared
 * ContourConfig singleton, creates the native blur and snake engines once, and builds the textures
 * and both shader programs; onDrawFrame depends on all of these, so it must not run first. Each
 * frame passes inputTexture and textures[1] to the blur engine and textures[0] to the snake
 * engine, then draws textures[1] on screen and blends textures[0] over it. The static clear color
 * also serves as the snake engine's fill color.
 */
package app.render;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.megvii.lv5.lib.jni.MegBlur;
import com.megvii.lv5.lib.jni.MegSnake;
import com.megvii.lv5.sdk.R;
import com.megvii.lv5.sdk.view.CameraGLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.data.DurationRecord;
import camera.CameraHolder;
import camera.FrameSource;
import camera.PreviewSize;
import contour.ContourConfig;
import app.contour.ContourEffect;
import contour.ContourRect;
import filter.BlurFilter;
import filter.SnakeFilter;
import imaging.BitmapUtils;
import util.ResourceResolver;
import util.ScreenConfig;
import util.ScreenParams;
import util.SdkConfig;
import util.TextureLoader;

/**
 * Serves as both the GLSurfaceView renderer and the camera frame listener; every GL object it owns
 * is made in onSurfaceChanged and used in onDrawFrame, so both must run on the same GL thread.
 */
public class CameraRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, FrameSource.FrameListener {
    /**
     * Handed to textureListener, and recreated on every effective surface change once the previous
     * one has been released.
     */
    public SurfaceTexture cameraTexture;
    public CameraGLSurfaceView.SurfaceCallback view;
    /**
     * Two textures sized from this.height and this.width: index 0 is processed in place by the
     * snake engine and drawn on top, index 1 goes to the blur engine and is drawn underneath. Null
     * until onSurfaceChanged runs.
     */
    public int[] textures;
    /**
     * Grows only while countingFrames is true; once it reaches 2, the blur pass stops.
     */
    public int frameCount = 0;
    public ImageProgram imageProgram;
    public TriangleProgram triangleProgram;
    public CameraHolder cameraHolder;
    /**
     * Static, so one switch governs every renderer; while it stays false, frameCount stays 0 and
     * blur runs on every frame.
     */
    public static volatile boolean countingFrames;
    /**
     * Last surface size applied; onSurfaceChanged compares against it to skip repeat calls, and
     * onDrawFrame uses it for the viewport.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    /**
     * Starts true, so the first onSurfaceChanged call does the full setup even when the size
     * already matches.
     */
    public boolean sizeChanged = true;
    /**
     * Size of inputTexture, taken from the scaled contour dimensions.
     */
    public int bufferWidth;
    public int bufferHeight;
    /**
     * Size of both textures entries and of the native engines; after onSurfaceChanged, height is
     * the contour diameter and width the contour picture width.
     */
    public int height;
    public int width;
    public PreviewFrameCallback previewCallback;
    public QbankPresenter frameInfo = new QbankPresenter();
    /**
     * GL name of the texture handed to the blur engine; -1 means none exists yet, which the delete
     * checks rely on.
     */
    public int inputTexture;
    /**
     * Shared background color at 0–255 per channel, used both to clear the screen and as the snake
     * engine's fill color; white unless changed.
     */
    public static volatile int clearRed;
    public static volatile int clearGreen;
    public static volatile int clearBlue;
    public TextureReadyListener textureListener;
    public Context context;
    public interface TextureReadyListener {
        void onTextureReady(SurfaceTexture texture);
    }

    public interface PreviewFrameCallback {
        void onPreviewFrame(byte[] data, Camera camera);
    }

    static {
        clearBlue = 255;
        clearGreen = 255;
        clearRed = 255;
    }

    /**
     * These sizes are defaults that onSurfaceChanged overwrites from the contour layout;
     * screenConfig is not stored. Resetting the static countingFrames affects every instance.
     */
    public CameraRenderer(Context context, CameraHolder mCameraHolder, ScreenConfig screenConfig, PreviewFrameCallback previewFrameCallback, TextureReadyListener textureReadyListener) {
        width = 1080;
        height = 810;
        bufferWidth = 1080;
        bufferHeight = 810;
        viewWidth = 0;
        viewHeight = 0;
        sizeChanged = true;
        this.inputTexture = -1;
        frameCount = 0;
        this.previewCallback = previewFrameCallback;
        this.textureListener = textureReadyListener;
        this.context = context;
        this.cameraHolder = mCameraHolder;
        countingFrames = false;
    }

    @Override
    public void onCameraFrame(byte[] bArr, Camera camera) {
        // Read now, on the calling thread, and captured with the buffer in the queued task.
        int cameraWidth = cameraHolder.cameraWidth;
        int cameraHeight = cameraHolder.cameraHeight;

        // With no view the frame is dropped. Otherwise the task is queued so it runs on the GL
        // thread before the requested draw; the view must be a SurfaceHost or the cast throws.
        if (view != null) {
            SingleSkuCallback singleSkuCallback = new SingleSkuCallback(this, bArr, cameraWidth, cameraHeight, camera);
            ((CameraGLSurfaceView.SurfaceHost) view).surfaceView.queueEvent(singleSkuCallback);
            ((CameraGLSurfaceView.SurfaceHost) view).surfaceView.requestRender();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Counting applies only while the static switch is on.
        if (countingFrames) {
            frameCount++;
        }
        // The blur pass only runs until two frames have been counted
        if (frameCount < 2) {
            BlurFilter blurEngine = BlurFilter.Holder.instance;
            int inputTextureId = inputTexture;
            int effectTextureId = textures[1];
            long engineHandle = blurEngine.record.duration;
            // A zero handle means the blur engine was never created, so the pass is skipped
            // instead of sending 0 into native code.
            if (engineHandle != 0) {
                MegBlur.nativeProcess(engineHandle, inputTextureId, effectTextureId);
            }
        }

        // The snake engine reads and writes textures[0] in place, filling with the current clear
        // color at alpha 255.
        SnakeFilter snakeEngine = SnakeFilter.Holder.instance;
        int outputTextureId = textures[0];
        int buffer_r = CameraRenderer.clearRed;
        int buffer_g = CameraRenderer.clearGreen;
        int buffer_b = CameraRenderer.clearBlue;
        long handle = snakeEngine.record.duration;
        if (handle != 0) {
            MegSnake.nativeProcess(handle, outputTextureId, outputTextureId, buffer_r, buffer_g, buffer_b, 255);
        }

        // Resets state before compositing: depth, stencil, scissor and culling are turned off, and
        // drawing goes to the window's default framebuffer (target 36160 with name 0) over the
        // full view.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);

        // Converts each 0–255 channel to the 0–1 range; 255 becomes 1.0.
        GLES20.glClearColor((float) CameraRenderer.clearRed / 255.0f, (float) CameraRenderer.clearGreen / 255.0f, (float) CameraRenderer.clearBlue / 255.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        ImageProgram imageProgram = this.imageProgram;
        int imageTexture = textures[1];
        boolean isMirrored = cameraHolder.isMirrored();
        GLES20.glUseProgram(imageProgram.program);
        // Tasks queued from other threads are drained under the list's lock, so they run on the GL
        // thread with this program bound and before any attribute setup.
        synchronized (imageProgram.runOnDraw) {
            while (!imageProgram.runOnDraw.isEmpty()) {
                imageProgram.runOnDraw.removeFirst().run();
            }
        }
        // ready turns true only after onSurfaceChanged has fetched the locations, and
        // RenderReleaseTask clears it; until then nothing is drawn with this program.
        if (imageProgram.ready) {
            imageProgram.vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(imageProgram.positionAttrib, 2, GLES20.GL_FLOAT, false, 0, imageProgram.vertexBuffer);
            GLES20.glEnableVertexAttribArray(imageProgram.positionAttrib);
            // The coordinate set is picked every frame from the camera's mirroring state (mirrored
            // takes TEXTURE_NORMAL, otherwise TEXTURE_MIRRORED) and copied into textureBuffer,
            // whose capacity is TEXTURE_NORMAL's length.
            if (isMirrored) {
                imageProgram.textureCoords = PaperSubmitRequest.TEXTURE_NORMAL;
            } else {
                imageProgram.textureCoords = PaperSubmitRequest.TEXTURE_MIRRORED;
            }
            imageProgram.textureBuffer.clear();
            imageProgram.textureBuffer.put(imageProgram.textureCoords).position(0);
            GLES20.glVertexAttribPointer(imageProgram.texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, imageProgram.textureBuffer);
            GLES20.glEnableVertexAttribArray(imageProgram.texCoordAttrib);
            // At -1 nothing is bound, since the previous draw's cleanup left texture unit 0 empty.
            if (imageTexture != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, imageTexture);
                GLES20.glUniform1i(imageProgram.textureUniform, 0);
            }
            // Draws the quad as a four-vertex triangle strip (mode 5).
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(imageProgram.positionAttrib);
            GLES20.glDisableVertexAttribArray(imageProgram.texCoordAttrib);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
        int triangleTexture = textures[0];
        GLES20.glEnable(GLES20.GL_BLEND);
        // Premultiplied-alpha blending: the snake output is added over the blurred image, which is
        // scaled by one minus the snake output's alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        TriangleProgram triangleProgram = this.triangleProgram;
        GLES20.glUseProgram(triangleProgram.program);
        synchronized (triangleProgram.runOnDraw) {
            while (!triangleProgram.runOnDraw.isEmpty()) {
                triangleProgram.runOnDraw.removeFirst().run();
            }
        }
        if (triangleProgram.ready) {
            triangleProgram.vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(triangleProgram.positionAttrib, 2, GLES20.GL_FLOAT, false, 0, triangleProgram.vertexBuffer);
            GLES20.glEnableVertexAttribArray(triangleProgram.positionAttrib);
            triangleProgram.textureBuffer.position(0);
            GLES20.glVertexAttribPointer(triangleProgram.texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, triangleProgram.textureBuffer);
            GLES20.glEnableVertexAttribArray(triangleProgram.texCoordAttrib);
            if (triangleTexture != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, triangleTexture);
                GLES20.glUniform1i(triangleProgram.textureUniform, 0);
            }
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(triangleProgram.positionAttrib);
            GLES20.glDisableVertexAttribArray(triangleProgram.texCoordAttrib);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glUniform1i(triangleProgram.textureUniform, 0);
            GLES20.glUseProgram(0);
        }
        // glFinish waits for all GL work, including the native passes, before onDrawFrame returns.
        GLES20.glFlush();
        GLES20.glFinish();
    }

    /**
     * Empty: frames arriving on cameraTexture do not cause a render; renders are requested from
     * onCameraFrame.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Skips the rebuild when the size is unchanged and no rebuild is forced.
        if (viewWidth == width && viewHeight == height && !sizeChanged) {
            return;
        }
        viewWidth = 0;
        viewHeight = 0;

        if (cameraTexture != null) {
            cameraTexture.release();
            cameraTexture = null;
        }

        if (sizeChanged) {
            sizeChanged = false;
        }

        viewWidth = width;
        viewHeight = height;

        int previewWidth = PreviewSize.width;
        int previewHeight = PreviewSize.height;

        ContourConfig contourConfig = ContourConfig.INSTANCE;
        Context context = this.context;
        // Lay out the face contour from the view size and the preview aspect ratio
        if (height != 0 && width != 0 && previewWidth != 0 && previewHeight != 0) {
            ContourEffect contourEffect = ContourEffect.DEFAULT;
            int contourMode = contourEffect.mode;
            contourConfig.mirrored = false;
            // Example with a 1080x1920 view and a 1280x720 preview: radius 459, centerY 710.4,
            // ringWidth 251.4, diameter 918, pictureWidth round(918*1.7778)=1632; mode 0 gives
            // scale 0.85, so scaledDiameter 780 and scaledPictureWidth 1387.
            contourConfig.radius = (float) ((((float) width) * 0.85f) / 2.0f);
            contourConfig.centerY = ((float) height) * 0.37f;
            contourConfig.ringWidth = contourConfig.centerY - contourConfig.radius;
            contourConfig.diameter = (float) Math.round(contourConfig.radius * 2.0f);

            // The ratio is worked out in double, so 1280/720 stays 1.7778 rather than truncating
            // to 1.
            contourConfig.pictureWidth = (float) Math.round(contourConfig.diameter * ((float) (previewWidth / ((double) previewHeight * 1.0f))));
            contourConfig.scale = contourEffect.mode == 0 ? 0.85f : 0.78f;
            contourConfig.scaledDiameter = (float) Math.round(contourConfig.diameter * contourConfig.scale);
            contourConfig.scaledPictureWidth = (float) Math.round(contourConfig.pictureWidth * contourConfig.scale);
            // The inner integer division floors the margin: (1080-918)/2 = 81, so offsetX = 0.075
            // and rightX = 0.925. offsetY = round(710.4-816)/1920 = -106/1920, which goes negative
            // whenever half the picture width exceeds centerY.
            contourConfig.offsetX = (float) (((width - ((int) contourConfig.diameter)) / 2) / ((double) width));
            contourConfig.offsetY = ((float) Math.round(contourConfig.centerY - (contourConfig.pictureWidth / 2.0f))) / ((float) height);
            contourConfig.rightX = 1.0f - contourConfig.offsetX;
            contourConfig.bottomY = (contourConfig.pictureWidth / ((float) height)) + contourConfig.offsetY;
            // The second rectangle uses the scaled sizes and is centered at 0.39 of the height
            // instead of at centerY.
            contourConfig.offsetX2 = ((float) (((width - ((int) contourConfig.scaledDiameter)) / 2) / ((double) width)));
            contourConfig.offsetY2 = ((float) Math.round((((float) height) * 0.39000002f) - (contourConfig.scaledPictureWidth / 2.0f))) / ((float) height);
            contourConfig.rightX2 = 1.0f - contourConfig.offsetX2;
            contourConfig.bottomY2 = (contourConfig.scaledPictureWidth / ((float) height)) + contourConfig.offsetY2;
            contourConfig.gapWidth = contourConfig.ringWidth * 0.3f;
            int actionImageSize = context.getResources().getDimensionPixelSize(R.dimen.action_animation_image_size);
            boolean isSmallWindow = SdkConfig.get(context).shortScreen;
            int largeSize = ScreenParams.dpToPx(context, 39.0F);
            int smallSize = ScreenParams.dpToPx(context, 28.0F);
            // On short screens the item keeps its resource size if the ring still has room beside
            // the large margin; otherwise it shrinks to fit beside the small margin and mirrored
            // is set. Example: ringWidth 251.4, largeSize 117, actionImageSize 120 gives
            // spaceRemaining 7.2, so gapWidth becomes 124.2.
            if (isSmallWindow) {
                float spaceRemaining = ((contourConfig.ringWidth - largeSize) - actionImageSize) / 2.0f;
                if (0.0f <= spaceRemaining) {
                    contourConfig.itemSize = (float) actionImageSize;
                    contourConfig.gapWidth = ((float) largeSize) + spaceRemaining;
                } else {
                    contourConfig.itemSize = (contourConfig.ringWidth - smallSize) * 1.1f;
                    contourConfig.gapWidth = smallSize + (contourConfig.itemSize * 0.05f);
                    contourConfig.mirrored = true;
                }
            } else {
                // Otherwise the gap takes two thirds of the ring left over after the item, e.g.
                // (251.4-120)*2/3 = 87.6.
                contourConfig.gapWidth = ((contourConfig.ringWidth - actionImageSize) * 2.0f) / 3.0f;
                contourConfig.itemSize = (float) actionImageSize;
            }
            // Clamps a negative gap, which comes from a ring narrower than the item, to zero.
            if (contourConfig.gapWidth < 0.0f) {
                contourConfig.gapWidth = 0.0f;
            }
            contourConfig.hatAnchorY = ((contourConfig.centerY - (contourConfig.radius / 2.0f)) - ScreenParams.dpToPx(context, 24.0F)) * 1.08f;
            contourConfig.hatOffsetX = contourConfig.hatAnchorY - ((float) ScreenParams.dpToPx(context, 24.0F));
            contourConfig.centerY2 = contourConfig.centerY;
            contourConfig.gapSize = contourConfig.ringWidth * 0.7f;
            contourConfig.hatSizeBase = contourConfig.radius * 1.1f;
            contourConfig.hatSize = contourConfig.hatSizeBase / 1.4615384f;
            int deviceHeight = ScreenParams.dpToPx(context, 6.0F);
            String deviceKeyId = context.getResources().getString(R.string.key_liveness_home_device_vertical_remind_size);
            // The dimension is found by name through a string key, so the final id depends on
            // ResourceResolver's mapping.
            int deviceValueId = ResourceResolver.from(context).resolveDimen(deviceKeyId);

            Resources resources = context.getResources();
            int resourceId = resources.getDimensionPixelSize(deviceValueId);
            // Measured from the top of the hat area (centerY minus half hatSize), then moved up by
            // half the resolved pixel size and by 3dp.
            contourConfig.verticalOffset = (contourConfig.centerY - (contourConfig.hatSize / 2.0f)) - (resourceId / 2.0f);
            contourConfig.verticalOffset -= deviceHeight / 2.0f;
            // Both rectangles take normalized values in the order offset x, offset y, right x,
            // bottom y, first unscaled and then scaled.
            contourConfig.rectLeft = new ContourRect(contourConfig.offsetX, contourConfig.offsetY, contourConfig.rightX, contourConfig.bottomY);
            contourConfig.rectRight = new ContourRect(contourConfig.offsetX2, contourConfig.offsetY2, contourConfig.rightX2, contourConfig.bottomY2);

            contourConfig.innerRadius = contourConfig.radius;
            contourConfig.outerRadius = (contourConfig.pictureWidth / 2.0f) * 1.08f;
            // edgeOffset is the band between the outer and inner radius minus the margin lost to
            // scaling; the two progress bounds express it as fractions of scaledPictureWidth and
            // are then clamped. Example: outer 881.28, inner 459, margin 122.4 gives 299.88, so
            // end ≈ 1-299.88/1387 ≈ 0.784 and start ≈ 0.784-918/1387 ≈ 0.122.
            float edgeOffset = (contourConfig.outerRadius - contourConfig.innerRadius) - ((contourConfig.pictureWidth * (1.0F - contourConfig.scale)) / 2.0f);
            contourConfig.progressEnd = 1.0F - (edgeOffset / contourConfig.scaledPictureWidth);
            contourConfig.progressStart = contourConfig.progressEnd - ((contourConfig.innerRadius * 2.0F) / contourConfig.scaledPictureWidth);

            if (contourConfig.progressEnd > 1.0F) {
                contourConfig.progressEnd = 1.0F;
            }
            if (contourConfig.progressStart < 0.0F) {
                contourConfig.progressStart = 0.0F;
            }
        }
        // Sits outside the guard, so a zero size leaves these at whatever ContourConfig held
        // before.
        this.width = (int) contourConfig.pictureWidth;
        this.height = (int) contourConfig.diameter;

        bufferWidth = (int) contourConfig.scaledPictureWidth;
        bufferHeight = (int) contourConfig.scaledDiameter;

        // Old programs are deleted before being replaced; both are always created together below,
        // so triangleProgram is set whenever imageProgram is.
        if (imageProgram != null) {
            GLES20.glDeleteProgram(imageProgram.program);
            GLES20.glDeleteProgram(triangleProgram.program);
        }
        // The programs are built after the layout because their constructors read ContourConfig's
        // coordinates into vertex buffers.
        imageProgram = new ImageProgram(context);
        triangleProgram = new TriangleProgram(context);
        // onDrawFrame overrides this clear color and depth state on every frame.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        ContourEffect contourEffect = ContourEffect.DEFAULT;
        Context context2 = this.context;
        int frameHeight = this.height;
        int frameWidth = this.width;
        // The native engines are set up only once per effect
        if (!contourEffect.running) {
            // running is set first, so while it stays true, later surface changes skip this block
            // and the engines keep the frame size they were created with.
            contourEffect.running = true;
            BlurFilter blurEngine = BlurFilter.Holder.instance;

            DurationRecord timestampRecord = blurEngine.record;
            // A load failure is only printed, and execution carries on into the native init.
            try {
                System.loadLibrary("megface");
                System.loadLibrary("faceidlivenessv5");
            } catch (Throwable loadError) {
                loadError.printStackTrace();
            }
            // Height is passed before width; the handle lands in the record's duration field,
            // where 0 later means no engine.
            long engineHandle = MegBlur.nativeInit(frameHeight, frameWidth);
            timestampRecord.duration = engineHandle;
            BlurFilter blurEngine2 = BlurFilter.Holder.instance;
            // Whitening and smoothing from SdkConfig are applied only when init returned a
            // non-zero handle.
            float whitening = SdkConfig.get(context2).whitening;
            float smoothing = SdkConfig.get(context2).smoothing;
            long engineHandle2 = blurEngine2.record.duration;
            if (engineHandle2 != 0) {
                MegBlur.nativeSetBeautify(engineHandle2, whitening, smoothing);
            }
            contourEffect.firstChannel = TextureLoader.load(context2, R.raw.megliveness_v5_t_white);
            contourEffect.secondChannel = TextureLoader.load(context2, R.raw.megliveness_v5_t_hat);
            contourEffect.thirdChannel = TextureLoader.load(context2, R.raw.megliveness_v5_t_frame);

            contourEffect.colorIndex = -1;
            contourEffect.contourIndex = context2.getResources().getColor(ResourceResolver.from(context2).resolveColor(context2.getString(R.string.key_liveness_home_action_hat_color)));
            int progressColor = context2.getResources().getColor(ResourceResolver.from(context2).resolveColor(context2.getString(R.string.key_liveness_home_progressbar_color)));
            // Colors are split into R, G and B and passed to the snake engine with alpha 255: the
            // progress color first, then the pointBuffer color.
            contourEffect.colorBuffer = BitmapUtils.toRgbArray(progressColor);
            contourEffect.pointBuffer = BitmapUtils.toRgbArray(-1);
            SnakeFilter snakeEngine = SnakeFilter.Holder.instance;
            ContourConfig config = ContourConfig.INSTANCE;
            float innerRadius = config.innerRadius;
            float outerRadius = config.outerRadius;
            int progressColorR = contourEffect.colorBuffer[0];
            int progressColorG = contourEffect.colorBuffer[1];
            int progressColorB = contourEffect.colorBuffer[2];
            int contourColorR = contourEffect.pointBuffer[0];
            int contourColorG = contourEffect.pointBuffer[1];
            int contourColorB = contourEffect.pointBuffer[2];

            DurationRecord durationRecord = snakeEngine.record;
            try {
                System.loadLibrary("megface");
                System.loadLibrary("faceidlivenessv5");
            } catch (Throwable loadError) {
                loadError.printStackTrace();
            }
            durationRecord.duration = MegSnake.nativeInit(frameHeight, frameWidth, innerRadius, outerRadius, progressColorR, progressColorG, progressColorB, 255, contourColorR, contourColorG, contourColorB, 255);
            // Configures the effect with the frame texture, a color index of -1, the normal
            // contour line color and fixed blend values.
            contourEffect.applyContour(contourEffect.thirdChannel);
            contourEffect.applyColorIndex(contourEffect.colorIndex);
            int finalContourColor = context2.getResources().getColor(ResourceResolver.from(context2).resolveColor(context2.getString(R.string.key_liveness_home_normal_contour_line_color)));
            contourEffect.setColorContour(finalContourColor);
            BlurFilter.Holder.instance.setBlendParameter(3, 1.0F);
            contourEffect.setBlendStrength(0.085F);
        }

        // Previous textures are deleted first so that repeated surface changes do not leak GL
        // names.
        if (inputTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{inputTexture}, 0);
        }
        if (textures != null) {
            GLES20.glDeleteTextures(2, textures, 0);
        }
        // inputTexture gets linear filtering and clamp-to-edge wrapping (9729 and 33071), with
        // RGBA byte storage allocated from bufferHeight and bufferWidth and no initial data.
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(3553, texture[0]);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glBindTexture(3553, texture[0]);
        GLES20.glTexImage2D(3553, 0, 6408, bufferHeight, bufferWidth, 0, 6408, 5121, null);
        inputTexture = texture[0];

        // Both textures get the same setup, sized from this.height and this.width to match the
        // size given to the native engines.
        int[] textureArray = new int[2];
        int previewHeight2 = this.height;
        int previewWidth2 = this.width;
        GLES20.glGenTextures(2, textureArray, 0);
        for (int i = 0; i < 2; i++) {
            GLES20.glBindTexture(3553, textureArray[i]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLES20.glTexImage2D(3553, 0, 6408, previewHeight2, previewWidth2, 0, 6408, 5121, null);
        }
        textures = textureArray;
        if (cameraTexture != null) {
            cameraTexture.release();
        }
        // The new texture goes to the listener, if one exists, on every rebuild.
        cameraTexture = new SurfaceTexture(10);
        if (textureListener != null) {
            textureListener.onTextureReady(cameraTexture);
        }

        // Locations are looked up by names the shaders must declare; ready is set last, so
        // onDrawFrame draws only once the program is built and its locations are set.
        imageProgram.program = PaperSubmitRequest.createProgram(imageProgram.vertexSource, imageProgram.fragmentSource);
        imageProgram.positionAttrib = GLES20.glGetAttribLocation(imageProgram.program, "position");
        imageProgram.textureUniform = GLES20.glGetUniformLocation(imageProgram.program, "inputImageTexture");
        imageProgram.texCoordAttrib = GLES20.glGetAttribLocation(imageProgram.program, "inputTextureCoordinate");
        imageProgram.ready = true;

        triangleProgram.program = PaperSubmitRequest.createProgram(triangleProgram.vertexSource, triangleProgram.fragmentSource);
        triangleProgram.positionAttrib = GLES20.glGetAttribLocation(triangleProgram.program, "position");
        triangleProgram.textureUniform = GLES20.glGetUniformLocation(triangleProgram.program, "inputImageTexture");
        triangleProgram.texCoordAttrib = GLES20.glGetAttribLocation(triangleProgram.program, "inputTextureCoordinate");

        triangleProgram.ready = true;
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
    }

    /**
     * Empty: every GL resource is made in onSurfaceChanged, which therefore has to run before
     * onDrawFrame.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eGLConfig) {

    }
}
