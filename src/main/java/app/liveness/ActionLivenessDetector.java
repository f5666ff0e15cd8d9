/*
 * Runs an action-based liveness check. Preview frames arrive through onPreviewFrame and are
 * offered to d. A DetectThread takes them one at a time and runs each through the ActionModel's
 * detect, and handleDetectResult reacts to the state each result reports. State changes drive
 * analytics events, on-screen effects through k(), and recorders that gather rotated frames into
 * videos and saved JPEGs, which finishRecording packs into one file and getVerifyResult submits.
 * Setup happens in l() and teardown in g(); uploadVideo and uploadImages report back through
 * notifyUploadResult and startWhenReady, which coordinate two flags under the object's monitor.
 */
package app.liveness;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.megvii.lv5.lib.jni.MegActionLiveDetector;
import com.megvii.lv5.lib.jni.MegDelta;
import com.megvii.lv5.sdk.base.e_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import analytics.Analytics;
import camera.QbankPresenter;
import camera.ViewExtensions;
import config.ActionFlags;
import config.LiveConfig;
import config.LiveParams;
import config.PlaybackInfo;
import app.contour.ContourEffect;
import app.liveness2.LivenessDetector;
import detect.DetectResult;
import effect.FaceEffect;
import media.MediaItem;
import model.ActionModel;
import network.NetworkClient;
import network.ResponseCallback;
import player.api.PlayerController;
import recorder.ImageRecorder;
import recorder.Recorder;
import recorder.VideoRecorder;
import app.render.CameraRenderer;
import util.EventTracker;
import util.Logger;
import util.OrientationListener;
import util.RingBuffer;
import util.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for action liveness detection.
 */
public class ActionLivenessDetector
        extends e_2<PlayerController, ActionModel>
        implements ViewExtensions.CameraCallback, CameraRenderer.PreviewFrameCallback, ViewExtensions.StateCallback, CameraRenderer.TextureReadyListener {
    /**
     * Worker that feeds frames from d to the model, one per loop pass, until running is cleared or
     * an exception occurs. It reads and writes the enclosing instance's state, config and
     * recorders, so it relies on fields that l() sets before startDetect creates it.
     */
    public class DetectThread extends Thread {
        /**
         * Checked once per loop pass, before each frame is taken. stopDetect clears it and also
         * interrupts the thread, so a pass already under way finishes its frame before the loop
         * exits.
         */
        public boolean running = false;

        @Override
        public void run() {
            while (this.running) {
                try {
                    byte[] incomingFrame = ActionLivenessDetector.this.d.take();
                    // state stays -1 from the constructor until handleDetectResult stores a
                    // result's state. Until then every frame reports an enter_mirror event, and
                    // that includes frames whose detect result is null, because a null result
                    // leaves state unchanged.
                    if (ActionLivenessDetector.this.state == -1) {
                        ActionLivenessDetector detector = ActionLivenessDetector.this;
                        Analytics.project = detector.projectName;
                        String bizToken = detector.config.bizToken;
                        int liveness = detector.config.liveness;
                        JSONObject event;
                        // A JSONException leaves event null, and that null is still passed to
                        // EventTracker.report. The same pattern repeats for each event built in
                        // this class.
                        try {
                            event = new JSONObject();
                            event.put("type", "track");
                            event.put("project", Analytics.project);
                            event.put("event_id", UUID.randomUUID().toString());
                            event.put("time", System.currentTimeMillis());
                            event.put("event", "enter_mirror");
                            JSONObject properties = new JSONObject();
                            properties.put("liveness", liveness);
                            properties.put("biz_token", bizToken);
                            properties.put("try_times", 0);
                            event.put("properties", properties);
                            Analytics.lastEvent = "enter_mirror";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            event = null;
                        }
                        EventTracker.report(event);
                    }
                    ActionModel model = ActionLivenessDetector.this.j();
                    int width = QbankPresenter.previewWidth;
                    int height = QbankPresenter.previewHeight;
                    ActionLivenessDetector detector = ActionLivenessDetector.this;
                    // The last argument comes from isDetectReady, so in detect modes 1 and 2 the
                    // model may be told a frame is not ready while the device is not upright.
                    DetectResult res = model.detect(incomingFrame, width, height, detector.cameraRotation, ActionLivenessDetector.isDetectReady(detector));
                    ActionLivenessDetector.handleDetectResult(ActionLivenessDetector.this, res, incomingFrame);
                    // The continue skips the break below, so only an exception ends the loop
                    // early. Any exception, from take, detect or result handling, is printed and
                    // then stops the thread without retrying.
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public String imageDir;
    /**
     * Last mirror-stage error code already reported as fail_mirror, so a repeated code is not
     * reported twice in a row. -1 means none has been reported yet.
     */
    public int lastFailCode = -1;
    /**
     * Index of the action most recently entered in state 3. It is reset to -1 on every entry to
     * state 0, so the next action index always counts as new.
     */
    public int lastFrameIndex = -1;
    /**
     * State from the previous non-null result. handleDetectResult compares against it to run its
     * transition block once per change, then overwrites it.
     */
    public int lastState = -1;
    /**
     * Action type of the current action, used for event names and saved image labels. It starts at
     * -1, which tells the state-3 handling that there is no finished action to report yet.
     */
    public int lastLivenessType;
    /**
     * Reset to false on entering state 0. While it is true, reaching state 6 or 7 calls k().stop()
     * and skips the rest of result handling, including the lastState update.
     */
    public volatile boolean isStopped;
    public DetectThread detectThread;
    /**
     * Written by the detect thread in handleDetectResult and read by recordCallback on the
     * recorder side and by isDetectReady, so it is volatile.
     */
    public volatile int state;
    public long startTime;
    /**
     * 1 makes every frame outside states 3 and 7 wait for an upright device; 2 does so only during
     * the first 2000 ms after startDetect; any other value never checks orientation.
     */
    public int detectMode;
    /**
     * Retry counter for uploadVideo, kept apart from uploadImageCount's uploadRetryCount. It is
     * counted per instance, not per call, so retries from every uploadVideo call on this instance
     * draw on the same limit of maxRetry.
     */
    public int retryCount;
    /**
     * Camera orientation in degrees, less 180 for a back camera. It is set in startDetect and used
     * as (360 - cameraRotation) % 360 when rotating frames.
     */
    public int cameraRotation;
    public int detectTimeout;
    public String projectName;
    public PlaybackInfo config;
    public int uploadRetryCount;
    public int maxRetry;
    /**
     * Monitor guarding the release of the native handle in g(), so the handle is zeroed and the
     * contour effect released as one step.
     */
    public Object lock;
    /**
     * isReady is set by notifyUploadResult and isPendingStart by startWhenReady, l() or
     * handleDetectResult. k().setLooping runs only once both are true, from whichever upload
     * callback arrives second.
     */
    public boolean isReady;
    public boolean isPendingStart;
    /**
     * Only gates whether an ImageRecorder is attached to a new VideoRecorder. It starts true and
     * nothing in this class changes it.
     */
    public boolean recordVideo;
    public VideoRecorder actionRecorder;
    /**
     * Output path of the action recorder, copied in stopActionRecording. recordCallback adds it to
     * imageList as the video item.
     */
    public String videoPath;

    /**
     * Finishes the session once the action ImageRecorder completes while state is 6 or 7. The
     * video item is added first and the best image second, so imageList keeps that order before
     * finishRecording packs it.
     */
    public final Recorder.Listener recordCallback = new Recorder.Listener() {
        @Override
        public void onRecordingStarted(Recorder recorder) {
        }

        @Override
        public void onRecordingFinished(Recorder recorder) {
            if (recorder instanceof ImageRecorder && (ActionLivenessDetector.this.state == 6 || ActionLivenessDetector.this.state == 7)) {
                if (ActionLivenessDetector.shouldRecordVideo(ActionLivenessDetector.this)) {
                    ActionLivenessDetector.this.imageList.add(new MediaItem(ActionLivenessDetector.this.videoPath, "video", ""));
                }
                if (ActionLivenessDetector.this.isImageMode()) {
                    String imagePath = ActionLivenessDetector.this.imageDir + "/imagebest.jpg";
                    ActionModel model = ActionLivenessDetector.this.j();
                    // When the native handle is already 0 the best-image bytes are null, and null
                    // is what gets written to imagebest.jpg; the item is still added to imageList.
                    SdkConfig.writeBytes(model.handle == 0L ? null : MegActionLiveDetector.a().nativeActionGetImageBest(model.handle), imagePath);
                    ActionLivenessDetector.this.imageList.add(new MediaItem(imagePath, "image", ""));
                }
                ActionLivenessDetector.this.finishRecording();
            }
        }

        @Override
        public void onRecordingError(Recorder recorder) {
        }
    };

    public VideoRecorder whiteBalanceRecorder;
    /**
     * Frame count from which checkWhite or checkExposure starts running on each state-7 frame. l()
     * loads it from the white-balance settings in white-balance mode, otherwise from the exposure
     * settings.
     */
    public int minWhiteFrames;
    /**
     * Frame count at which the state-7 check is forced to pass even if checkWhite or checkExposure
     * still reports false.
     */
    public int targetWhiteFrames;
    public int roiX;
    public int roiY;
    public boolean isWhiteBalanceMode;
    public boolean isExposureMode;
    /**
     * Counts frames handled in state 7. Its value at the moment of passing is appended to the
     * pass_whitebalance_frame or pass_exposure_frame event name.
     */
    public int frameCounter2;
    /**
     * Result of the latest white or exposure check. It is overwritten on every checked frame, so a
     * pass can turn back into a fail until targetWhiteFrames is reached.
     */
    public boolean isWhiteOk;
    /**
     * Attached to the white-balance ImageRecorder; when that recorder finishes, it sets k()'s
     * buffer size to 1.
     */
    public final Recorder.Listener exposureCallback = new Recorder.Listener() {
        @Override
        public void onRecordingStarted(Recorder recorder) {
        }

        @Override
        public void onRecordingFinished(Recorder recorder) {
            if (recorder instanceof ImageRecorder && ActionLivenessDetector.this.k() != null) {
                ActionLivenessDetector.this.k().setBufferSize(1);
            }
        }

        @Override
        public void onRecordingError(Recorder recorder) {
        }
    };

    /**
     * 1 saves both video and images, 2 video only, 3 images only, per isImageMode and
     * shouldRecordVideo. Either one also needs a non-empty data source from k().
     */
    public int videoMode;
    /**
     * Created in l() as a RingBuffer of capacity 10. It collects rotated frames between flushes to
     * actionRecorder.writeImages and is cleared after each flush.
     */
    public LinkedList<byte[]> frameBuffer;
    public OrientationListener sensorListener;

    public LiveConfig liveConfig;
    public List<MediaItem> imageList;
    /**
     * failType of the latest transition, with 0 meaning success. onFrame and finishRecording pass
     * it to k().setVolume.
     */
    public int resultCode;
    public String livenessFilePath;
    public String whiteBalanceVideoPath;

    @Override
    public void onCameraStart() {
        k().setMuted(false);
    }

    @Override
    public void onFrame(byte[] frame) {
        // Keeps the frame in e. getVerifyResult later takes one from e as the uploaded frame when
        // liveConfig.uploadFrames is set.
        this.e.offer(frame);
        k().setVolume(this.resultCode);
    }

    @Override
    public void onSurfaceTexture(SurfaceTexture surfaceTexture) {
        k().setSurfaceTexture(surfaceTexture);
    }

    @Override
    public void onCameraStop() {
        k().setMuted(false);
    }

    @Override
    public void onPreviewSizes(ArrayList<Camera.Size> arrayList) {
    }

    /**
     * state and the last-seen trackers start at -1, so the first non-null detect result always
     * counts as a change unless the model itself reports -1. detectTimeout and maxRetry are
     * defaults that l() overwrites from config.
     */
    public ActionLivenessDetector() {
        this.state = -1;
        this.lastLivenessType = -1;
        this.lastFrameIndex = -1;
        this.lastFailCode = -1;
        this.detectTimeout = 10;
        this.detectMode = 0;
        this.startTime = 0;
        this.projectName = "";
        this.recordVideo = true;
        this.videoPath = "";
        this.resultCode = -1;
        this.imageDir = "";
        this.videoMode = 0;
        this.lock = new Object();
        this.maxRetry = 3;
        this.retryCount = 0;
        this.uploadRetryCount = 0;
        this.imageList = new ArrayList<>();
        this.frameCounter2 = 0;
        this.isWhiteOk = false;
        this.isStopped = false;
    }

    /**
     * Returns true only when a recorder existed and stopped without throwing. On success it copies
     * outputPath into videoPath and drops the recorder, so a second call returns false. The
     * state-6 handling calls finishRecording itself only when this returns false.
     */
    public final boolean stopActionRecording() {
        try {
            if (this.actionRecorder != null) {
                Logger.log("ActionDetect", "stopRecording...");
                this.actionRecorder.stop();
                this.videoPath = this.actionRecorder.outputPath;
                this.actionRecorder = null;
                return true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Same steps as stopActionRecording for the white-balance recorder, saving its outputPath to
     * whiteBalanceVideoPath. It reports no result.
     */
    public final void stopWhiteBalanceRecording() {
        try {
            if (this.whiteBalanceRecorder != null) {
                Logger.log("ActionDetect", "stopRecording...");
                this.whiteBalanceRecorder.stop();
                this.whiteBalanceVideoPath = this.whiteBalanceRecorder.outputPath;
                this.whiteBalanceRecorder = null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Example: in state 0 with detectMode 2, 1500 ms after startDetect this returns
     * sensorListener.isUpright(); at 2500 ms it returns true. In states 3 and 7, and in any other
     * detect mode, it always returns true.
     */
    public static boolean isDetectReady(ActionLivenessDetector detector) {
        boolean isProcessingLiveness = detector.state == 3 || detector.state == 7;
        if (!isProcessingLiveness && (detector.detectMode == 1 || (detector.detectMode == 2 && System.currentTimeMillis() - detector.startTime <= 2000L))) {
            return detector.sensorListener.isUpright();
        }
        return true;
    }

    @Override
    public void onCameraMute() {
        k().setMuted(true);
    }

    /**
     * Tears down in a fixed order: the sensor listener is unregistered, the native detector is
     * released under lock, both recorders are stopped, then super.g() runs. One Throwable catch
     * wraps it all, so a failure skips every later step, including super.g().
     */
    @Override
    public void g() {
        try {
            OrientationListener listener = this.sensorListener;
            if (listener != null) {
                // The inner catch keeps a failed unregister from skipping the native release and
                // recorder shutdown below.
                try {
                    if (listener.sensor != null) {
                        SensorManager sensorManager = listener.sensorManager;
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(listener);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            synchronized (this.lock) {
                if (j() != null) {
                    ActionModel model = j();
                    if (model.handle != 0L) {
                        MegActionLiveDetector.a().nativeActionRelease(model.handle);
                        // Zeroing the handle makes every later native call in this class skip
                        // itself, since each one is guarded on handle != 0.
                        model.handle = 0L;
                    }
                    ContourEffect.instance.release();
                }
            }
            stopActionRecording();
            stopWhiteBalanceRecording();
            super.g();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Setup that the rest of the class depends on. It wires k() to c and this class, recreates an
     * empty image directory, loads liveConfig and config, creates frameBuffer and sensorListener,
     * and initializes and configures the ActionModel. It must run before startDetect and
     * handleDetectResult, which read these fields.
     */
    @Override
    public void l() {
        super.l();
        ContourEffect effect = ContourEffect.instance;
        effect.contourDepth = 0;
        effect.alpha = 0.95F;
        this.c.textureListener = this;
        k().prepare(this.c, this, this);
        File fileDir = new File(k().getContext().getFilesDir(), "megviiImage");
        // Any files left from an earlier session are deleted before the directory is created
        // again, so imageDir starts empty.
        if (fileDir.exists()) {
            SdkConfig.deleteDir(fileDir);
        }
        fileDir.mkdirs();
        this.liveConfig = SdkConfig.loadLiveConfig(k().getContext());
        this.maxRetry = this.liveConfig.maxRetry;
        this.imageDir = fileDir.getAbsolutePath();
        this.config = k().getStatus();
        this.videoMode = this.config.videoMode;
        this.frameBuffer = new RingBuffer<>(10);
        k().getDataSource();
        this.detectTimeout = this.config.timeout;
        // sdkType 1 selects one fixed analytics project name, and every other value selects the
        // other. Each event copies it into Analytics.project.
        this.projectName = this.config.sdkType == 1 ? "liveness-sdk" : "FaceIDZFAC";
        this.isWhiteBalanceMode = SdkConfig.isWhiteBalance(k().getContext());
        this.isExposureMode = SdkConfig.isExposure(k().getContext());
        // Each of these four values comes from the white-balance settings when white-balance mode
        // is on, and from the exposure settings otherwise, including when neither mode is on.
        this.minWhiteFrames = this.isWhiteBalanceMode ? SdkConfig.wbMinFrames(k().getContext()) : SdkConfig.expMinFrames(k().getContext());
        this.targetWhiteFrames = this.isWhiteBalanceMode ? SdkConfig.wbTargetFrames(k().getContext()) : SdkConfig.expTargetFrames(k().getContext());
        this.roiX = this.isWhiteBalanceMode ? SdkConfig.wbRoiX(k().getContext()) : SdkConfig.expRoiX(k().getContext());
        this.roiY = this.isWhiteBalanceMode ? SdkConfig.wbRoiY(k().getContext()) : SdkConfig.expRoiY(k().getContext());
        // Init runs before applyLiveConfig and nativeSetActionConfig. Both of those act only when
        // the model's handle is nonzero and are skipped otherwise.
        j().init(this.detectTimeout, this.config.previewWidth, this.config.previewHeight, this.config.videoWidth, this.config.videoHeight, this.config.orientation, k().getCameraId());
        applyLiveConfig();
        ActionFlags flags = this.config.actionFlags;
        ActionModel model = j();
        if (model.handle != 0L) {
            MegActionLiveDetector.a().nativeSetActionConfig(model.handle, flags.flag1, flags.flag2, flags.flag3, flags.flag4, flags.flag5, flags.flag6, flags.flag7, flags.flag8);
        }
        // Without a white-balance or exposure stage, isPendingStart is set at once, so a later
        // upload result from notifyUploadResult can call setLooping straight away. Otherwise the
        // model is put into recording mode instead.
        if (!this.isWhiteBalanceMode && !this.isExposureMode) {
            this.isPendingStart = true;
        } else {
            j().setRecording(true);
        }
        this.detectMode = this.config.detectMode;
        this.sensorListener = new OrientationListener(k().getContext());
    }

    @Override
    public boolean m() {
        return super.m();
    }

    @Override
    public void onPreviewFrame(byte[] frame, Camera camera) {
        if (frame != null) {
            // f keeps only the last non-null frame, but the frame is offered to d even when it is
            // null.
            this.f = frame;
        }
        this.d.offer(frame);
    }

    /**
     * Type 0 is success: it waits for the action video, reads it and deletes it. Type 1 sets
     * failCode 3002 and any other type 3003, with no video. For example, type 2 gives failCode
     * 3003, returnCode false and empty video bytes. Missing video and frame data become empty
     * arrays before submit, and any Throwable returns an empty array instead of a result.
     */
    public byte[] getVerifyResult(int type) {
        try {
            byte[] lastFrame = null;
            File videoFile;
            boolean returnCode;
            int failCode;
            if (type == 0) {
                // waitForFile polls for about two seconds. If the video never appears, returnCode
                // is false and the submit goes ahead with empty video bytes.
                returnCode = waitForFile(this.videoPath);
                if (returnCode) {
                    videoFile = new File(this.videoPath);
                } else {
                    videoFile = null;
                }
                failCode = 0;
            } else {
                failCode = type == 1 ? 3002 : 3003;
                videoFile = null;
                returnCode = false;
            }
            String info = SdkConfig.buildKey(type, failCode, this.config.previewHeight, k().getPlayState());
            String behaviorInfo;
            if (type == 0) {
                // A successful run in white-balance or exposure mode sends EMPTY_REPORT as
                // behaviour info. Other successes first report pass_detect and then collect the
                // report, so that event is included.
                if (this.isWhiteBalanceMode || this.isExposureMode) {
                    behaviorInfo = EventTracker.EMPTY_REPORT;
                } else {
                    Analytics.project = this.projectName;
                    String bizToken = this.config.bizToken;
                    int liveness = this.config.liveness;
                    JSONObject event;
                    try {
                        event = new JSONObject();
                        event.put("type", "track");
                        event.put("project", Analytics.project);
                        event.put("event_id", UUID.randomUUID().toString());
                        event.put("time", System.currentTimeMillis());
                        event.put("event", "pass_detect");
                        JSONObject properties = new JSONObject();
                        properties.put("liveness", liveness);
                        properties.put("biz_token", bizToken);
                        properties.put("try_times", 0);
                        event.put("properties", properties);
                        Analytics.lastEvent = "pass_detect";
                    } catch (JSONException e) {
                        e.printStackTrace();
                        event = null;
                    }
                    EventTracker.report(event);
                    behaviorInfo = EventTracker.collectReport();
                }
            } else {
                behaviorInfo = EventTracker.collectReport();
            }
            byte[] videoData;
            if (videoFile != null) {
                videoData = SdkConfig.readBytes(videoFile);
                videoFile.delete();
            } else {
                videoData = null;
            }
            // A frame is taken from e only when uploadFrames is on and e is non-empty, so take
            // never waits here on an empty e.
            if (this.liveConfig.uploadFrames && this.e.size() > 0) {
                lastFrame = this.e.take();
            }
            byte[] frameData = lastFrame == null ? "".getBytes() : lastFrame;
            ActionModel actionModel = j();
            boolean isSuccess = type == 0;
            byte[] videoBytes = videoData == null ? "".getBytes() : videoData;
            byte[] emptyBytes = "".getBytes();
            byte[] verifyCode = actionModel.submit(info, isSuccess, returnCode, behaviorInfo, "", videoBytes, emptyBytes, frameData, this.c.videoWidth, this.c.videoHeight);
            return verifyCode;
        } catch (Throwable th) {
            return "".getBytes();
        }
    }

    /**
     * Does nothing unless isImageMode holds. It writes the NV21 frame as a full-frame JPEG at
     * quality 100 under imageDir and labels it by action type: 1 to 4 map to blink, open_mouth,
     * shake and nod, and any other type gets an empty label.
     */
    public final void saveImage(byte[] yuvData, int width, int height, String name, int type) {
        if (!isImageMode()) return;

        String imagePath = this.imageDir + "/" + name + ".jpg";
        String livenessType = "";
        if (type == 1)
            livenessType = "blink";
        else if (type == 2)
            livenessType = "open_mouth";
        else if (type == 3)
            livenessType = "shake";
        else if (type == 4)
            livenessType = "nod";
        YuvImage yuvImage = new YuvImage(yuvData, ImageFormat.NV21, width, height, null);

        try (FileOutputStream out = new FileOutputStream(imagePath)) {
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
            // The item joins imageList only if the JPEG was written without an IOException, so
            // finishRecording never packs a path that failed to write.
            this.imageList.add(new MediaItem(imagePath, "image", livenessType));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Polls up to 40 times, 50 ms apart, for the file to appear.
    public final boolean waitForFile(String path) {
        // An exception from the existence check or the sleep is printed and still uses up one
        // attempt, so the method returns false after at most 40 checks and about two seconds of
        // sleeping.
        for (int waitCount = 40; waitCount > 0; waitCount--) {
            try {
                if (SdkConfig.fileExists(path)) {
                    return true;
                }
                Thread.sleep(50L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Sends data with network type 1 when online and 0 when offline, or -1 whenever dataType is
     * nonzero. Success and final failure both go to notifyUploadResult with this dataType.
     */
    public void uploadVideo(final String videoPath, final int videoType, final byte[] data, final int dataType) {
        int dataSize = data.length;
        LivenessDetector detector = LivenessDetector.Holder.instance;
        int netType = SdkConfig.isOnline(detector.context) ? 1 : 0;
        if (dataType != 0) {
            netType = -1;
        }
        NetworkClient.getInstance().send(detector.context, videoPath, this.config.bizToken, videoType, data, netType, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ActionLivenessDetector.notifyUploadResult(ActionLivenessDetector.this, dataType, true);
            }

            @Override
            public void onFailure(int responseCode, byte[] response) {
                String body = new String(response);
                // Only negative codes and 500 are retried, and only for videoType 1. With maxRetry
                // 3 and retryCount at 0, failures 1 to 3 resend the same data and the fourth
                // reports false. Any other failure reports false at once.
                if (responseCode < 0 || responseCode == 500) {
                    ActionLivenessDetector actionLivenessDetector = ActionLivenessDetector.this;
                    int i = actionLivenessDetector.retryCount;
                    actionLivenessDetector.retryCount = i + 1;
                    if (i < actionLivenessDetector.maxRetry && videoType == 1) {
                        actionLivenessDetector.uploadVideo(videoPath, videoType, data, dataType);
                        return;
                    }
                }
                ActionLivenessDetector.notifyUploadResult(ActionLivenessDetector.this, dataType, false);
            }
        });
    }

    /**
     * Packs imageList into one file only when k() has a non-empty data source and the list has
     * items. After that it always either attaches c.progress when uploadFrames is on, or passes
     * resultCode to k().setVolume.
     */
    public final void finishRecording() {
        if (k() != null && !TextUtils.isEmpty(k().getDataSource())) {
            List<MediaItem> list = this.imageList;
            if (list != null && list.size() > 0) {
                String type;
                long start = System.currentTimeMillis();
                File fileDir = new File(k().getContext().getFilesDir(), "livenessFile");
                // liveness 1, 2 and 3 select the still, meglive and flash type names; any other
                // value packs with an empty type.
                switch (this.config.liveness) {
                    case 1:
                        type = "still";
                        break;
                    case 2:
                        type = "meglive";
                        break;
                    case 3:
                        type = "flash";
                        break;
                    default:
                        type = "";
                        break;
                }
                this.livenessFilePath = SdkConfig.packLivenessFiles(type, this.imageList, fileDir.getAbsolutePath(), "liveness_file.megvii", k().getDataSource()).getAbsolutePath();
                // After packing, only the image files are deleted. Video items keep their files,
                // and getVerifyResult reads and removes the action video later.
                for (MediaItem mediaItem : this.imageList) {
                    if ("image".equals(mediaItem.getType())) {
                        File file = new File(mediaItem.getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                // Logs how many milliseconds the packing and cleanup took, measured from start.
                Logger.log("RecordFinish", "加密耗时：" + (System.currentTimeMillis() - start));
            }
        }
        if (this.liveConfig.uploadFrames) {
            this.c.progress.attach(this);
        } else if (k() != null) {
            k().setVolume(this.resultCode);
        }
    }

    /**
     * True for video mode 1 or 3 with a non-empty data source, so saveImage and the best-image
     * step run only then.
     */
    public final boolean isImageMode() {
        return (this.videoMode == 1 || this.videoMode == 3) && !TextUtils.isEmpty(k().getDataSource());
    }

    /**
     * True for video mode 1 or 2 with a non-empty data source. recordCallback adds the video item
     * only then.
     */
    public static boolean shouldRecordVideo(ActionLivenessDetector detector) {
        return (detector.videoMode == 1 || detector.videoMode == 2) && !TextUtils.isEmpty(detector.k().getDataSource());
    }

    /**
     * Creates a fresh DetectThread, records the start time used by isDetectReady, and fixes
     * cameraRotation. It resets and then starts the native detector before starting the thread, so
     * the first frame meets a started detector.
     */
    public void startDetect() {
        try {
            Logger.log("ActionDetect", "startDetect...");
            this.detectThread = new DetectThread();
            System.currentTimeMillis();
            this.startTime = System.currentTimeMillis();
            this.cameraRotation = this.c.orientation;
            // For a back camera with orientation 270, cameraRotation becomes 90 and frames are
            // rotated by 270. With orientation 90 it becomes -90, and (360 - -90) % 360 gives 90.
            if (!this.c.isFrontCamera()) {
                this.cameraRotation -= 180;
            }
            if (this.detectThread != null) {
                ActionModel model = j();
                if (model.handle != 0L) {
                    MegActionLiveDetector.a().nativeResetActionLiveDetect(model.handle);
                }
                ActionModel startModel = j();
                if (startModel.handle != 0L) {
                    MegActionLiveDetector.a().nativeStartActionLiveDetect(startModel.handle);
                }
                this.detectThread.running = true;
                this.detectThread.start();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Clears running, interrupts the thread and drops the reference, then stops the native
     * detector. handleDetectResult calls it on the detect thread itself in state 6; running is
     * then false when that pass ends, so the loop exits after the current frame.
     */
    public void stopDetect() {
        try {
            if (this.detectThread != null) {
                Logger.log("ActionDetect", "stopDetect...");
                this.detectThread.running = false;
                this.detectThread.interrupt();
                this.detectThread = null;
                ActionModel model = j();
                if (model.handle != 0L) {
                    MegActionLiveDetector.a().nativeStopActionLiveDetect(model.handle);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Same send as uploadVideo, but it retries negative and 500 failures for any videoType, counts
     * them in uploadRetryCount, and reports through startWhenReady instead of notifyUploadResult.
     */
    public void uploadImages(final String videoPath, final int videoType, final byte[] data, final int dataType) {
        int dataSize = data.length;
        LivenessDetector detector = LivenessDetector.Holder.instance;
        int netType = SdkConfig.isOnline(detector.context) ? 1 : 0;
        if (dataType != 0) {
            netType = -1;
        }
        System.currentTimeMillis();
        NetworkClient.getInstance().send(detector.context, videoPath, this.config.bizToken, videoType, data, netType, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                System.currentTimeMillis();
                ActionLivenessDetector.startWhenReady(ActionLivenessDetector.this, dataType, true);
            }

            @Override
            public void onFailure(int responseCode, byte[] response) {
                String body = new String(response);
                if (responseCode < 0 || responseCode == 500) {
                    ActionLivenessDetector actionLivenessDetector = ActionLivenessDetector.this;
                    int i = actionLivenessDetector.uploadRetryCount;
                    actionLivenessDetector.uploadRetryCount = i + 1;
                    if (i < actionLivenessDetector.maxRetry) {
                        actionLivenessDetector.uploadImages(videoPath, videoType, data, dataType);
                        return;
                    }
                }
                ActionLivenessDetector.startWhenReady(ActionLivenessDetector.this, dataType, false);
            }
        });
    }

    /**
     * Only dataType 0 counts. isReady is set even when the upload failed, and the success flag is
     * passed to setLooping only if isPendingStart is already set; otherwise startWhenReady makes
     * that call later.
     */
    public static void notifyUploadResult(ActionLivenessDetector detector, int type, boolean success) {
        if (type == 0 && detector.k() != null) {
            synchronized (detector) {
                detector.isReady = true;
                if (detector.isPendingStart) {
                    detector.k().setLooping(success);
                }
            }
        }
    }

    /**
     * Unlike notifyUploadResult, this sets isPendingStart for any type. If isReady is already
     * true, it calls setLooping with this call's success; otherwise notifyUploadResult does so
     * later with its own.
     */
    public static void startWhenReady(ActionLivenessDetector viewModel, int type, boolean success) {
        synchronized (viewModel) {
            viewModel.isPendingStart = true;
            if (viewModel.isReady && viewModel.k() != null) {
                viewModel.k().setLooping(success);
            }
        }
    }

    /**
     * Runs on the detect thread for each frame. It first runs a transition block when the state
     * differs from lastState, then a per-frame block for the current state. A null result changes
     * nothing, and isStopped with state 6 or 7 ends handling right after stopping k().
     */
    public static void handleDetectResult(ActionLivenessDetector actionLivenessDetector, DetectResult result, byte[] currentFrame) {
        if (result != null) {
            DetectResult detectResultInfo = result;
            actionLivenessDetector.state = detectResultInfo.state;
            // This return skips the lastState update, so the transition block runs again on the
            // next result with the same state.
            if (actionLivenessDetector.isStopped && (actionLivenessDetector.state == 6 || actionLivenessDetector.state == 7)) {
                actionLivenessDetector.k().stop();
                return;
            }
            if (actionLivenessDetector.state != actionLivenessDetector.lastState) {
                actionLivenessDetector.resultCode = detectResultInfo.failType;
                actionLivenessDetector.k().seekTo(actionLivenessDetector.state);
                // The final pass or fail is reported on entering state 7, on entering state 6
                // without a white-balance or exposure stage, or on entering a failed state 6. For
                // example, with white-balance mode on, a successful state 6 reports nothing here.
                if (actionLivenessDetector.state == 7 || ((!actionLivenessDetector.isWhiteBalanceMode && !actionLivenessDetector.isExposureMode && actionLivenessDetector.state == 6) || (actionLivenessDetector.resultCode != 0 && actionLivenessDetector.state == 6))) {
                    if (actionLivenessDetector.resultCode == 0) {
                        Analytics.project = actionLivenessDetector.projectName;
                        Analytics tracker = Analytics.Holder.instance;
                        EventTracker.report(tracker.buildLivenessEvent("pass", actionLivenessDetector.lastLivenessType, actionLivenessDetector.config.bizToken));
                        Analytics.project = actionLivenessDetector.projectName;
                        EventTracker.report(tracker.buildTrackEvent("pass_liveness", actionLivenessDetector.config.bizToken, actionLivenessDetector.config.liveness));
                    } else {
                        Analytics.project = actionLivenessDetector.projectName;
                        int livenessType = actionLivenessDetector.lastLivenessType;
                        String bizToken = actionLivenessDetector.config.bizToken;
                        int failIndex = detectResultInfo.failIndex;
                        JSONObject event;
                        try {
                            event = new JSONObject();
                            event.put("type", "track");
                            event.put("project", Analytics.project);
                            event.put("event_id", UUID.randomUUID().toString());
                            event.put("time", System.currentTimeMillis());
                            // resultCode 1 reports time_out; any other code names the reason by
                            // looking up failIndex in livenessFailNames.
                            String reason = actionLivenessDetector.resultCode == 1 ? "time_out" : Analytics.livenessFailNames[failIndex];
                            event.put("event", Analytics.eventName("fail", livenessType) + ":" + reason);
                            JSONObject properties = new JSONObject();
                            properties.put("biz_token", bizToken);
                            properties.put("liveness", 2);
                            properties.put("try_times", 0);
                            event.put("properties", properties);
                            Analytics.lastEvent = "fail";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            event = null;
                        }
                        EventTracker.report(event);
                    }
                    // Flushes the tracker after the pass or fail report, whichever was sent.
                    EventTracker.flush();
                }
                // Entering state 0 resets isStopped and the action index. It stops action
                // recording if it came from state 3 or while k() reports a play state above 0, and
                // puts the mirror thresholds back in place of the action ones.
                if (actionLivenessDetector.state == 0) {
                    actionLivenessDetector.isStopped = false;
                    actionLivenessDetector.lastFrameIndex = -1;
                    if (actionLivenessDetector.lastState == 3 || actionLivenessDetector.k().getPlayState() > 0) {
                        actionLivenessDetector.stopActionRecording();
                    }
                    // Skipped when the last event was already enter_mirror, such as one sent by
                    // the detect thread while state was still -1, so entering the mirror stage is
                    // not reported twice.
                    if (!Analytics.lastEvent.equals("enter_mirror")) {
                        Analytics.project = actionLivenessDetector.projectName;
                        String bizToken = actionLivenessDetector.config.bizToken;
                        int liveness = actionLivenessDetector.config.liveness;
                        JSONObject event;
                        try {
                            event = new JSONObject();
                            event.put("type", "track");
                            event.put("project", Analytics.project);
                            event.put("event_id", UUID.randomUUID().toString());
                            event.put("time", System.currentTimeMillis());
                            event.put("event", "enter_mirror");
                            JSONObject properties = new JSONObject();
                            properties.put("liveness", liveness);
                            properties.put("biz_token", bizToken);
                            properties.put("try_times", 0);
                            event.put("properties", properties);
                            Analytics.lastEvent = "enter_mirror";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            event = null;
                        }
                        EventTracker.report(event);
                    }
                    actionLivenessDetector.applyLiveConfig();
                    ContourEffect effect = ContourEffect.instance;
                    effect.applyColorIndex(effect.thirdChannel);
                    effect.applyMaskBlur(effect.firstChannel);
                    FaceEffect.Holder.instance.setEffect(2, 1.0F);
                    effect.setBlendStrength(0.085F);
                    actionLivenessDetector.k().setRegion(actionLivenessDetector.state, -1, -1);
                } else if (actionLivenessDetector.state == 7) {
                    actionLivenessDetector.resultCode = detectResultInfo.failType;
                    if (actionLivenessDetector.resultCode == 0) {
                        if (actionLivenessDetector.isWhiteBalanceMode) {
                            Analytics.project = actionLivenessDetector.projectName;
                            String bizToken = actionLivenessDetector.config.bizToken;
                            int liveness = actionLivenessDetector.config.liveness;
                            JSONObject event;
                            try {
                                event = new JSONObject();
                                event.put("type", "track");
                                event.put("project", Analytics.project);
                                event.put("event_id", UUID.randomUUID().toString());
                                event.put("time", System.currentTimeMillis());
                                event.put("event", "enter_whitebalance");
                                JSONObject properties = new JSONObject();
                                properties.put("liveness", liveness);
                                properties.put("biz_token", bizToken);
                                properties.put("try_times", 0);
                                event.put("properties", properties);
                                Analytics.lastEvent = "enter_whitebalance";
                            } catch (JSONException e) {
                                e.printStackTrace();
                                event = null;
                            }
                            EventTracker.report(event);
                        } else if (actionLivenessDetector.isExposureMode) {
                            Analytics.project = actionLivenessDetector.projectName;
                            String bizToken = actionLivenessDetector.config.bizToken;
                            int liveness = actionLivenessDetector.config.liveness;
                            JSONObject event;
                            try {
                                event = new JSONObject();
                                event.put("type", "track");
                                event.put("project", Analytics.project);
                                event.put("event_id", UUID.randomUUID().toString());
                                event.put("time", System.currentTimeMillis());
                                event.put("event", "enter_exposure");
                                JSONObject properties = new JSONObject();
                                properties.put("liveness", liveness);
                                properties.put("biz_token", bizToken);
                                properties.put("try_times", 0);
                                event.put("properties", properties);
                                Analytics.lastEvent = "enter_exposure";
                            } catch (JSONException e) {
                                e.printStackTrace();
                                event = null;
                            }
                            EventTracker.report(event);
                        }
                        // The frame is rotated by (360 - cameraRotation) % 360, for example 90 for
                        // a rotation of 270 and 0 for a rotation of 0, so the frame is upright
                        // before it is stored.
                        actionLivenessDetector.frameBuffer.add(SdkConfig.rotateYuv(currentFrame, actionLivenessDetector.i(), actionLivenessDetector.h(), (360 - actionLivenessDetector.cameraRotation) % 360));
                        actionLivenessDetector.saveImage(currentFrame, actionLivenessDetector.i(), actionLivenessDetector.h(), "image_" + actionLivenessDetector.lastFrameIndex, actionLivenessDetector.lastLivenessType);
                        actionLivenessDetector.frameBuffer.size();
                        VideoRecorder recorder = actionLivenessDetector.actionRecorder;
                        if (recorder != null) {
                            recorder.writeImages(actionLivenessDetector.frameBuffer);
                            actionLivenessDetector.frameBuffer.clear();
                        }
                        // Stopping here copies the action video's path into videoPath before the
                        // white-balance recorder takes over.
                        actionLivenessDetector.stopActionRecording();
                        try {
                            // A failure to create or start the white-balance recorder is only
                            // printed. The effect and playback below still run, and the state-7
                            // per-frame block skips writing frames while the recorder is null.
                            VideoRecorder wbRecorder = actionLivenessDetector.whiteBalanceRecorder = new VideoRecorder(actionLivenessDetector.k().getContext(), "action_wb");
                            if (actionLivenessDetector.recordVideo) {
                                new ImageRecorder(wbRecorder, actionLivenessDetector.exposureCallback, actionLivenessDetector.c.previewWidth, actionLivenessDetector.c.previewHeight);
                            }
                            actionLivenessDetector.whiteBalanceRecorder.start();
                            actionLivenessDetector.whiteBalanceRecorder.begin();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ContourEffect effect = ContourEffect.instance;
                        effect.applyMaskBlur(effect.firstChannel);
                        FaceEffect.Holder.instance.setEffect(3, 1.0F);
                        actionLivenessDetector.k().applyEffect(actionLivenessDetector.state, 1.0F, null);
                        actionLivenessDetector.k().play();
                    } else {
                        actionLivenessDetector.j().setRecording(false);
                        actionLivenessDetector.isPendingStart = true;
                    }
                } else if (actionLivenessDetector.state == 3) {
                    Analytics.project = actionLivenessDetector.projectName;
                    Analytics tracker = Analytics.Holder.instance;
                    EventTracker.report(tracker.buildTrackEvent("pass_mirror", actionLivenessDetector.config.bizToken, actionLivenessDetector.config.liveness));
                    Analytics.project = actionLivenessDetector.projectName;
                    EventTracker.report(tracker.buildTrackEvent("enter_liveness", actionLivenessDetector.config.bizToken, actionLivenessDetector.config.liveness));
                    actionLivenessDetector.frameBuffer.clear();
                    LiveParams params = actionLivenessDetector.config.actionParams;
                    ActionModel model = actionLivenessDetector.j();
                    LiveConfig liveConfig = actionLivenessDetector.liveConfig;
                    if (model.handle != 0L) {
                        MegActionLiveDetector.a()
                                .nativeSetLiveConfig(model.handle, 0.5F, params.threshold1, params.threshold2, params.threshold3, 0.5F,
                                        params.threshold4, params.threshold5, params.threshold5, params.threshold6, params.threshold7,
                                        params.threshold8, params.threshold9, params.threshold10, params.threshold11, 0.99F,
                                        params.threshold12, params.threshold13, params.level, liveConfig.liveMode, liveConfig.liveFlag,
                                        liveConfig.liveScale);
                    }
                    try {
                        Logger.log("ActionDetect", "startRecording...");
                        VideoRecorder recorder = new VideoRecorder(actionLivenessDetector.k().getContext(), null);
                        actionLivenessDetector.actionRecorder = recorder;
                        if (actionLivenessDetector.recordVideo) {
                            new ImageRecorder(recorder, actionLivenessDetector.recordCallback, actionLivenessDetector.h(), actionLivenessDetector.i());
                        }
                        actionLivenessDetector.actionRecorder.start();
                        actionLivenessDetector.actionRecorder.begin();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (actionLivenessDetector.state == 6) {
                    actionLivenessDetector.k().release();
                    actionLivenessDetector.resultCode = detectResultInfo.failType;
                    detectResultInfo.toString();
                    if (actionLivenessDetector.resultCode == 0) {
                        actionLivenessDetector.frameBuffer.add(SdkConfig.rotateYuv(currentFrame, actionLivenessDetector.i(), actionLivenessDetector.h(), (360 - actionLivenessDetector.cameraRotation) % 360));
                        actionLivenessDetector.saveImage(currentFrame, actionLivenessDetector.i(), actionLivenessDetector.h(), "image_" + actionLivenessDetector.lastFrameIndex, actionLivenessDetector.lastLivenessType);
                        ContourEffect effect = ContourEffect.instance;
                        effect.applyMaskBlur(effect.firstChannel);
                        FaceEffect faceEffect = FaceEffect.Holder.instance;
                        faceEffect.setEffect(3, 1.0F);
                        effect.setBlendStrength(0.085F);
                        effect.applyColorIndex(0);
                        effect.applyMaskColor(effect.firstChannel);
                        faceEffect.setFilter(1.0F, 0, 0, 0);
                        effect.applyPrimaryColor(effect.colorIndex);
                        actionLivenessDetector.k().setRegion(actionLivenessDetector.state, -1, detectResultInfo.failType);
                        actionLivenessDetector.k().setSize(4, 0);
                        VideoRecorder recorder = actionLivenessDetector.actionRecorder;
                        if (recorder != null) {
                            recorder.writeImages(actionLivenessDetector.frameBuffer);
                            actionLivenessDetector.frameBuffer.clear();
                        }
                    }
                    actionLivenessDetector.stopDetect();
                }
            }
            // Updated before the per-frame block, so that block and the next result both compare
            // against the state just handled.
            actionLivenessDetector.lastState = actionLivenessDetector.state;
            if (actionLivenessDetector.state == 6) {
                // Ends the session when there is no white-balance or exposure stage, or when there
                // is one and the result failed. A successful run with that stage ends instead
                // through state 7 and recordCallback.
                if ((!actionLivenessDetector.isWhiteBalanceMode && !actionLivenessDetector.isExposureMode) || ((actionLivenessDetector.isWhiteBalanceMode || actionLivenessDetector.isExposureMode) && actionLivenessDetector.resultCode != 0)) {
                    actionLivenessDetector.isPendingStart = true;
                    // If no action recorder was running there is nothing to stop, so the results
                    // are packed here directly.
                    if (!actionLivenessDetector.stopActionRecording()) {
                        actionLivenessDetector.finishRecording();
                    }
                }
            } else if (actionLivenessDetector.state == 7) {
                if (actionLivenessDetector.whiteBalanceRecorder != null) {
                    actionLivenessDetector.whiteBalanceRecorder.writeFrame(SdkConfig.rotateYuv(currentFrame, actionLivenessDetector.i(), actionLivenessDetector.h(), (360 - actionLivenessDetector.cameraRotation) % 360));
                }
                if (actionLivenessDetector.isWhiteBalanceMode) {
                    int i = actionLivenessDetector.frameCounter2;
                    actionLivenessDetector.frameCounter2 = i + 1;
                    actionLivenessDetector.c.progress.onWhiteFrame(i);
                    if (actionLivenessDetector.frameCounter2 >= actionLivenessDetector.minWhiteFrames) {
                        actionLivenessDetector.isWhiteOk = MegDelta.checkWhite(currentFrame, actionLivenessDetector.i(), actionLivenessDetector.h(), actionLivenessDetector.roiX, actionLivenessDetector.roiY);
                    }
                } else if (actionLivenessDetector.isExposureMode) {
                    int i = actionLivenessDetector.frameCounter2;
                    actionLivenessDetector.frameCounter2 = i + 1;
                    actionLivenessDetector.c.progress.onExposureFrame(i);
                    if (actionLivenessDetector.frameCounter2 >= actionLivenessDetector.minWhiteFrames) {
                        actionLivenessDetector.isWhiteOk = MegDelta.checkExposure(currentFrame, actionLivenessDetector.i(), actionLivenessDetector.h(), actionLivenessDetector.roiX, actionLivenessDetector.roiY);
                    }
                }
                if (actionLivenessDetector.frameCounter2 == actionLivenessDetector.targetWhiteFrames) {
                    actionLivenessDetector.isWhiteOk = true;
                }
                // On a pass it reports the stage's pass events with the frame count, takes the
                // model out of recording mode and stops the white-balance recorder, which sets it
                // to null so later frames are not written.
                if (actionLivenessDetector.isWhiteOk) {
                    if (actionLivenessDetector.isWhiteBalanceMode) {
                        Analytics.project = actionLivenessDetector.projectName;
                        Analytics tracker = Analytics.Holder.instance;
                        EventTracker.report(tracker.buildTrackEvent("pass_whitebalance", actionLivenessDetector.config.bizToken, actionLivenessDetector.config.liveness));
                        Analytics.project = actionLivenessDetector.projectName;
                        EventTracker.report(tracker.buildTrackEvent("pass_whitebalance_frame:" + actionLivenessDetector.frameCounter2, actionLivenessDetector.config.bizToken, actionLivenessDetector.config.liveness));
                    } else if (actionLivenessDetector.isExposureMode) {
                        Analytics.project = actionLivenessDetector.projectName;
                        Analytics tracker = Analytics.Holder.instance;
                        EventTracker.report(tracker.buildTrackEvent("pass_exposure", actionLivenessDetector.config.bizToken, actionLivenessDetector.config.liveness));
                        Analytics.project = actionLivenessDetector.projectName;
                        EventTracker.report(tracker.buildTrackEvent("pass_exposure_frame:" + actionLivenessDetector.frameCounter2, actionLivenessDetector.config.bizToken, actionLivenessDetector.config.liveness));
                    }
                    actionLivenessDetector.j().setRecording(false);
                    actionLivenessDetector.stopWhiteBalanceRecording();
                }
            } else if (actionLivenessDetector.state == 3) {
                // Every state-3 frame is buffered rotated. When the model moves to a new action
                // index, the buffer is flushed, the finished action's image is saved and its pass
                // is reported, and then the new action is shown and reported as entered.
                actionLivenessDetector.frameBuffer.add(SdkConfig.rotateYuv(currentFrame, actionLivenessDetector.i(), actionLivenessDetector.h(), (360 - actionLivenessDetector.cameraRotation) % 360));
                int frameIndex = detectResultInfo.frameIndex;
                int livenessType = detectResultInfo.livenessType;
                if (frameIndex != actionLivenessDetector.lastFrameIndex) {
                    // -1 means no action has finished yet. For example, when the index moves from
                    // 0 to 1, this saves image_0 labelled with action 0's type before
                    // lastLivenessType changes to action 1's.
                    if (actionLivenessDetector.lastLivenessType != -1) {
                        VideoRecorder recorder = actionLivenessDetector.actionRecorder;
                        if (recorder != null) {
                            recorder.writeImages(actionLivenessDetector.frameBuffer);
                            actionLivenessDetector.frameBuffer.clear();
                        }
                        actionLivenessDetector.saveImage(currentFrame, actionLivenessDetector.i(), actionLivenessDetector.h(), "image_" + actionLivenessDetector.lastFrameIndex, actionLivenessDetector.lastLivenessType);
                        Analytics.project = actionLivenessDetector.projectName;
                        int lastType = actionLivenessDetector.lastLivenessType;
                        String bizToken = actionLivenessDetector.config.bizToken;
                        JSONObject event;
                        try {
                            event = new JSONObject();
                            event.put("event_id", UUID.randomUUID().toString());
                            event.put("type", "track");
                            event.put("project", Analytics.project);
                            event.put("time", System.currentTimeMillis());
                            event.put("event", Analytics.eventName("pass", lastType));
                            JSONObject properties = new JSONObject();
                            properties.put("biz_token", bizToken);
                            properties.put("liveness", 2);
                            properties.put("try_times", 0);
                            event.put("properties", properties);
                            Analytics.lastEvent = "pass";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            event = null;
                        }
                        EventTracker.report(event);
                    }
                    // Tells k() the new action's index and type, and sets the state-3 region for
                    // that index.
                    actionLivenessDetector.k().setSurfaceSize(frameIndex, livenessType);
                    actionLivenessDetector.k().setRegion(actionLivenessDetector.state, frameIndex, -1);
                    Analytics.project = actionLivenessDetector.projectName;
                    String bizToken = actionLivenessDetector.config.bizToken;
                    JSONObject event;
                    try {
                        event = new JSONObject();
                        event.put("event_id", UUID.randomUUID().toString());
                        event.put("type", "track");
                        event.put("project", Analytics.project);
                        event.put("time", System.currentTimeMillis());
                        event.put("event", Analytics.eventName("enter", livenessType));
                        JSONObject properties = new JSONObject();
                        properties.put("biz_token", bizToken);
                        properties.put("liveness", 2);
                        properties.put("try_times", 0);
                        event.put("properties", properties);
                        Analytics.lastEvent = "enter";
                    } catch (JSONException e) {
                        e.printStackTrace();
                        event = null;
                    }
                    EventTracker.report(event);
                    actionLivenessDetector.lastLivenessType = livenessType;
                    actionLivenessDetector.lastFrameIndex = frameIndex;
                }
            } else if (actionLivenessDetector.state == 0) {
                // Mirror-stage feedback: k().setSize(2, code) shows each code, except codes 6 and
                // 7 when e(code, verifyMode == 1) returns true.
                int errorCode = detectResultInfo.code;
                if (!((errorCode == 6 || errorCode == 7) && actionLivenessDetector.e(errorCode, actionLivenessDetector.config.verifyMode == 1))) {
                    actionLivenessDetector.k().setSize(2, errorCode);
                }
                // Codes 1 to 16 other than 14 are reported once per change. For example, the
                // sequence 3, 3, 0, 3, 5 reports 3 and then 5, because code 0 neither reports nor
                // resets lastFailCode. mirrorFailNames is indexed directly by the code.
                if (errorCode > 0 && errorCode <= 16 && errorCode != 14 && actionLivenessDetector.lastFailCode != errorCode) {
                    actionLivenessDetector.lastFailCode = errorCode;
                    Analytics.project = actionLivenessDetector.projectName;
                    String bizToken = actionLivenessDetector.config.bizToken;
                    int liveness = actionLivenessDetector.config.liveness;
                    String eventId = UUID.randomUUID().toString();
                    JSONObject event;
                    try {
                        event = new JSONObject();
                        event.put("type", "track");
                        event.put("project", Analytics.project);
                        event.put("event_id", eventId);
                        event.put("time", System.currentTimeMillis());
                        event.put("event", "fail_mirror:" + Analytics.mirrorFailNames[errorCode]);
                        JSONObject properties = new JSONObject();
                        properties.put("biz_token", bizToken);
                        properties.put("liveness", liveness);
                        properties.put("try_times", 0);
                        event.put("properties", properties);
                        Analytics.lastEvent = "fail_mirror";
                    } catch (JSONException e) {
                        e.printStackTrace();
                        event = null;
                    }
                    EventTracker.report(event);
                }
            }
        }
    }

    /**
     * Sends the mirror-stage thresholds to the native detector, using the same argument layout as
     * the action-stage call made on entering state 3, with the same fixed 0.5, 0.5 and 0.99
     * values. l() and every entry to state 0 call it, and it does nothing once the handle is 0.
     */
    public final void applyLiveConfig() {
        LiveParams params = this.config.mirrorParams;
        ActionModel model = j();
        LiveConfig liveConfig = this.liveConfig;
        if (model.handle != 0L) {
            MegActionLiveDetector.a()
                    .nativeSetLiveConfig(model.handle, 0.5F, params.threshold1, params.threshold2, params.threshold3, 0.5F,
                            params.threshold4, params.threshold5, params.threshold5, params.threshold6, params.threshold7,
                            params.threshold8, params.threshold9, params.threshold10, params.threshold11, 0.99F,
                            params.threshold12, params.threshold13, params.level, liveConfig.liveMode, liveConfig.liveFlag,
                            liveConfig.liveScale);
        }
    }
}
