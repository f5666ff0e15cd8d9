/*
 * Wraps a native action-liveness engine behind one shared Java object whose methods, apart from
 * getInstance, all cross into native code through JNI. nativeCreateActionHandle returns an opaque
 * long handle, and every other native method takes that handle as its first argument. The Java
 * side keeps no per-handle state, so the caller owns each handle until it passes it to
 * nativeActionRelease. All native methods are synchronized on the single shared instance, so calls
 * from several threads run one at a time. The handle calls cover model loading, configuration,
 * per-frame detection, result and failure queries, and reset.
 */
package com.megvii.lv5.lib.jni;

public class MegActionLiveDetector {
    public static MegActionLiveDetector instance;

    /**
     * Lazy creation holds the class lock, so two threads calling this at once for the first time
     * still share one instance.
     */
    public static synchronized MegActionLiveDetector getInstance() {
        if (instance == null) {
            instance = new MegActionLiveDetector();
        }
        return instance;
    }

    /**
     * Pass the returned handle to nativeActionRelease when finished with it; this Java object
     * keeps no record of handles it has handed out.
     */
    public synchronized native long nativeCreateActionHandle(boolean useGpu, int width, int height, int[] actionInfo, String apiName);

    public synchronized native boolean nativeLoadActionModel(long handle, byte[] bytes, byte[] bytes1, byte[] bytes2);

    public synchronized native void nativeStartActionLiveDetect(long handle);

    /**
     * The frame's width, height and rotation travel next to the raw bytes because a byte array
     * carries no shape of its own.
     */
    public synchronized native void nativeActionLiveDetect(long handle, byte[] image, int width, int height, int rotation, boolean isVertical);

    public synchronized native byte[] nativeActionGetImageBest(long handle);

    public synchronized native void nativeResetActionLiveDetect(long handle);

    public synchronized native void nativeActionRelease(long handle);

    public synchronized native int getActionCurrentStep(long handle);

    public synchronized native int getActionCurrentIndex(long handle);

    public synchronized native byte[] getActionDeltaInfo(long handle, String appId, boolean showDelta, boolean showInputs, String modelPath, String licensePath, byte[] mangoModel, byte[] licenseBytes, byte[] biomodeldata, int faceCount, int rectWidth);

    public synchronized native int getActionFailedType(long handle);

    public synchronized native int getActionQualityErrorType(long handle);

    public synchronized native int getActionDetectFailedType(long handle);

    public synchronized native void nativeSetActionConfig(long handle, boolean enableEyeBlinkingDetect, boolean enableMouthOccludedDetect,
                                                          boolean enableMouthClosedDetect, boolean enableEyeOccludedDetect,
                                                          boolean enablePupilOccludedDetect, boolean enableHeadPitchListDetect,
                                                          boolean enableEulerAngleListDetect, boolean enableFaceMaskedDetect);

    public synchronized native void nativeSetLiveConfig(long handle, float eyeBlinkingThreshold, float mouthOccludedThreshold,
                                                        float mouthClosedThreshold, float eyeOccludedThreshold, float pupilOccludedLeftThreshold,
                                                        float pupilOccludedRightThreshold, float headPitchLowThreshold, float headPitchHighThreshold,
                                                        float headYawThreshold, float headRollThreshold, float eulerAngleYawHighThreshold,
                                                        float eulerAngleYawLowThreshold, float eulerAngleRollHighThreshold, float eulerAngleRollLowThreshold,
                                                        float eulerAnglePitchHighThreshold, float eulerAnglePitchLowThreshold, float eulerAngleThresholdCount,
                                                        int trackingStep, int trackingMinMove, boolean enableActionNode, float poseBlurWeight);

    public synchronized native void nativeEnableWhiteBalance(long handle, boolean enableWhiteBalance);
}
