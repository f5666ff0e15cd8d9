package com.evdanix.lorlevia.me.bean;

/**
 * The answer to a scanned login QR code: status STATE_SUCCESS when the code was accepted for this user,
 * another status with message saying why not.
 */
public class ScanQREntity {
    public static final int STATE_SUCCESS = 0;

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
