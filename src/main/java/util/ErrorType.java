package util;

/**
 * The results a liveness check reports through LivenessDetector.handleResult/handleDetectResult:
 * a code and a message. The codes go on from the init codes the callers use (1000 pass, 1002 an
 * illegal parameter).
 */
public enum ErrorType {
    DEVICE_NOT_SUPPORT(1003, "DEVICE_NOT_SUPPORT"),
    NO_CAMERA_PERMISSION(1004, "NO_CAMERA_PERMISSION"),
    NETWORK_ERROR(1005, "NETWORK_ERROR"),
    LIVENESS_FAILURE(3000, "LIVENESS_FAILURE");

    public final int type;
    public final String message;

    ErrorType(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
