package liveness.core;

/**
 * What the host app hears from a liveness check: the end of LivenessSdk.init (1000 passes), the end
 * of the detection with its request id, and the path of a saved video.
 */
public interface LivenessCallback {
    void onInitResult(int resultCode, String message);

    void onDetectFinish(int resultCode, String message, String requestId);

    void onVideoSaved(String videoPath);
}
