/*
 * Runtime exception whose message is either passed in directly or looked up from a result code.
 */
package com.evdanix.textdown.exception;

/**
 * 自定义抛错
 */
public class TextDownException extends RuntimeException {

    public static final int NO_DATA = 0x002;

    public TextDownException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public TextDownException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * NO_DATA maps to its fixed message, and every other code falls back to "error".
     */
    private static String getApiExceptionMessage(int code) {
        switch (code) {
            case NO_DATA:
                return "无数据";
            default:
                return "error";
        }
    }
}
