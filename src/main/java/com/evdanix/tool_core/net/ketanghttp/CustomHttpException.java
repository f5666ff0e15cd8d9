package com.evdanix.tool_core.net.ketanghttp;

/**
 * A failed backend answer: its code and message.
 */
public class CustomHttpException extends RuntimeException {
    private final int code;

    public CustomHttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
